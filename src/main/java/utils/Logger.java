package utils;

import android.util.Log;

/**
 * The app's one debug log call.
 */
public class Logger {
    public static void printd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
