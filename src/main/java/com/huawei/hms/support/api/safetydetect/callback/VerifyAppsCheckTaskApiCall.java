/*
 * Wraps a Safety Detect task call whose result is a VerifyAppsCheckEnabledResp. newResponse builds
 * that object from the JSON text and copies the return code and error reason onto it. The
 * constructor hands all four arguments to AbstractTaskApiCall unchanged.
 */
package com.huawei.hms.support.api.safetydetect.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.safetydetect.VerifyAppsCheckEnabledResp;
import com.huawei.hms.support.api.safetydetect.exception.SafetyDetectException;

import org.json.JSONException;

public class VerifyAppsCheckTaskApiCall extends AbstractTaskApiCall<VerifyAppsCheckEnabledResp> {
    @Override
    public VerifyAppsCheckEnabledResp newResponse(String json, int rtnCode, String errorReason) throws SafetyDetectException {
        try {
            VerifyAppsCheckEnabledResp verifyAppsCheckEnabledResp = new VerifyAppsCheckEnabledResp(json);
            verifyAppsCheckEnabledResp.setRtnCode(rtnCode);
            verifyAppsCheckEnabledResp.setErrorReason(errorReason);
            return verifyAppsCheckEnabledResp;
        } catch (JSONException e) {
            throw new SafetyDetectException(e.getLocalizedMessage());
        }
    }

    public VerifyAppsCheckTaskApiCall(Context context, String uri, String request, boolean flag) {
        super(context, uri, request, flag);
    }
}
