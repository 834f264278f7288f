/*
 * Sends explanation and suggestion requests through one HMS Network Kit HttpClient, built in the
 * constructor and reused for every call. Each call enqueues its request and returns at once. The
 * enqueue callback parses the body into the expected JSON shape and reports either the value or an
 * error message to the HmsClientCallback. Parse failures and transport failures reach the same
 * error method, told apart only by their message.
 */
package app.network.client;

import android.content.Context;
import android.os.Handler;

import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import callbacks.HmsClientCallback;
import constants.ApiEndpoints;
import models.Question;
import utils.Logger;

/**
 * Talks to the Seer server through the HMS Network Kit HttpClient. Answers reach the callback on
 * the network thread; onHmsHttpClientReady is posted to the main looper once the client is built.
 */
public class HmsRestClient {
    private static String TAG = HmsRestClient.class.getSimpleName();
    private HmsClientCallback callback;
    private HttpClient httpClient;

    public HmsRestClient(Context context, HmsClientCallback callback) {
        this.callback = callback;
        // Built with default settings; one client serves both request kinds.
        httpClient = new HttpClient.Builder().build();
        // Posting instead of calling directly means that, when constructed on the main thread,
        // onHmsHttpClientReady runs only after the constructor returns, so the caller can already
        // hold the client.
        new Handler(context.getMainLooper()).post(callback::onHmsHttpClientReady);
    }

    /**
     * POSTs {"userQuery": query} to EXPLANATION_ENDPOINT and reports extractedData.explanation.
     */
    public void httpClientGetHmsExplanation(String userQuery) {
        JSONObject jsonObjectQuery = new JSONObject();
        try {
            jsonObjectQuery.put("userQuery", userQuery);
        } catch (JSONException e) {
            Logger.printd(TAG, "jsonException : " + e.getMessage());
        }
        // Same {"userQuery": ...} body as GenericRestClient, sent as its JSON text.
        Request request = new Request.Builder().url(ApiEndpoints.EXPLANATION_ENDPOINT).method("POST")
                .requestBody(jsonObjectQuery.toString()).build();
        httpClient.newSubmit(request).enqueue(new Callback() {
            @Override
            public void onResponse(Submit submit, Response response) {
                try {
                    // A missing extractedData or explanation key throws JSONException and goes to
                    // onHmsExplanationError.
                    callback.onHmsExplanationReceived(new JSONObject(response.getBody())
                            .getJSONObject("extractedData").getString("explanation"));
                } catch (JSONException e) {
                    // Concatenating with "" turns a null message into the text "null".
                    callback.onHmsExplanationError("" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Submit submit, Throwable throwable) {
                callback.onHmsExplanationError("" + throwable.getMessage());
            }
        });
    }

    /**
     * GETs the url and reports a Question for each items[].question.
     */
    public void httpClientGetHmsSuggestions(String url) {
        // Only the url is set, so the request goes out without a body.
        httpClient.newSubmit(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Submit submit, Response response) {
                try {
                    JSONArray items = new JSONObject(response.getBody()).getJSONArray("items");
                    ArrayList<Question> questions = new ArrayList<>();
                    // One item without a question string ends the loop, and the whole answer
                    // becomes an error.
                    for (int i = 0; i < items.length(); i++) {
                        Question question = new Question();
                        question.setQsn(items.getJSONObject(i).getString("question"));
                        questions.add(question);
                    }
                    callback.onHmsSuggestionsReceived(questions);
                } catch (JSONException e) {
                    callback.onHmsSuggestionError("" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Submit submit, Throwable throwable) {
                callback.onHmsSuggestionError("" + throwable.getMessage());
            }
        });
    }
}
