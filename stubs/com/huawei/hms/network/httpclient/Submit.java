// Stands in for HMS Network Kit's Submit (not served here): one request ready to be sent.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public class Submit {
    private final okhttp3.Call call;

    Submit(okhttp3.Call call) {
        this.call = call;
    }

    /**
     * Sends the request in the background; the callback is called on OkHttp's thread.
     */
    public void enqueue(Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(Submit.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try (response) {
                    callback.onResponse(Submit.this, new Response(response.body().string()));
                }
            }
        });
    }
}
