/*
 * Creates a screen that inflates activity_dummy on creation. makePostRequest builds a JSON body
 * with a fixed id and two flags and posts it through ApiRequest to the "/api/files/editfile" path.
 * It then reads the finished, error and errorMessage fields of the reply to decide which toast to
 * show.
 */
package com.selrovex.seer.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.common.Priority;
import com.selrovex.seer.R;

import networking.ApiRequest;

import errors.ApiError;

import listeners.JsonResponseListener;

import utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DummyActivity extends androidx.appcompat.app.AppCompatActivity {
    private static String TAG = DummyActivity.class.getSimpleName();

    private void makePostRequest() {

        String id = "jr3sg";

        // A failed put is only printed, so the request is still sent with whatever fields were
        // added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isNewUpdate", false);
            jsonObject.put("id", id);
            jsonObject.put("isFileInforFilled", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Prepending "" to the literal leaves the path unchanged; the request carries the JSON
        // body, tag "test" and MEDIUM priority, and expects a JSON object reply.
        ApiRequest.post("" + "/api/files/editfile")
                .addJsonBody(jsonObject)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJsonObject(new JsonResponseListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Response Received :: ");
                        try {
                            // Each getter throws JSONException when its field is missing or has
                            // the wrong type; the catch below logs it and no toast appears.
                            boolean finished = response.getBoolean("finished");
                            boolean error = response.getBoolean("error");
                            String errorMessage = response.getString("errorMessage");

                            Logger.printd(TAG, "finished : " + finished);
                            Logger.printd(TAG, "error : " + error);
                            Logger.printd(TAG, "errorMessage : " + errorMessage);


                            // The error flag is checked first, so a reply with error=true and
                            // finished=true shows only the error message and returns.
                            if (error) {
                                Toast.makeText(DummyActivity.this.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                                Logger.printd(TAG, errorMessage);
                                return;
                            }
                            if (finished) {
                                Logger.printd(TAG, "finished yes yes");
                                Toast.makeText(DummyActivity.this.getApplicationContext(), "File Details have been updated successfully", Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.printd(TAG, "" + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);
    }
}
