// Stands in for HMS Network Kit's Response (not served here): the body of an answer.
package com.huawei.hms.network.httpclient;

public class Response {
    private final String body;

    Response(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
