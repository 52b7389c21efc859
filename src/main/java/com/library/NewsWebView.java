/*
 * WebView that shows an HTML string passed in, rather than loading a URL.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 新闻正文与协议页面的WebView
 */
public class NewsWebView extends WebView {
    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示HTML正文 */
    public void loadContent(String html) {
        // The base and history URLs are null, and the string is read as UTF-8 HTML.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
