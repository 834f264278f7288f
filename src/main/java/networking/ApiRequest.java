package networking;

import com.androidnetworking.common.Priority;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.executor.ExecutorHolder;
import app.executor.ExecutorSupplier;
import errors.ApiError;
import http.Response;
import listeners.JsonResponseListener;
import task.PriorityRunnable;

/**
 * A JSON request in the Fast Android Networking style: ApiRequest.get(url) or post(url), then
 * the builder's setters, build() and getAsJsonObject(listener). The exchange runs on the I/O
 * executor by priority; the listener is called on the main thread.
 */
public class ApiRequest {
    private final String method;
    private final String url;
    private JSONObject body;
    private Object tag;
    private Priority priority = Priority.MEDIUM;

    private ApiRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static Builder get(String url) {
        return new Builder("GET", url);
    }

    public static Builder post(String url) {
        return new Builder("POST", url);
    }

    public static class Builder {
        private final ApiRequest request;

        private Builder(String method, String url) {
            request = new ApiRequest(method, url);
        }

        public Builder addJsonBody(JSONObject body) {
            request.body = body;
            return this;
        }

        public Builder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        public Builder setPriority(Priority priority) {
            request.priority = priority;
            return this;
        }

        public ApiRequest build() {
            return request;
        }
    }

    /**
     * Queues the request; a 2xx answer holding a JSON object reaches onResponse, anything else
     * (error status, unreachable host, bad JSON) reaches onError.
     */
    public void getAsJsonObject(JsonResponseListener listener) {
        ExecutorSupplier supplier = ExecutorHolder.getInstance().getSupplier();
        supplier.getIoExecutor().submit(new PriorityRunnable(priority) {
            @Override
            public void run() {
                try {
                    Response response = new HttpCall(method, url, body).execute();
                    if (response.code < 200 || response.code >= 300) {
                        deliverError(new ApiError("HTTP " + response.code + ": " + response.body, null));
                        return;
                    }
                    JSONObject answer = new JSONObject(response.body);
                    supplier.getMainExecutor().execute(() -> listener.onResponse(answer));
                } catch (IOException | JSONException e) {
                    deliverError(new ApiError(e.toString(), e));
                }
            }

            private void deliverError(ApiError error) {
                supplier.getMainExecutor().execute(() -> listener.onError(error));
            }
        });
    }
}
