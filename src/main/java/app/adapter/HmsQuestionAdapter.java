/*
 * Shows the question text of each QuestionInfor as one row in a RecyclerView, with no click
 * handling. Rows are inflated from temp_hms_qsn_item and filled by position from the list passed
 * to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovex.seer.R;
import com.selrovex.seer.hms_models.QuestionInfor;

import java.util.List;

public class HmsQuestionAdapter extends RecyclerView.Adapter<HmsQuestionAdapter.HmsViewHolder> {
    private Context context;
    /**
     * Held as given and read on every bind and count, so any change to it needs a notify call on
     * this adapter.
     */
    private List<QuestionInfor> hmsQuestionsList;

    public HmsQuestionAdapter(Context context, List<QuestionInfor> hmsQuestionsList) {
        this.context = context;
        this.hmsQuestionsList = hmsQuestionsList;
    }

    public class HmsViewHolder extends RecyclerView.ViewHolder {
        private TextView hmsQsnTxt;

        public HmsViewHolder(View view) {
            super(view);

            hmsQsnTxt = view.findViewById(R.id.hms_qsn_txt_id);
        }
    }

    @Override
    public void onBindViewHolder(HmsViewHolder holder, int position) {
        // Each bind sets only the text; a recycled row simply has it overwritten.
        QuestionInfor currentHmsQsnItem = hmsQuestionsList.get(position);
        holder.hmsQsnTxt.setText(currentHmsQsnItem.getQuestion());

    }

    @Override
    public HmsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.temp_hms_qsn_item, parent, false);
        return new HmsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return hmsQuestionsList.size();
    }
}
