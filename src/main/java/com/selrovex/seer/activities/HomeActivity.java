/*
 * Runs the app's start screen, which switches between a home view listing bank questions and a
 * search view showing local history, placeholders or server suggestions. isHomeMode records which
 * view is visible: showMain and showSearch flip it, and the back key reads it to choose between
 * leaving and returning home. Suggestions are fetched once in onCreate into suggestionsList and
 * are filtered by substring as the user types. Every keystroke also posts a language-detection
 * request, whose answer is only logged. Submitting a query with the enter key or the search icon
 * stores it in the cloud zone and the local history database, then opens DetailsActivity.
 */
package com.selrovex.seer.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.Priority;
import com.selrovex.seer.R;
import com.selrovex.seer.cloud_db_wrappers.QuestionCloudDBZoneWrapper;
import com.selrovex.seer.hms_models.QuestionInfor;

import app.adapter.HistoryQuestionAdapter;
import app.adapter.HomeQuestionAdapter;
import app.network.client.MLRealTimeLanguageClient;
import constants.ApiEndpoints;
import database.HistoryDatabaseManager;
import errors.ApiError;
import listeners.JsonResponseListener;
import listeners.MLLanguageCallback;
import listeners.MLLanguageListener;
import models.Question;
import networking.ApiRequest;
import app.questions.QuestionBank;
import utils.Logger;
import utils.QuestionFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements
        MLLanguageListener,
        MLLanguageCallback {

    private String TAG = "HomeActivity";
    /**
     * True while the home scroll view is showing and false while the search view is. Only showMain
     * and showSearch set it, and onBackPressed reads it.
     */
    private boolean isHomeMode = true; // checking if the current mode is home or not

    private NestedScrollView mainViewNestedScroll; // the main (home) view

    private ImageView logoSymbolImg;
    private EditText homeEdt;

    private RecyclerView homeViewQsnsRecyclerView;
    private HomeQuestionAdapter homeQuestionAdapter;
    private ArrayList<Question> qsnList; // list of all questions...

    private LinearLayout searchViewLinearLayout;
    private EditText searchEdt;
    private LinearLayout deleteIconLinearLayout;
    private LinearLayout searchIconLinearLayout;
    private LinearLayout historyAndTrendingViewLinearLayout;
    private RecyclerView historySearchesRecyclerView;
    /**
     * historyQuestionsList is the list the search adapter is rebuilt from while filtering.
     * suggestionsList holds the questions fetched by getSuggestions and stays empty until that
     * response arrives.
     */
    private ArrayList<Question> historyQuestionsList, suggestionsList;
    private HistoryQuestionAdapter historyQuestionAdapter;

    private LinearLayout historyDeleteLinearLayout;
    private LinearLayout historyLabelLinearLayout;

    // database manager for the local search history
    private HistoryDatabaseManager mHistoryDatabaseManager;

    private MLRealTimeLanguageClient mLRealTimeLanguageClient;

    /**
     * Bound to the main looper in onCreate, so posted work runs on the UI thread after the current
     * event finishes.
     */
    private Handler mHandler = null;

    private QuestionCloudDBZoneWrapper questionCloudDBZoneWrapper;

    private TextView seerMottoTxt,seerAdviceTxt;
    private LinearLayout linearAdviceContainer;

    /**
     * Reloads the search view's list from the local history database when the query becomes empty,
     * on back from search and at start-up. With no saved rows, the history label is hidden and
     * placeholder questions are shown with the adapter flag false. Otherwise the saved rows are
     * shown with the flag true.
     */
    private void handleTrendingAndHistoryQsns() {

        historySearchesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // When history exists, the adapter is given allQuestions rather than this list, so
        // clearing this list later leaves those rows untouched.
        historyQuestionsList = new ArrayList<>();


        // Replaces the manager created in onCreate with a new one on every reload; the delete
        // handler then works through this latest instance.
        mHistoryDatabaseManager = new HistoryDatabaseManager(this);

        ArrayList<Question> allQuestions = mHistoryDatabaseManager.queryHistoryAndGetResults();

        Logger.printd(TAG, "size " + allQuestions.size());

        if (allQuestions.size() == 0) {

            historyLabelLinearLayout.setVisibility(View.GONE);

            // no history yet: show placeholder questions
            historyQuestionsList = QuestionBank.getPlaceholderQuestions();
            // The placeholder list becomes historyQuestionsList itself, so a later filter or
            // history delete clears this same list object.
            historyQuestionAdapter = new HistoryQuestionAdapter(this, historyQuestionsList, false, questionCloudDBZoneWrapper);

        } else {

            historyLabelLinearLayout.setVisibility(View.VISIBLE);
            historyQuestionAdapter = new HistoryQuestionAdapter(this, allQuestions, true, questionCloudDBZoneWrapper);

        }


        historySearchesRecyclerView.setAdapter(historyQuestionAdapter);

    }

    private void runRecyclerViewAnimation() {
        // scheduleLayoutAnimation marks the animation to run at the next layout pass, which in
        // onCreate is the first one after setAdapter below.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_up_to_down);
        homeViewQsnsRecyclerView.setLayoutAnimation(layoutAnimationController);
        homeQuestionAdapter.notifyDataSetChanged();
        homeViewQsnsRecyclerView.scheduleLayoutAnimation();

    }


    /**
     * Shows the home view, hides the search view and dismisses the keyboard. searchEdt must
     * already be found, which is why onCreate calls this only after its findViewById block.
     */
    private void showMain() {
        Logger.printd(TAG, "hello world:: : showMain");
        mainViewNestedScroll.setVisibility(View.VISIBLE);
        mainViewNestedScroll.invalidate();
        searchViewLinearLayout.setVisibility(View.GONE);

        isHomeMode = true;
        hideKeyboard(searchEdt);
    }

    /**
     * searchEdt takes focus first because the input method only shows the keyboard for a focused
     * view.
     */
    private void showSearch() {

        searchViewLinearLayout.setVisibility(View.VISIBLE);
        searchViewLinearLayout.invalidate();

        mainViewNestedScroll.setVisibility(View.GONE);
        isHomeMode = false;
        searchEdt.requestFocus();
        showKeyBoard(searchEdt);
    }


    private void showKeyBoard(EditText inputEditText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard(EditText inputEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * From search mode, back returns home instead of leaving: it restores the home view, replays
     * the logo spin and reloads the history list. The default back action runs only in home mode.
     */
    @Override
    public void onBackPressed() {
        if (isHomeMode) {
            super.onBackPressed();
            return;
        }

        showMain();
        animateLogo();
        handleTrendingAndHistoryQsns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        // Both clients get this activity as context and as the callback argument, so their results
        // arrive in the interface methods at the end of the class.
        questionCloudDBZoneWrapper = new QuestionCloudDBZoneWrapper(this, this);

        mLRealTimeLanguageClient = new MLRealTimeLanguageClient(this, this);


        mHandler = new Handler(getMainLooper());
        mHistoryDatabaseManager = new HistoryDatabaseManager(this);

        mainViewNestedScroll = findViewById(R.id.main_nested_scroll_view_id);

        logoSymbolImg = findViewById(R.id.logo_symbol_id);
        homeEdt = findViewById(R.id.home_edit_id);
        homeViewQsnsRecyclerView = findViewById(R.id.main_view_qsns_recycler_id);
        homeViewQsnsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        qsnList = new ArrayList<>();

        qsnList = QuestionBank.getV1Questions();

        homeQuestionAdapter = new HomeQuestionAdapter(this, qsnList, questionCloudDBZoneWrapper);
        runRecyclerViewAnimation();

        homeViewQsnsRecyclerView.setAdapter(homeQuestionAdapter);

        searchViewLinearLayout = findViewById(R.id.search_linear_layout_id);
        searchEdt = findViewById(R.id.search_edit_id);
        deleteIconLinearLayout = findViewById(R.id.delete_icon_linear_layout_id);

        searchIconLinearLayout = findViewById(R.id.search_icon_linear_layout);

        historyAndTrendingViewLinearLayout = findViewById(R.id.histrory_and_trending_lineary_id);
        historySearchesRecyclerView = findViewById(R.id.history_searches_recycler_id);
        historyLabelLinearLayout = findViewById(R.id.history_label_linear_id);
        historyDeleteLinearLayout = findViewById(R.id.history_delete_linear_id);


        seerMottoTxt = findViewById(R.id.seer_motto_id);
        seerAdviceTxt = findViewById(R.id.advice_id);

        linearAdviceContainer = findViewById(R.id.advice_container_id);

        // The request is asynchronous. Until it answers, typing filters an empty list and shows no
        // rows.
        getSuggestions();
        showMain();

        // Runs after the history views are found above, since it reads historySearchesRecyclerView
        // and historyLabelLinearLayout.
        handleTrendingAndHistoryQsns();


        homeEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Switches to the search view on every focus change of the home field.
                showSearch();
            }
        });

        deleteIconLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdt.setText("");
                Logger.printd(TAG, "Delete CLicked");
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so a query of only spaces counts as empty and shows history
                // again.
                String ques = charSequence.toString().trim();
                if (ques.length() == 0) {
                    deleteIconLinearLayout.setVisibility(View.GONE);
                    // Emptying the query restores the history or placeholder list and brings back
                    // the advice block hidden below.
                    handleTrendingAndHistoryQsns();
                    linearAdviceContainer.setVisibility(View.VISIBLE);

                } else {
                    deleteIconLinearLayout.setVisibility(View.VISIBLE);

                    // Each non-empty change filters suggestionsList and posts a language-detection
                    // request to the main thread. The detected language is only logged in
                    // onMLLanguageReceived.
                    showSearchRecomendations(ques);
                    mHandler.post(() -> mLRealTimeLanguageClient.getTheSourceLanguage(ques));
                }

                // Only a length of exactly 3 hides the advice. Typing "abcd" key by key passes
                // through "abc" and hides it, and it stays hidden until the field is empty again.
                // Pasting "abcd" in one step skips length 3 and leaves it shown.
                if (ques.length() == 3) {

                    linearAdviceContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Only the key-down of enter submits and is consumed. Every other event, including enter's
        // key-up, returns false so the field handles it normally.
        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // if the event is a key-down event on the "enter" button

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    String ques = searchEdt.getText().toString().trim();

                    saveQueryAndGoToDetails(ques);

                    return true;
                }

                return false;
            }
        });


        searchIconLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ques = searchEdt.getText().toString().trim();
                saveQueryAndGoToDetails(ques);
            }
        });

        // Wipes the local history table and shows an empty list with the history label hidden.
        // Placeholders return only when handleTrendingAndHistoryQsns next runs, for example when
        // the query becomes empty.
        historyDeleteLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.printd(TAG, "Delete All Shiits");

                mHistoryDatabaseManager.deleteAllHistoryData();

                historyLabelLinearLayout.setVisibility(View.GONE);

                /// make the new history questions list
                historyQuestionsList.clear();
                historyQuestionAdapter = new HistoryQuestionAdapter(getApplicationContext(), historyQuestionsList, false,questionCloudDBZoneWrapper);
                historySearchesRecyclerView.setAdapter(historyQuestionAdapter);
                historyQuestionAdapter.notifyDataSetChanged();
            }
        });

        initFonts();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.printd(TAG, "onResume Here ");
        // Setting empty text goes through the text watcher, which reloads the history list and
        // shows the advice block. showMain then returns to home mode, so coming back from details
        // always lands on home.
        searchEdt.setText("");
        showMain();
        animateLogo();
        Logger.printd(TAG, "isHomeShit :: " + isHomeMode);
    }

    /**
     * Does nothing for an empty query. Otherwise it posts the cloud upsert to run after this
     * event, writes the query to local history, and starts DetailsActivity with the query under
     * INTENT_USERQUERY_ID.
     */
    private void saveQueryAndGoToDetails(String ques) {

        if (ques.length() != 0 && !ques.isEmpty()) {

            // inserting the history data to cloud db...
            QuestionInfor questionInfor = QuestionFactory.createQuestionInfor(ques);

            if (questionCloudDBZoneWrapper != null) {
                // Posting defers the upsert to a later turn of the main thread; it still runs on
                // the UI thread.
                mHandler.post(() -> {
                    questionCloudDBZoneWrapper.upsertQuestionInfors(questionInfor);
                });
            }

            /// save to the local db and go to the details
            mHistoryDatabaseManager.insertUserQueryToDb(ques);

            Intent detailsIntent = new Intent(HomeActivity.this, DetailsActivity.class);
            detailsIntent.putExtra(ApiEndpoints.INTENT_USERQUERY_ID, ques);

            startActivity(detailsIntent);


        }
    }


    private void animateLogo() {
        Animation aniRotateClk = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
        logoSymbolImg.startAnimation(aniRotateClk);
    }

    /**
     * Fetches suggestion questions once per onCreate. Each element of the response's items array
     * contributes its question string as a new Question.
     */
    private void getSuggestions() {
        suggestionsList = new ArrayList<>();
        ApiRequest.get(ApiEndpoints.QUESTION_SUGGESTIONS_ENDPOINT)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJsonObject(new JsonResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, "Response Received :: ");

                        try {
                            JSONArray itemsJsonArray = response.getJSONArray("items");
                            for (int i = 0; i < itemsJsonArray.length(); i++) {
                                JSONObject itemsJsonObject = itemsJsonArray.getJSONObject(i);
                                String qs = itemsJsonObject.getString("question");

                                Question question = new Question();
                                question.setQsn(qs);
                                suggestionsList.add(question);
                            }


                        } catch (JSONException e) {
                            // A malformed item stops the loop, but questions already added stay in
                            // suggestionsList.
                            e.printStackTrace();
                            Logger.printd(TAG, e.getMessage() + "");
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        // On a network or server error the list stays empty, so filtering shows
                        // nothing.
                        Logger.printd(TAG, error.getErrorDetail() + "");
                    }
                });
    }

    /**
     * Rebuilds the search list from suggestionsList with a case-insensitive substring match:
     * "RAIN" becomes "rain" and matches "Will it rain today?". The history label is hidden because
     * these rows are suggestions, not saved queries.
     */
    private void showSearchRecomendations(String ques) {

        historyQuestionsList.clear();

        historyLabelLinearLayout.setVisibility(View.GONE);

        for (int i = 0; i < suggestionsList.size(); i++) {
            String queryTxt = ques.toLowerCase().trim();
            Boolean doesExist = suggestionsList.get(i).getQsn().toLowerCase().trim().contains(queryTxt);
            if (doesExist) {
                historyQuestionsList.add(suggestionsList.get(i));
            }

        }

        // A new adapter is bound on every keystroke instead of updating the previous one.
        historyQuestionAdapter = new HistoryQuestionAdapter(this, historyQuestionsList, false,questionCloudDBZoneWrapper);
        historySearchesRecyclerView.setAdapter(historyQuestionAdapter);
        historyQuestionAdapter.notifyDataSetChanged();

    }

    private void initFonts() {

        Typeface tf = ResourcesCompat.getFont(this, R.font.jetbrains_mono_medium);
        seerMottoTxt.setTypeface(tf);

    }

    @Override
    public void onMLLanguageReceived(String results) {
        // Posted to the main handler, so the log runs on the UI thread whatever thread calls this.
        mHandler.post(() -> {
            Logger.printd(TAG, "onMLLanguageReceived : " + results);
        });
    }

    @Override
    public void onMLLanguagenError(String results) {

    }

    @Override
    public void onSubscribeQuestion(List<QuestionInfor> questionInfors) {

    }

    @Override
    public void onSubscribeQuestionError(String errorMessage) {

    }
}
