// Stands in for HMS Network Kit's Request (not served here): a method, a URL and an optional
// JSON body, held as an OkHttp request.
package com.huawei.hms.network.httpclient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Request {
    final okhttp3.Request okHttpRequest;

    private Request(okhttp3.Request okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private String jsonBody;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * The body, sent as application/json.
         */
        public Builder requestBody(String jsonBody) {
            this.jsonBody = jsonBody;
            return this;
        }

        public Request build() {
            RequestBody body = jsonBody == null ? null
                    : RequestBody.create(jsonBody, MediaType.get("application/json; charset=utf-8"));
            return new Request(new okhttp3.Request.Builder().url(url).method(method, body).build());
        }
    }
}
