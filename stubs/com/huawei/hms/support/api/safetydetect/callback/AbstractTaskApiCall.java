package com.huawei.hms.support.api.safetydetect.callback;

import android.content.Context;

import com.huawei.hms.support.api.safetydetect.exception.SafetyDetectException;

/**
 * Stand-in for the HMS Safety Detect SDK's base of one call to HMS Core: it holds the call's
 * context, URI, request and flag, and a subclass turns HMS Core's answer into a response.
 */
public abstract class AbstractTaskApiCall<T> {
    private final Context context;

    private final String uri;

    private final String request;

    private final boolean flag;

    public AbstractTaskApiCall(Context context, String uri, String request, boolean flag) {
        this.context = context;
        this.uri = uri;
        this.request = request;
        this.flag = flag;
    }

    public abstract T newResponse(String json, int rtnCode, String errorReason) throws SafetyDetectException;
}
