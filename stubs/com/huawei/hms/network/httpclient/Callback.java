// Stands in for HMS Network Kit's Callback (not served here): the answer of an enqueued Submit.
package com.huawei.hms.network.httpclient;

public interface Callback {
    void onResponse(Submit submit, Response response);

    void onFailure(Submit submit, Throwable throwable);
}
