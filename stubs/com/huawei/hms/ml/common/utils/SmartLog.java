package com.huawei.hms.ml.common.utils;

import android.util.Log;

/**
 * Stand-in for the HMS ML SDK's logger: writes to the Android log.
 */
public class SmartLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
