/*
 * Wraps one prepared OkHttp call. The constructor builds it, execute runs it blocking and copies
 * out the status and body text, and abort cancels it.
 */
package networking;

import org.json.JSONObject;

import java.io.IOException;

import app.network.Call;
import http.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP exchange through OkHttp; a JSON body, when given, is sent as the request body.
 */
public class HttpCall implements Call {
    /**
     * One client shared by all calls, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final okhttp3.Call call;

    public HttpCall(String method, String url, JSONObject body) {
        // GET requests must pass null here, because OkHttp rejects a body for GET.
        RequestBody requestBody = body == null ? null : RequestBody.create(body.toString(), JSON);
        call = client.newCall(new Request.Builder().url(url).method(method, requestBody).build());
    }

    @Override
    public void abort() {
        call.cancel();
    }

    @Override
    public Response execute() throws IOException {
        // try-with-resources closes the OkHttp response, freeing its connection, once the body has
        // been read into a string.
        try (okhttp3.Response response = call.execute()) {
            return new Response(response.code(), response.body().string());
        }
    }
}
