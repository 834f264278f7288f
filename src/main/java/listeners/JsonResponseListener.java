/*
 * ApiRequest calls one of these, on the main thread, per request.
 */
package listeners;

import org.json.JSONObject;

import errors.ApiError;

public interface JsonResponseListener {
    void onResponse(JSONObject response);

    void onError(ApiError error);
}
