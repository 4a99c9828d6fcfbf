/*
 * Shows a web page inside BrowserLayout, taking the URL from the "url" extra and the title from
 * "layout_title". onCreate sets up the web view before loadUrl, because loadUrl uses the
 * browserLayout assigned there. Pages whose URL starts with UrlConfig.getBaseUrl() get ShareBridge
 * exposed to JavaScript as "android", plus a header-encrypt-code header holding the app's header
 * info as JSON. Every page gets fixed User-Agent and Referrer-Policy headers.
 */
package com.velvenix.flow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.auth.ShareBridge;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.view.webkit.BrowserLayout;
import com.velvenix.flow.view.webkit.WebView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WebkitActivity extends BaseActivity {

	protected WebView webView;
	private ShareBridge jsBridge;
	private BrowserLayout browserLayout;

    private String userAgentKey = "User-Agent";
	/**
	 * A desktop Chrome user agent string, sent as an extra header with the load request.
	 */
	private	String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_3) " +
					   "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Safari/537.36";

    private String referrerPolicyKey = "Referrer-Policy";
	private String referrerPolicy = "no-referrer-when-downgrade";

	public static void start(Context context, String url, String title) {
		Intent starter = new Intent(context, WebkitActivity.class);
		starter.putExtra("url", url);
		starter.putExtra("layout_title", title);
		context.startActivity(starter);
	}

	protected void initWebView(){
		browserLayout = (BrowserLayout) findViewById(R.id.browser);
		webView = browserLayout.getWebView();

		//region Js interface
		jsBridge  = new ShareBridge(this);
		// The bridge object is always created but is only registered for pages that pass
		// isOwnPage.
		if (isOwnPage())
			webView.addJavascriptInterface(jsBridge, "android");
		//endregion
	}

	protected void loadUrl() {
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("layout_title");
		//设置请求头信息
		String userJson = new Gson().toJson(MyApplication.getInstance().getHeaderInfo());
		Map<String, String> extraHeaders = new HashMap<>();
		if (isOwnPage())
			extraHeaders.put("header-encrypt-code", userJson);
		extraHeaders.put(userAgentKey, userAgent);
		extraHeaders.put(referrerPolicyKey, referrerPolicy);
		browserLayout.load(url, extraHeaders);
		setTitleText(title);
	}

	/**
	 * Only pages of the app's own backend get the user's header and the JavaScript bridge.
	 */
	protected boolean isOwnPage() {
		String url = getIntent().getStringExtra("url");
		// A null URL, or one not starting with the base URL, is treated as an outside page.
		return url != null && url.startsWith(UrlConfig.getBaseUrl());
	}

	/**
	 * 初始化标题栏
	 */
	protected void initTitleBar(){
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webkit);

		initWebView();
		loadUrl();
		initTitleBar();
	}
}
