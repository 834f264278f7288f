package com.selrovex.seer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selrovex.seer.activities.WebViewActivity;
import com.selrovex.seer.capabilities.HmsSafetyDetectActivity;

import constants.ApiEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SafetyDetectTest {

    @Test
    public void safetyDetectScreenLogsNoThreatsForItsLink() throws Exception {
        Robolectric.buildActivity(HmsSafetyDetectActivity.class).setup();
        assertTrue(waitForLog("HmsSafetyDetectActivity", "onUrlCheckResultReceived success : no threats"));
    }

    @Test
    public void webResultPageLogsTheThreatOfABadHost() throws Exception {
        openWebResult("https://phishing.test/login");
        assertTrue(waitForLog("WebViewActivity", "msg : phishing"));
    }

    @Test
    public void webResultPageLogsAnErrorForAMalformedLink() throws Exception {
        openWebResult("not a link");
        assertTrue(waitForLog("WebViewActivity", "onUrlCheckResultError() : Malformed URL: not a link"));
    }

    private static void openWebResult(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(ApiEndpoints.INTENT_WEBLINK_ID, link);
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /** Runs the main looper until the message is logged under the tag, for at most 10 seconds. */
    private static boolean waitForLog(String tag, String message) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.equals(message)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
