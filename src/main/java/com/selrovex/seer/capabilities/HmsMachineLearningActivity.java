/*
 * Detects the language of text while the user types it. Each text change posts a
 * getTheSourceLanguage call on a main-thread Handler. The client answers through
 * onMLLanguageReceived, which stores the code in detectedLanguage. The button shows whatever code
 * was stored last in a toast.
 */
package com.selrovex.seer.capabilities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selrovex.seer.R;

import app.network.client.MLRealTimeLanguageClient;

import callbacks.MLLanguageCallback;

import utils.Logger;

public class HmsMachineLearningActivity extends AppCompatActivity implements MLLanguageCallback {

    private static String TAG = HmsMachineLearningActivity.class.getSimpleName();
    private EditText mlEdt;
    private Handler mHandler = null;
    private MLRealTimeLanguageClient mLRealTimeLanguageClient;
    private Button showDetectedLangButt;
    /**
     * Stays null until the first successful detection, so an early click shows "lang : null".
     */
    private String detectedLanguage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hms_machine_learning);

        mLRealTimeLanguageClient = new MLRealTimeLanguageClient(this, this);
        mHandler = new Handler(getMainLooper());

        mlEdt = findViewById(R.id.ml_edt_id);
        showDetectedLangButt = findViewById(R.id.mls_butt_id);

        mlEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is copied to a String before posting, so the queued call uses the text
                // as it was at this change.
                String orig = charSequence.toString();
                Logger.printd(TAG, "og : " + orig);
                // One detection request is queued per text change, with no batching, so typing
                // five characters sends five requests.
                mHandler.post( ()-> {

                    mLRealTimeLanguageClient
                            .getTheSourceLanguage(orig);
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        showDetectedLangButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Logger.printd(TAG, "detected : " + detectedLanguage);

                Toast.makeText(getApplicationContext(), "lang : " + detectedLanguage, Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onMLLanguageReceived(String lang_code) {

        mHandler.post(()-> {
            // Assigned inside a main-thread post, so it is written on the same thread the button's
            // click handler reads it from.
            this.detectedLanguage = lang_code;
            Logger.printd(TAG, "onMLLanguageReceived() sucess ");
            Logger.printd(TAG, "lang_code : " + lang_code);
        });

    }

    @Override
    public void onMLLanguagenError(String msg) {

        // Errors are only logged, and detectedLanguage keeps its previous value.
        mHandler.post(()-> {
            Logger.printd(TAG, "oonMLLanguagenError()");
            Logger.printd(TAG, "" + msg);
        });

    }
}
