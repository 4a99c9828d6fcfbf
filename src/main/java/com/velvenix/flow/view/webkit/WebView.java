/*
 * The settings are applied in the constructor, so every instance, BrowserLayout's included, has
 * them from creation.
 */
package com.velvenix.flow.view.webkit;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * 开启JavaScript，链接在本WebView内打开
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
