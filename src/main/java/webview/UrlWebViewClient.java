package webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links a page follows inside the WebView instead of handing them to a browser.
 */
public class UrlWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load the URL itself
        return false;
    }
}
