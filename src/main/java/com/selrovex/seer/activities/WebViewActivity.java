/*
 * Opens a web link passed in the starting intent, but only after a URL safety check on it reports
 * no threats. onCreate reads the link and posts the check. The result callback, moved onto the
 * main thread, loads the returned URL into the WebView when the message matches NO_THREATS. An
 * error or any other verdict is only logged, which leaves the page blank.
 */
package com.selrovex.seer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.selrovex.seer.R;

import app.network.client.HmsSafetyDetectClient;
import constants.ApiEndpoints;
import listeners.UrlCheckListener;
import utils.Logger;
import webview.UrlWebViewClient;

public class WebViewActivity extends AppCompatActivity implements UrlCheckListener {

    private WebView webView;

    private String link = null;
    private static String TAG = "WebViewActivity";
    private HmsSafetyDetectClient hmsSafetyDetectClient;

    private Handler mHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mHandler = new Handler(getMainLooper());

        hmsSafetyDetectClient = new HmsSafetyDetectClient(this, this);


        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        WebViewClient webViewClient = new UrlWebViewClient();

        webView.setWebViewClient(webViewClient);



        Logger.printd(TAG, "()(WebViewActivity)()");



        Bundle bundle = getIntent().getExtras();

        // Without extras, no check is made and nothing loads.
        if(bundle != null) {
            link = bundle.getString(ApiEndpoints.INTENT_WEBLINK_ID);

            mHandler.post(() -> {
                hmsSafetyDetectClient.callUrlCheckApi(link);
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onUrlCheckResultReceived(String results, String msg) {
        // The check answers through this callback; posting onto the main looper keeps the WebView
        // call on the UI thread.
        mHandler.post(() -> {
            Logger.printd(TAG, "url : " + results);
            Logger.printd(TAG, "msg : " + msg);
            // Only a link that the check finds safe is loaded.
            if (HmsSafetyDetectClient.NO_THREATS.equals(msg)) {
                webView.loadUrl(results);
            }
        });

    }

    @Override
    public void onUrlCheckResultError(String errorDetail) {
        mHandler.post(() -> Logger.printd(TAG, "onUrlCheckResultError() : " + errorDetail));

    }
}
