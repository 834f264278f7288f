/*
 * Runs a search screen for a text query. The query comes from the launching intent or from the
 * search field. Each search makes the explanation, code and web-result sections visible and covers
 * them with shimmer skeletons. It then asks GenericRestClient for an explanation, a code sample
 * and web links, and asks HmsRestClient for an explanation and question suggestions. Results come
 * back through the two callback interfaces, which swap each skeleton for real content. Every
 * request reads the shared userQuery field, and mHandler, created in onCreate, is needed before
 * any request can be queued.
 */
package com.selrovex.seer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.selrovex.seer.R;
import com.selrovex.seer.customviews.SyntaxHighlighterWebView;

import app.adapter.WebAdapter;

import constants.ApiEndpoints;

import database.HistoryDatabaseManager;

import callbacks.GenericClientCallback;
import callbacks.HmsClientCallback;

import models.Question;
import models.WebItem;

import app.network.client.GenericRestClient;
import app.network.client.HmsRestClient;

import utils.LanguageClass;
import utils.Logger;

import java.util.ArrayList;

public class DetailsActivity extends androidx.appcompat.app.AppCompatActivity implements HmsClientCallback, GenericClientCallback {

    private static String TAG = DetailsActivity.class.getSimpleName();
    private HmsRestClient hmsRestClient;
    private GenericRestClient genericRestClient;
    private HistoryDatabaseManager mHistoryDatabaseManager;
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
     * Holds the current query that every request reads; it is set from the intent extra or by
     * saveToHistoryAndReload before requests are queued.
     */
    public String userQuery = "";

    /**
     * Bound to the main looper in onCreate; it stays null until then, so no request or view update
     * can be posted earlier.
     */
    private Handler mHandler = null;

    private static String eexp = "When your palette includes multiple shades of the same color, it can be convenient to group them together using our nested color object syntax";


    /**
     * Uses the field's window token, so the keyboard is hidden only for the window that contains
     * this EditText.
     */
    private void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Asks the input method to show the keyboard for et with the SHOW_IMPLICIT flag.
     */
    private void showKeyBoard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * new query search handler
     */
    private void initDataSeachAndLoading() {

        // Restores every section container, because result callbacks set some of them to GONE and
        // a later search must show them again.
        webSearchLinearLayout.setVisibility(View.VISIBLE);
        codeLinearLayout.setVisibility(View.VISIBLE);
        codeTemporaryLinear.setVisibility(View.VISIBLE);
        explanationLinearSkeleton.setVisibility(View.VISIBLE);

        //shimmer rendering
        explanationSkeleton = SkeletonLayoutUtils.createSkeleton(explanationLinearLayout);
        explanationSkeleton.setShimmerDurationInMillis(ApiEndpoints.SHIMMER_DURATION);
        explanationSkeleton.setShimmerAngle(ApiEndpoints.SHIMMER_ANGLE);
        explanationSkeleton.showSkeleton();

        // Each search builds fresh Skeleton objects over the section layouts, replacing the ones
        // found in onCreate; shimmer timing and angle come from ApiEndpoints constants.
        codeSkeleton = SkeletonLayoutUtils.createSkeleton(secondCodeLinearLayout);
        codeSkeleton.setShimmerDurationInMillis(ApiEndpoints.SHIMMER_DURATION);
        codeSkeleton.setShimmerAngle(ApiEndpoints.SHIMMER_ANGLE);
        codeSkeleton.showSkeleton();

        // Fills the RecyclerView with 10 placeholder rows, each using the poke_item_skeleton
        // layout, until web results arrive.
        webSkeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.poke_item_skeleton, 10);
        webSkeleton.setShimmerDurationInMillis(ApiEndpoints.SHIMMER_DURATION);
        webSkeleton.setShimmerAngle(ApiEndpoints.SHIMMER_ANGLE);
        webSkeleton.showSkeleton();


        //handle all http requests
        mHandler.post(() -> {
            // Each post queues its own main-thread message, so the explanation, code and web calls
            // start in that order after the current message ends. Each lambda reads userQuery when
            // it runs, not when it is posted.
            genericRestClient.getGenericExplanation(userQuery);
        });
        mHandler.post(() -> {
            genericRestClient.getGenericCode(userQuery);
        });
        mHandler.post(() -> {
            genericRestClient.getGenericWebItems(userQuery);
        });
    }

    /**
     * Hides the keyboard, stores the query in userQuery even when it is empty, and saves a
     * non-empty query to history before starting a reload.
     */
    private void saveToHistoryAndReload(String query) {

        // A keyboard failure is only logged, so it never stops the search.
        try {
            hideKeyboard(detailesSearchEdt);
        } catch (Exception e) {
            Logger.printd(TAG, "keyboard close error : " + e.getMessage());
        }
        userQuery = query;

        // Both tests check for an empty string; in that case nothing is saved and no placeholders
        // or generic requests start. Callers trim first, so "   " ends up here as "".
        if (userQuery.length() == 0 || userQuery.isEmpty()) {

        } else {

            // Writes the history entry before the requests are queued, so each search is recorded
            // even when its requests later fail.
            mHistoryDatabaseManager.insertUserQueryToDb(query);
            initDataSeachAndLoading();

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Creates the clients, the handler and the history manager before any view lookup.
        // initDataSeachAndLoading, which may run later in this method, needs mHandler and
        // genericRestClient.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // This activity is passed as both the context and the callback, so every result comes back
        // through the onHms* and onGeneric* methods below.
        hmsRestClient = new HmsRestClient(this, this);
        genericRestClient = new GenericRestClient(this, this);
        mHandler = new Handler(getMainLooper());
        mHistoryDatabaseManager = new HistoryDatabaseManager(this);
        mLanguageClass = new LanguageClass();

        detailesSearchEdt = findViewById(R.id.details_edit_id);

        highlighter = findViewById(R.id.syntax_highlighter_webview);


        webSearchLinearLayout = findViewById(R.id.websearch_linear_Layout_id);

        codeLinearLayout = findViewById(R.id.code_linear_Layout_id);
        secondCodeLinearLayout = findViewById(R.id.second_code_linear_id);
        codeTemporaryLinear = findViewById(R.id.code_temporary_linear_id);

        explanationLinearLayout = findViewById(R.id.explanation_linear_layout_id);
        explanationLinearSkeleton = findViewById(R.id.explanation_linear_skeleton_id);

        dtsDeleteSearchLinearIcon = findViewById(R.id.dts_delete_icon_linear_layout_id);
        dtsSearchLinearIcon = findViewById(R.id.dts_search_icon_linear_layout_id);

        explanationText = findViewById(R.id.explanation_text_id);
        explanationLabelTxt = findViewById(R.id.explanation_label_txt_id);

        recyclerView = findViewById(R.id.websearch_recycler_id);
        // Shows the web results as a vertical list; setHasFixedSize tells the RecyclerView that
        // item changes do not alter its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // Starts with an empty list, so the adapter shows no rows until onGenericWebItemsReceived
        // supplies data.
        webItemList = new ArrayList<>();
        webAdapter = new WebAdapter(this, webItemList);
        recyclerView.setAdapter(webAdapter);

        // These skeletons start as views from the layout. initDataSeachAndLoading replaces them
        // before any result callback calls showOriginal on them.
        explanationSkeleton = findViewById(R.id.explanation_skeleton_Layout_id);
        codeSkeleton = findViewById(R.id.code_skeleton_Layout_id);
        codeLabelTxt = findViewById(R.id.code_label_txt_id);

        webSkeleton = findViewById(R.id.websearch_skeleton_Layout_id);


        // With extras present, the query is read from INTENT_USERQUERY_ID, shown in the field and
        // searched right away. This path skips the history insert and the HMS requests.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userQuery = extras.getString(ApiEndpoints.INTENT_USERQUERY_ID);
            detailesSearchEdt.setText(userQuery);
            initDataSeachAndLoading();
        }


        // Logs only when no query is present; nothing else depends on this check.
        if ((userQuery == "") || userQuery.isEmpty()) {
            Logger.printd(TAG, "intent_data : " + userQuery);
            Logger.printd(TAG, "user query is null folks");
        }

        detailesSearchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {


                // Only the ENTER key-down event starts a search and is consumed. One press sends
                // DOWN then UP, so a single search runs. Every other key event returns false and
                // the EditText handles it normally.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    String query = detailesSearchEdt.getText().toString().trim();
                    Logger.printd(TAG, "userQuery : " + userQuery);


                    // Runs before onHmsHttpClientReady so the HMS requests read the new userQuery.
                    // The HMS requests are queued even when the trimmed query is empty.
                    saveToHistoryAndReload(query);

                    onHmsHttpClientReady();
                    return true;
                }
                return false;


            }
        });


        // The search icon takes the same path as the ENTER key: save and reload, then queue the
        // HMS requests.
        dtsSearchLinearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = detailesSearchEdt.getText().toString().trim();
                Logger.printd(TAG, "uq : " + userQuery);

                saveToHistoryAndReload(query);
                //hit the hms kit
                onHmsHttpClientReady();

            }
        });

        // Clears only the field text; the results already shown and userQuery stay as they are.
        dtsDeleteSearchLinearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailesSearchEdt.setText("");
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHmsHttpClientReady() {

        // Both HMS calls run in one main-thread message. The explanation uses the current
        // userQuery, while the suggestions come from a fixed endpoint.
        mHandler.post(() -> {
            hmsRestClient.httpClientGetHmsExplanation(userQuery);
            hmsRestClient.httpClientGetHmsSuggestions(ApiEndpoints.QUESTION_SUGGESTIONS_ENDPOINT);
        });


    }

    @Override
    public void onHmsExplanationReceived(String explanationText) {
        // The HMS explanation is only logged; no view is updated from it.
        mHandler.post(() -> {
            Logger.printd(TAG, "diablo : " + explanationText);

        });
    }

    @Override
    public void onHmsExplanationError(String error) {

    }

    @Override
    public void onHmsSuggestionsReceived(ArrayList<Question> questionArrayList) {

    }

    @Override
    public void onHmsSuggestionError(String error) {

    }

    @Override
    public void onGenericExplanationReceived(String answer) {
        // Posted to the main looper because the view changes below must run on the UI thread.
        // showOriginal removes the shimmer, then the skeleton container is hidden and the label is
        // shown.
        mHandler.post(() -> {
            explanationSkeleton.showOriginal();
            explanationText.setText(answer);
            explanationLinearSkeleton.setVisibility(View.GONE);
            explanationLabelTxt.setVisibility(View.VISIBLE);
            explanationLabelTxt.invalidate();

        });
    }

    @Override
    public void onGenericExplanationError(String error) {

    }

    @Override
    public void onGenericWebItemsReceived(ArrayList<WebItem> webItemArrayList) {

        // The old list is emptied and the field then points at the received list. A new adapter
        // built over that list replaces the old one, and webSearchLinearLayout, made visible by
        // initDataSeachAndLoading, is hidden.
        mHandler.post(() -> {

            webItemList.clear();

            webItemList = webItemArrayList;
            webSkeleton.showOriginal();
            webSearchLinearLayout.setVisibility(View.GONE);
            webAdapter = new WebAdapter(this, webItemList);
            recyclerView.setAdapter(webAdapter);
            webAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onGenericWebItemsError(String error) {

    }

    @Override
    public void onGenericCodeReceived(String language, String code) {
        // Unlike the other result callbacks, this one changes views directly instead of posting to
        // mHandler. The client supplies (language, code), and fillCodeIntoWebView takes them in
        // the order (code, language).
        fillCodeIntoWebView(code, language, highlighter);
        codeSkeleton.showOriginal();
        codeLinearLayout.setVisibility(View.GONE);
        codeTemporaryLinear.setVisibility(View.GONE);
        codeLabelTxt.setVisibility(View.VISIBLE);
        codeLabelTxt.invalidate();
    }

    @Override
    public void onGenericCodeError(String error) {

    }

    /**
     * Passes the arguments to the view in its own (code, language, flag) order, always with the
     * flag set to true.
     */
    private void fillCodeIntoWebView(String code, String language, SyntaxHighlighterWebView webView) {
        webView.bindSyntaxHighlighter(code, language, true);
    }


}
