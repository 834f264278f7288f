package com.selrovex.seer.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows a code sample as local HTML: the code escaped, marked with its language and, when asked,
 * with line numbers. Nothing is loaded from the network.
 */
public class SyntaxHighlighterWebView extends WebView {
    public SyntaxHighlighterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindSyntaxHighlighter(String code, String language, boolean showLineNumbers) {
        StringBuilder html = new StringBuilder("<html><head><style>.ln{color:#999;padding-right:1em}"
                + "</style></head><body><pre><code class=\"language-" + TextUtils.htmlEncode(language) + "\">");
        String[] lines = code.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (showLineNumbers) {
                html.append("<span class=\"ln\">").append(i + 1).append("</span>");
            }
            html.append(TextUtils.htmlEncode(lines[i])).append('\n');
        }
        html.append("</code></pre></body></html>");
        loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
