// Stands in for HMS Network Kit's HttpClient (com.huawei.hms.network.httpclient, not served here):
// submits requests through OkHttp.
package com.huawei.hms.network.httpclient;

import okhttp3.OkHttpClient;

public class HttpClient {
    private final OkHttpClient okHttpClient = new OkHttpClient();

    private HttpClient() {
    }

    /**
     * Prepares the request for sending; nothing goes out until the submit is enqueued.
     */
    public Submit newSubmit(Request request) {
        return new Submit(okHttpClient.newCall(request.okHttpRequest));
    }

    public static class Builder {
        public HttpClient build() {
            return new HttpClient();
        }
    }
}
