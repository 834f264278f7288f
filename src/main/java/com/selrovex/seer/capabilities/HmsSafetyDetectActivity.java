/*
 * Runs a URL safety check on one fixed link when the screen opens. onCreate creates the client
 * with this activity as listener and posts callUrlCheckApi on a main-thread Handler. The result or
 * error comes back through UrlCheckListener and is only logged.
 */
package com.selrovex.seer.capabilities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.selrovex.seer.R;

import app.network.client.HmsSafetyDetectClient;

import callbacks.UrlCheckListener;

import utils.Logger;

public class HmsSafetyDetectActivity extends AppCompatActivity implements UrlCheckListener {

    private static  String TAG = HmsSafetyDetectActivity.class.getSimpleName();
    private String link = "https://questions.example/api/tests/tquestions";
    private HmsSafetyDetectClient hmsSafetyDetectClient;
    private Handler mHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hms_safety_detect);

        mHandler = new Handler(getMainLooper());

        hmsSafetyDetectClient = new HmsSafetyDetectClient(this, this);

        // Posting queues the check on the main looper, so it starts only after onCreate returns.
        mHandler.post(()-> {
            hmsSafetyDetectClient.callUrlCheckApi(link);
        });



    }

    @Override
    public void onUrlCheckResultError(String msg) {
        mHandler.post(() -> {
            Logger.printd(TAG, "onUrlCheckResultError() : " + msg);
        });

    }

    @Override
    public void onUrlCheckResultReceived(String url, String success) {
        // The success value is logged exactly as the client delivers it, as a String, together
        // with the URL that was checked.
        mHandler.post( () -> {
            Logger.printd(TAG, "onUrlCheckResultReceived success : " + success);
            Logger.printd(TAG, "url : " + url);
        });

    }
}
