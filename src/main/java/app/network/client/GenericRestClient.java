/*
 * Turns a user query into one of three server answers: an explanation, a code sample with its
 * language, or a list of web results. Each request POSTs the same JSON body through the post
 * helper and parses the JSON object that ApiRequest hands back. Each request ends in one callback
 * method: the Received one when the expected keys are present, or the Error one when parsing
 * throws or ApiRequest reports a failure. In both error paths the message is logged first through
 * logged.
 */
package app.network.client;

import android.content.Context;

import com.androidnetworking.common.Priority;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import callbacks.GenericClientCallback;
import constants.ApiEndpoints;
import errors.ApiError;
import listeners.JsonResponseListener;
import models.WebItem;
import networking.ApiRequest;
import utils.LanguageClass;
import utils.Logger;

/**
 * Sends FuckActivity's three requests through ApiRequest and hands the answers, on the main
 * thread, to the callback. A missing key or a failed request reaches the matching error method.
 */
public class GenericRestClient {
    /**
     * Tag on every debug line this class writes, taken from the class name.
     */
    private static String TAG = GenericRestClient.class.getSimpleName();
    private GenericClientCallback callback;
    /**
     * Maps the server's language name for the code answer, e.g. "c++" to "cpp".
     */
    private LanguageClass mLanguageClass = new LanguageClass();

    public GenericRestClient(Context context, GenericClientCallback callback) {
        // Every answer of every request below goes to this one callback.
        this.callback = callback;
    }

    /**
     * POSTs {"userQuery": userQuery} to the url with FuckActivity's tag and priority.
     */
    private void post(String url, String userQuery, JsonResponseListener listener) {
        JSONObject jsonObjectQuery = new JSONObject();
        try {
            jsonObjectQuery.put("userQuery", userQuery);
        } catch (JSONException e) {
            Logger.printd(TAG, "jsonException : " + e.getMessage());
        }
        // The exchange runs on ApiRequest's I/O executor, so post returns at once and the listener
        // runs later on the main thread.
        ApiRequest.post(url)
                .addJsonBody(jsonObjectQuery)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJsonObject(listener);
    }

    /**
     * Logs the message and returns it as the error text. Concatenating with "" turns a null
     * message into "null", so callbacks never receive null.
     */
    private static String logged(String error) {
        Logger.printd(TAG, "" + error);
        return "" + error;
    }

    public void getGenericExplanation(String userQuery) {
        post(ApiEndpoints.EXPLANATION_ENDPOINT, userQuery, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Either nested lookup throws JSONException when its key is missing, e.g.
                    // {"extractedData":{}} goes to onGenericExplanationError.
                    callback.onGenericExplanationReceived(response.getJSONObject("extractedData").getString("explanation"));
                } catch (JSONException e) {
                    callback.onGenericExplanationError(logged(e.getMessage()));
                }
            }

            @Override
            public void onError(ApiError error) {
                // Reached for error statuses, unreachable hosts and bodies that are not a JSON
                // object, as ApiRequest reports them.
                callback.onGenericExplanationError(logged(error.getErrorDetail()));
            }
        });
    }

    /**
     * Reports extractedData.code_sample with extractedData.language lower-cased and mapped by
     * LanguageClass.
     */
    public void getGenericCode(String userQuery) {
        post(ApiEndpoints.CODE_ENDPOINT, userQuery, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("extractedData");
                    String code = jsonObject.getString("code_sample");
                    String lang = jsonObject.getString("language");
                    // Lower-casing before the lookup turns "C++" into "c++" and then "cpp".
                    // Unmapped names such as "python" pass through unchanged.
                    callback.onGenericCodeReceived(mLanguageClass.getLanguageRepresantation(lang.toLowerCase()), code);
                } catch (JSONException e) {
                    callback.onGenericCodeError(logged(e.getMessage()));
                }
            }

            @Override
            public void onError(ApiError error) {
                callback.onGenericCodeError(logged(error.getErrorDetail()));
            }
        });
    }

    /**
     * Reports items[] as WebItems; an item without link, title or snippet fails the whole answer.
     */
    public void getGenericWebItems(String userQuery) {
        post(ApiEndpoints.WEB_SEARCH_ENDPOINT, userQuery, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("items");
                    ArrayList<WebItem> webItemList = new ArrayList<>();
                    // An empty items array still succeeds and delivers an empty list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        WebItem webItem = new WebItem();
                        webItem.setLink(jsonObject.getString("link"));
                        webItem.setTitle(jsonObject.getString("title"));
                        webItem.setSnippet(jsonObject.getString("snippet"));
                        webItemList.add(webItem);
                    }
                    callback.onGenericWebItemsReceived(webItemList);
                } catch (JSONException e) {
                    callback.onGenericWebItemsError(logged(e.getMessage()));
                }
            }

            @Override
            public void onError(ApiError error) {
                callback.onGenericWebItemsError(logged(error.getErrorDetail()));
            }
        });
    }
}
