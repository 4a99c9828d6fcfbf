/*
 * A vertical LinearLayout that creates a WebView from this package, filling the whole layout, and
 * loads URLs with extra request headers.
 */
package com.velvenix.flow.view.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * 承载WebView的布局
 */
public class BrowserLayout extends LinearLayout {

    private WebView webView;

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This is com.velvenix.flow.view.webkit.WebView, so JavaScript is on and links stay inside
        // it.
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void load(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
