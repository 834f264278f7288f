/*
 * Shows questions on the home screen, each with an icon looked up by resource name and the
 * question text. onBindViewHolder resolves the drawable and sets a click listener per row. A click
 * builds a QuestionInfor and, if a cloud wrapper exists, posts its upsert to the main thread.
 * goToDetailsActivity then records the query in local history and opens DetailsActivity with it.
 * The question list is kept by reference, so changes need a notify call.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class HomeQuestionAdapter extends RecyclerView.Adapter<HomeQuestionAdapter.HomeViewHolder> {
    private static String TAG = HomeQuestionAdapter.class.getSimpleName();

    private ArrayList<Question> qsnsList;
    private Context context;
    private HistoryDatabaseManager mHistoryDatabaseManager;
    private QuestionCloudDBZoneWrapper questionCloudDBZoneWrapper;
    private Handler mHandler = null;

    public HomeQuestionAdapter(Context context, ArrayList<Question> qsnsList, QuestionCloudDBZoneWrapper questionCloudDBZoneWrapper) {
        this.questionCloudDBZoneWrapper = questionCloudDBZoneWrapper;
        this.context = context;
        this.qsnsList = qsnsList;
        this.mHistoryDatabaseManager = new HistoryDatabaseManager(context);
        // Handler on the main looper, used so the cloud upsert runs on the main thread after the
        // click returns.
        mHandler = new Handler(context.getMainLooper());
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView qsnLogo;
        private TextView qsnQuestion;

        public HomeViewHolder(View itemView) {
            super(itemView);
            qsnLogo = itemView.findViewById(R.id.home_question_logo_id);
            qsnQuestion = itemView.findViewById(R.id.home_question_question_id);
        }
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        Question currentQuestion = qsnsList.get(position);

        String svgName = currentQuestion.getSvg();
        // With a null type and package argument, the name from getSvg must carry its type, as in
        // "drawable/name"; an unknown name yields 0.
        int svgId = context.getResources().getIdentifier(svgName, null, context.getPackageName());
        // Looked up again on every bind; an id of 0 makes getDrawable throw
        // Resources.NotFoundException, so each svg name must resolve.
        Drawable svgDrawable = context.getResources().getDrawable(svgId, null);

        holder.qsnLogo.setImageDrawable(svgDrawable);
        holder.qsnQuestion.setText(currentQuestion.getQsn());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchQsn = currentQuestion.getQsn();
                QuestionInfor questionInfor = QuestionFactory.createQuestionInfor(searchQsn);
                // A null wrapper only skips the cloud upsert; navigation and local history still
                // happen.
                if(questionCloudDBZoneWrapper != null)  {
                    mHandler.post(() -> questionCloudDBZoneWrapper.upsertQuestionInfors(questionInfor));
                }
                // Called without waiting for the posted upsert.
                goToDetailsActivity(searchQsn);
            }
        });
    }

    /**
     * An empty query returns with no side effects, and a null one throws at length(). Otherwise
     * the query is written to history before DetailsActivity starts with it under
     * INTENT_USERQUERY_ID.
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
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_question_item, parent, false);
        return new HomeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return qsnsList.size();
    }
}
