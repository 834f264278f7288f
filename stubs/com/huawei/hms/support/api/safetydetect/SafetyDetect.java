package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

/**
 * Stand-in for the HMS Safety Detect SDK's entry point.
 */
public class SafetyDetect {
    public static SafetyDetectClient getClient(Context context) {
        return new SafetyDetectClient(context);
    }
}
