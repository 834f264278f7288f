/*
 * Test screen that sends requests through two REST clients and handles their callbacks. onCreate
 * binds six buttons and a RecyclerView, and each button posts one client call on a main-thread
 * Handler. The clients are created in onStart, with this activity passed as both context and
 * listener, so a click only reaches a client after onStart has run. Results return through the
 * HmsClientCallback and GenericClientCallback methods, which mostly log and sometimes show a
 * toast. onHmsHttpClientReady starts an explanation request as soon as the HMS client reports it
 * is ready.
 */
package com.selrovex.seer.capabilities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.network.httpclient.HttpClient;
import com.selrovex.seer.R;

import app.adapter.HistoryQuestionAdapter;
import app.network.client.GenericRestClient;
import app.network.client.HmsRestClient;

import constants.ApiEndpoints;

import callbacks.GenericClientCallback;
import callbacks.HmsClientCallback;

import models.Question;
import models.WebItem;

import utils.Logger;

import java.util.ArrayList;

public class HmsNetworkActivity extends AppCompatActivity implements HmsClientCallback, GenericClientCallback {

    private static  String TAG = HmsNetworkActivity.class.getSimpleName();
    private HttpClient httpClient;
    private Button reqButt, suggestionsButt, hmsExplanationButt, genericExplanationButt, genericExplanationCode, genericWebItems;
    private RecyclerView mRecyclerView;
    private ArrayList<Question> mSuggestionList = new ArrayList<Question>();
    private HmsRestClient hmsRestClient;
    private GenericRestClient genericRestClient;
    private HistoryQuestionAdapter historyQuestionAdapter;
    private Handler mHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hms_network);

        mHandler = new Handler(getMainLooper());

        //Initialize buttons
        reqButt = findViewById(R.id.send_request_butt_id);
        suggestionsButt = findViewById(R.id.get_suggestions_butt_id);
        hmsExplanationButt = findViewById(R.id.get_hms_explanation_butt_id);
        genericExplanationButt = findViewById(R.id.get_generic_explanation_butt_id);
        genericExplanationCode = findViewById(R.id.get_generic_code_butt_id);
        genericWebItems = findViewById(R.id.get_generic_webitem_butt_id);

        //Initialize RecyclerView
        mRecyclerView = findViewById(R.id.hms_network_recycler_id);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);


        reqButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.post(()-> {

                });
            }
        });

        suggestionsButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.post(()-> {
                    // Requests suggestions from a fixed endpoint constant. The answer arrives in
                    // onHmsSuggestionsReceived, or in onHmsSuggestionError on failure.
                    hmsRestClient.httpClientGetHmsSuggestions(ApiEndpoints.QUESTION_SUGGESTIONS_ENDPOINT);
                });
            }
        });

        hmsExplanationButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.post(()-> {
                    // Sends a fixed question. The answer comes back through
                    // onHmsExplanationReceived or onHmsExplanationError.
                    hmsRestClient.httpClientGetHmsExplanation("What is programmming?");
                });
            }
        });

        genericExplanationButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.post(()-> {
                    // The result is delivered to onGenericExplanationReceived, or to
                    // onGenericExplanationError on failure.
                    genericRestClient.getGenericExplanation("What is programmming?");

                });
            }
        });

        genericExplanationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.post(()-> {
                    // The result is delivered to onGenericCodeReceived as a language plus a code
                    // string.
                    genericRestClient.getGenericCode("How to implement bubble sort in C?");

                });
            }
        });

        genericWebItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.post(()-> {
                    // The result is delivered to onGenericWebItemsReceived as a list of WebItem.
                    genericRestClient.getGenericWebItems("How to implement bubble sort in C?");

                });
            }
        });

    }

    @Override
    public void onHmsSuggestionsReceived(ArrayList<Question> questionArrayList) {
        // The size is logged on the calling thread before anything is posted, so the list must be
        // non-null here.
        Logger.printd(TAG, "onSuggestionsReceived sucessfully : " + questionArrayList.size());

        mHandler.post(()-> {

        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // Both clients are rebuilt on every onStart, so coming back to the activity replaces the
        // previous instances. Each one gets this activity as its context and its callback.
        hmsRestClient = new HmsRestClient(this, this);
        genericRestClient = new GenericRestClient(this, this);
    }

    /**
     * Like the other empty error handlers below, this drops the failure message without logging
     * it.
     */
    @Override
    public void onGenericCodeError(String response) {

    }

    @Override
    public void onGenericCodeReceived(String inputLang, String code) {

        mHandler.post(()-> {
            Logger.printd(TAG, "onGenericCodeReceived sucessfully : ");
            Logger.printd(TAG, "lang : " + inputLang);
            Logger.printd(TAG, "code : " + code);
            // The whole code string is shown as a long toast. The empty-string concatenation turns
            // a null code into the text "null".
            Toast.makeText(getApplicationContext(), "" + code, Toast.LENGTH_LONG).show();

        });

    }

    @Override
    public void onGenericExplanationError(String response) {

    }

    @Override
    public void onGenericExplanationReceived(String explanation) {
        mHandler.post(()-> {
            Logger.printd(TAG, "onGenericExplanationReceived sucessfully : " + explanation);
        });
    }

    @Override
    public void onGenericWebItemsError(String response) {

    }

    @Override
    public void onGenericWebItemsReceived(ArrayList<WebItem> webItemArrayList) {
        mHandler.post(()-> {
            Logger.printd(TAG, "onGenericWebItemsReceived sucessfully : ");
            // Reads item 0, so the list must hold at least one item. An empty list throws
            // IndexOutOfBoundsException inside the posted runnable on the UI thread.
            Toast.makeText(getApplicationContext(), "" + webItemArrayList.get(0).getTitle(), Toast.LENGTH_LONG).show();

            // Logs the link of every item, including the first one already shown in the toast.
            for(WebItem item: webItemArrayList) {
                Logger.printd(TAG, "" + item.getLink());
            }
        });


    }

    @Override
    public void onHmsExplanationError(String msg) {

    }

    @Override
    public void onHmsExplanationReceived(String explanation) {
        mHandler.post(() -> {
            Logger.printd(TAG, "onHmsExplanationReceived sucessfully : " + explanation);
        });
    }

    @Override
    public void onHmsHttpClientReady() {
        // The ready signal sends one explanation request with no click needed. That answer also
        // arrives in onHmsExplanationReceived.
        mHandler.post(() -> {
            hmsRestClient.httpClientGetHmsExplanation("What is programmming?");
        });
    }

    @Override
    public void onHmsSuggestionError(String msg) {

        // The error is both logged and shown as a long toast on the UI thread.
        mHandler.post(()-> {
            Logger.printd(TAG, "received onSuggestionError() : " + msg);
            Toast.makeText(getApplicationContext(), "onSuggestionError() " + msg, Toast.LENGTH_LONG).show();

        });
    }
}
