/*
 * Shows a list of questions in a RecyclerView, each row holding the question text and a left icon
 * picked by whether history is available. onCreateViewHolder inflates a row and onBindViewHolder
 * fills it and attaches a click listener. A click builds a QuestionInfor from the row's text and,
 * when a cloud wrapper was given, posts an upsert of it to the main thread. goToDetailsActivity
 * then stores the query in the local history database and opens DetailsActivity with the query as
 * an extra. The list is kept as passed, so callers must notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovex.seer.R;
import com.selrovex.seer.activities.DetailsActivity;
import com.selrovex.seer.cloud_db_wrappers.QuestionCloudDBZoneWrapper;
import com.selrovex.seer.hms_models.QuestionInfor;

import java.util.ArrayList;

import constants.ApiEndpoints;

import database.HistoryDatabaseManager;

import models.Question;

import utils.QuestionFactory;

public class HistoryQuestionAdapter extends RecyclerView.Adapter<HistoryQuestionAdapter.HistoryViewHolder> {
    private static String TAG = HistoryQuestionAdapter.class.getSimpleName();

    /**
     * Fixed at construction and applied to every row: true shows the history icon, false shows the
     * search icon.
     */
    private boolean isHistoryAvailable;
    private ArrayList<Question> historyQuestionsList;
    private Context context;
    private HistoryDatabaseManager mHistoryDatabaseManager;
    private QuestionCloudDBZoneWrapper questionCloudDBZoneWrapper;
    /**
     * Bound to the context's main looper in the constructor, so upserts posted from a click run on
     * the main thread after the click handler has returned.
     */
    private Handler mHandler = null;
    public HistoryQuestionAdapter(Context context, ArrayList<Question> historyQuestionsList, boolean isHistoryAvailable, QuestionCloudDBZoneWrapper questionCloudDBZoneWrapper) {
        this.questionCloudDBZoneWrapper = questionCloudDBZoneWrapper;
        this.context = context;
        this.historyQuestionsList = historyQuestionsList;
        this.isHistoryAvailable = isHistoryAvailable;
        this.mHistoryDatabaseManager = new HistoryDatabaseManager(context);

        mHandler = new Handler(context.getMainLooper());
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView historyQuestinTxt;
        private ImageView historyLeftIcon;
        private ImageView historyRightIcon;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            historyQuestinTxt = itemView.findViewById(R.id.history_question_txt_id);
            historyLeftIcon = itemView.findViewById(R.id.history_left_icon_id);
            historyRightIcon = itemView.findViewById(R.id.history_left_icon_id);
        }
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Position comes from RecyclerView and stays within 0..getItemCount()-1 only while the
        // list is changed with matching notify calls.
        Question currentHistoryItem = historyQuestionsList.get(position);
        holder.historyQuestinTxt.setText(currentHistoryItem.getQsn());

        if(isHistoryAvailable) {
            holder.historyLeftIcon.setImageResource(R.drawable.ic_history_history_icon);
        } else {
            holder.historyLeftIcon.setImageResource(R.drawable.ic_history_search_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchQsn = currentHistoryItem.getQsn();
                QuestionInfor questionInfor = QuestionFactory.createQuestionInfor(searchQsn);
                // The wrapper may be null; the click then skips the cloud upsert but still records
                // local history and opens the details screen.
                if(questionCloudDBZoneWrapper != null)  {
                    mHandler.post(() -> questionCloudDBZoneWrapper.upsertQuestionInfors(questionInfor));
                }
                // Runs right away, without waiting for the posted upsert to finish.
                goToDetailsActivity(currentHistoryItem.getQsn());
            }
        });
    }

    /**
     * An empty query returns before touching the database or starting anything; a null query
     * throws NullPointerException at length(). Otherwise the query is saved to history first, then
     * handed to DetailsActivity under INTENT_USERQUERY_ID.
     */
    private void goToDetailsActivity(String userQueryString) {
        if(userQueryString.length() == 0 || userQueryString.isEmpty())
            return;

        mHistoryDatabaseManager.insertUserQueryToDb(userQueryString);
        Intent detailsIntent = new Intent(context, DetailsActivity.class);
        detailsIntent.putExtra(ApiEndpoints.INTENT_USERQUERY_ID, userQueryString);
        context.startActivity(detailsIntent);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes layout params from the parent while RecyclerView
        // attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.history_searches_item, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return historyQuestionsList.size();
    }
}
