/*
 * Holds a screen that inflates activity_fuck. Three request methods each post {"userQuery": query}
 * to an ApiEndpoints URL and turn the JSON reply into view updates. The code reply becomes a
 * language-tagged sample in the syntax-highlighting web view, and the explanation reply becomes
 * text. The web-search reply becomes WebItem rows in a RecyclerView. Each success path clears the
 * matching shimmer skeleton and shows that section's label. Failures and malformed replies are
 * only logged, so the placeholders stay on screen.
 */
package com.selrovex.seer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.Priority;
import com.faltenreich.skeletonlayout.Skeleton;
import com.selrovex.seer.R;
import com.selrovex.seer.customviews.SyntaxHighlighterWebView;

import app.adapter.WebAdapter;

import networking.ApiRequest;

import errors.ApiError;

import constants.ApiEndpoints;

import listeners.JsonResponseListener;

import database.HistoryDatabaseManager;

import models.WebItem;

import utils.LanguageClass;
import utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuckActivity extends androidx.appcompat.app.AppCompatActivity {

    private static String TAG = FuckActivity.class.getSimpleName();
    private static String ccode = "#include <stdio.h>\n" +
            "#include <stdlib.h>\n" +
            "// A Linked List Node\n" +
            "struct Node\n" +
            "{\\n" +
            "int data;\\n" +
            "struct Node* next;\\n" +
            "};\n" +
            "\n" +
            "// Helper function to print a given linked list\n" +
            "void printList(struct Node* head)\n" +
            "{\n" +
            "    struct Node* ptr = head;\n" +
            "    while (ptr)\n" +
            "    {\n" +
            "        printf(\"%d \u2014> \", ptr->data);\n" +
            "        ptr = ptr->next;\n" +
            "    }\n" +
            "    printf(\"NULL\\n\");\n" +
            "}";


    /**
     * Maps a lower-cased language name from the code reply to the form the highlighter is given.
     */
    private LanguageClass mLanguageClass;
    private LinearLayout dtsDeleteSearchLinearIcon, dtsSearchLinearIcon;
    private EditText detailesSearchEdt;
    private SyntaxHighlighterWebView highlighter;
    private LinearLayout webSearchLinearLayout, codeLinearLayout, explanationLinearLayout, explanationLinearSkeleton,
            secondCodeLinearLayout, codeTemporaryLinear;

    private Skeleton explanationSkeleton, codeSkeleton, webSkeleton;
    private RecyclerView recyclerView;
    private ArrayList<WebItem> webItemList;
    private WebAdapter webAdapter;
    private TextView explanationText, explanationLabelTxt, codeLabelTxt;
    /**
     * Public query text; the request methods take their query as a parameter, which hides this
     * field inside them.
     */
    public String userQuery = "";
    private HistoryDatabaseManager mHistoryDatabaseManager;


    /**
     * Builds the request body; a failed put is only logged and the request is still sent.
     */
    private void getCode(String userQuery) {
        JSONObject jsonObjectQuery = new JSONObject();
        try {
            jsonObjectQuery.put("userQuery", userQuery);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.printd(TAG, "jsonException : " + e.getMessage());
        }


        // Posts the body with tag "test" and MEDIUM priority and expects the reply as a JSON
        // object.
        ApiRequest.post(ApiEndpoints.CODE_ENDPOINT)
                .addJsonBody(jsonObjectQuery)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJsonObject(new JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, "Response Received :: ");
                        try {
                            // Expects an extractedData object holding code_sample and language. A
                            // missing key throws here, so the catch runs and the code section
                            // keeps its skeleton.
                            JSONObject jsonObject = response.getJSONObject("extractedData");

                            String code = jsonObject.getString("code_sample");
                            String lang = jsonObject.getString("language");


                            // The name is lower-cased before the lookup, so "Python" and "python"
                            // map the same way.
                            String finalLang = mLanguageClass.getLanguageRepresantation(lang.toLowerCase());
                            fillCodeIntoWebView(code, finalLang, highlighter);
                            // The sample is loaded into the web view before the skeleton is
                            // removed; then the placeholder containers are hidden and the code
                            // label is shown.
                            codeSkeleton.showOriginal();
                            Logger.printd(TAG, "lang : " + finalLang);

                            codeLinearLayout.setVisibility(View.GONE);
                            codeTemporaryLinear.setVisibility(View.GONE);
                            codeLabelTxt.setVisibility(View.VISIBLE);
                            codeLabelTxt.invalidate();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.printd(TAG, "" + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiError error) {
                        // Request failures are only logged; the skeletons stay visible.
                        Logger.printd(TAG, "" + error.getErrorDetail());
                    }
                });

    }

    private void fillCodeIntoWebView(String code, String language, SyntaxHighlighterWebView webView) {
        webView.bindSyntaxHighlighter(code, language, true);
    }

    /**
     * Follows the same request flow as getCode, but posts to EXPLANATION_ENDPOINT and reads
     * extractedData.explanation.
     */
    private void getExplanation(String userQuery) {
        JSONObject jsonObjectQuery = new JSONObject();
        try {
            jsonObjectQuery.put("userQuery", userQuery);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.printd(TAG, "jsonException : " + e.getMessage());
        }


        ApiRequest.post(ApiEndpoints.EXPLANATION_ENDPOINT)
                .addJsonBody(jsonObjectQuery)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJsonObject(new JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, "Response Received :: ");
                        try {
                            JSONObject jsonObject = response.getJSONObject("extractedData");

                            String explanation = jsonObject.getString("explanation");

                            // The shimmer is removed before the text is set, then the placeholder
                            // container is hidden and the label is shown.
                            explanationSkeleton.showOriginal();

                            explanationText.setText(explanation);

                            explanationLinearSkeleton.setVisibility(View.GONE);
                            explanationLabelTxt.setVisibility(View.VISIBLE);
                            explanationLabelTxt.invalidate();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.printd(TAG, "" + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiError error) {
                        Logger.printd(TAG, "" + error.getErrorDetail());
                    }
                });

    }

    private void getWebItems(String userQuery) {

        // Empties the shared list when the request is made; the reply then appends to the same
        // list object.
        webItemList.clear();
        JSONObject jsonObjectQuery = new JSONObject();
        try {
            jsonObjectQuery.put("userQuery", userQuery);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.printd(TAG, "jsonException : " + e.getMessage());
        }


        ApiRequest.post(ApiEndpoints.WEB_SEARCH_ENDPOINT)
                .addJsonBody(jsonObjectQuery)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJsonObject(new JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, "Response Received :: ");
                        try {
                            // Every entry in items must have link, title and snippet. With three
                            // items where the second has no snippet, the first is added, then
                            // getString throws. The catch runs and the UI update below never
                            // happens.
                            JSONArray jsonArray = response.getJSONArray("items");


                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);


                                String itemLink = jsonObject.getString("link");
                                String itemTitle = jsonObject.getString("title");
                                String itemSnippet = jsonObject.getString("snippet");
                                Logger.printd(TAG, ">> : +" + itemTitle);

                                WebItem webItem = new WebItem();
                                webItem.setLink(itemLink);
                                webItem.setSnippet(itemSnippet);
                                webItem.setTitle(itemTitle);

                                webItemList.add(webItem);


                            }

                            // Posting with a zero delay on the main looper runs the UI update as a
                            // later main-thread message, after this callback returns.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webSkeleton.showOriginal();
                                    webSearchLinearLayout.setVisibility(View.GONE);
                                    // Each reply builds a new adapter over the same list object
                                    // and sets it on the RecyclerView, so the rows reflect the
                                    // list as it stands when this runs.
                                    webAdapter = new WebAdapter(FuckActivity.this, webItemList);
                                    recyclerView.setAdapter(webAdapter);
                                    webAdapter.notifyDataSetChanged();
                                }
                            }, 0);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.printd(TAG, "" + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiError error) {
                        Logger.printd(TAG, "" + error.getErrorDetail());
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; none of the view fields or helpers above are set up here.
        setContentView(R.layout.activity_fuck);
    }
}
