/*
 * Shows stored questions in a list and lets the user submit new ones. onCreate creates the cloud
 * DB wrapper with this activity as both context and subscription listener, binds the RecyclerView
 * to questionsList and shows the HMS availability result in the status text. A click builds a
 * QuestionInfor with a random UUID and the current time, then posts an upsert on the main-thread
 * Handler. Query results arrive in onSubscribeQuestion, which rebuilds the list and adapter on the
 * same Handler.
 */
package com.selrovex.seer.capabilities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.selrovex.seer.R;
import com.selrovex.seer.cloud_db_wrappers.QuestionCloudDBZoneWrapper;
import com.selrovex.seer.hms_models.QuestionInfor;

import app.adapter.HmsQuestionAdapter;

import callbacks.QuestionSubscriptionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import utils.Logger;

public class HmsHistoryServiceActivity extends AppCompatActivity implements QuestionSubscriptionListener {

    private static String TAG = HmsHistoryServiceActivity.class.getSimpleName();
    private List<QuestionInfor> questionsList;
    private Handler mHandler = null;
    private EditText qsnEdt;
    private Button askButt;
    private RecyclerView hmsQsnRecyclerview;
    private HmsQuestionAdapter tempHmsQuestionAdapter;
    private TextView statusTxt;
    public QuestionCloudDBZoneWrapper questionCloudDBZoneWrapper = null;


    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Returns true only when the context is non-null and the HMS availability check returns
     * ConnectionResult.SUCCESS. It also writes "true" or "false" into statusTxt, so statusTxt must
     * already be bound when this is called.
     */
    public boolean checkIfHmsIsAvailable(Context context) {
        boolean isAvailable = false;
        if (context != null) {
            isAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS;
        }

        Logger.printd(TAG, "isHmsAvailable: " + isAvailable );
        statusTxt.setText(isAvailable + "");
        return isAvailable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hms_history_service);

        //Create question cloud db wrapper
        questionCloudDBZoneWrapper = new QuestionCloudDBZoneWrapper(this,  this);

        // Bound to the main looper, so every runnable posted from clicks and subscription
        // callbacks runs on the UI thread.
        mHandler = new Handler(getMainLooper());
        qsnEdt = findViewById(R.id.hms_qsn_edt_id);
        askButt = findViewById(R.id.hms_ask_butt_id);

        hmsQsnRecyclerview = findViewById(R.id.hms_recycler_view_id);
        hmsQsnRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        hmsQsnRecyclerview.setHasFixedSize(true);

        questionsList = new ArrayList<>();
        tempHmsQuestionAdapter = new HmsQuestionAdapter(this, questionsList);
        hmsQsnRecyclerview.setAdapter(tempHmsQuestionAdapter);


        // statusTxt has to be looked up before the availability check on the next line, because
        // that check writes into it.
        statusTxt = findViewById(R.id.hms_status_id);
        checkIfHmsIsAvailable(this);


        askButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qsn = qsnEdt.getText().toString().trim();
                String uuid = UUID.randomUUID().toString();
                long timestamp = System.currentTimeMillis();
                // Input made only of whitespace trims to empty and is dropped here, so no record
                // is built or sent; the UUID and timestamp made above are simply discarded.
                if(qsn.isEmpty()) {
                    return;
                }

                Logger.printd(TAG, "qsn : " + qsn);
                QuestionInfor questionInfor = new QuestionInfor();
                questionInfor.setQuestion(qsn);
                questionInfor.setId(uuid);
                questionInfor.setTimestamp(timestamp);

                // The upsert is queued on the main looper rather than run inside the click
                // handler, so it runs after this handler returns.
                mHandler.post(() -> {
                    questionCloudDBZoneWrapper.upsertQuestionInfors(questionInfor);
                });

                // The keyboard is hidden and the field cleared right after queuing, so the user
                // can type the next question at once.
                hideKeyboard(qsnEdt);
                qsnEdt.setText("");
            }
        });

    }




    @Override
    public void onSubscribeQuestion(List<QuestionInfor> questionInforList) {

        mHandler.post(() -> {
            // clear() empties whatever list questionsList points to right now. An empty result
            // leaves that cleared list in place. A non-empty result replaces the reference with
            // the received list object itself.
            questionsList.clear();
            if(!questionInforList.isEmpty()) {
                questionsList = questionInforList;
                Logger.printd(TAG, "messages received onSubscribeQuestion()");
            }
            // A new adapter is created and set each time instead of notifying the old one, because
            // questionsList may now be a different object from the one the previous adapter holds.
            tempHmsQuestionAdapter = new HmsQuestionAdapter(this, questionsList);
            hmsQsnRecyclerview.setAdapter(tempHmsQuestionAdapter);
            tempHmsQuestionAdapter.notifyDataSetChanged();
        });


    }

    @Override
    public void onSubscribeQuestionError(String message) {
        // Errors are only logged, and the list keeps its last contents.
        Logger.printd(TAG, "messages received onSubscribeQuestionError()");
    }
}
