/*
 * Exercises the link safety check on two screens. The capability screen checks its own link. The
 * web-result screen reads a link from its intent extra, waits for the check's callback and only
 * then decides whether to load the page. Each test polls the captured log with Wait until the
 * expected callback message appears, then inspects the WebView through its Robolectric shadow.
 */
package com.selrovex.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selrovex.seer.activities.WebViewActivity;
import com.selrovex.seer.capabilities.HmsSafetyDetectActivity;

import constants.ApiEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Wait;
import webview.UrlWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class SafetyDetectTest {

    @Test
    public void safetyDetectScreenLogsNoThreatsForItsLink() throws Exception {
        Robolectric.buildActivity(HmsSafetyDetectActivity.class).setup();
        Wait.until(Wait.logged("HmsSafetyDetectActivity", "onUrlCheckResultReceived success : no threats", 1));
    }

    @Test
    public void webResultPageLoadsASafeLinkAfterItsCheck() throws Exception {
        WebView webView = openWebResult("https://docs.python.org/3/").findViewById(R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof UrlWebViewClient);
        Wait.until(Wait.logged("WebViewActivity", "msg : no threats", 1));
        // The loaded URL must equal the extra exactly, and it is read only after the "no threats"
        // message was logged.
        assertEquals("https://docs.python.org/3/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webResultPageLogsTheThreatOfABadHostAndLeavesItUnloaded() throws Exception {
        WebView webView = openWebResult("https://phishing.test/login").findViewById(R.id.webview);
        Wait.until(Wait.logged("WebViewActivity", "msg : phishing", 1));
        // A null last-loaded URL shows the page was never loaded once a threat was reported.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webResultPageLogsAnErrorForAMalformedLink() throws Exception {
        openWebResult("not a link");
        // Text that is not a URL reaches the error callback, which logs the offending text after
        // its prefix.
        Wait.until(Wait.logged("WebViewActivity", "onUrlCheckResultError() : Malformed URL: not a link", 1));
    }

    private static WebViewActivity openWebResult(String link) {
        // ACTION_VIEW with the link under the intent key the screen reads; setup runs create,
        // start and resume before the test starts polling for the result.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(ApiEndpoints.INTENT_WEBLINK_ID, link);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
