package com.huawei.hms.support.api.entity.safetydetect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the HMS Safety Detect SDK's answer to "is app verification enabled": the answer's
 * JSON with its return code and error reason.
 */
public class VerifyAppsCheckEnabledResp {
    private final JSONObject json;

    private int rtnCode;

    private String errorReason;

    public VerifyAppsCheckEnabledResp(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
