/*
 * Receives the WeChat pay result intent, hands it to WxPayManager's API with the manager as
 * handler, and finishes at once without showing anything.
 */
package com.velvenix.flow.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.velvenix.flow.pay.wechat.WxPayManager;

/**
 * 微信支付结果回调页
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayManager.getInstance().getApi().handleIntent(getIntent(), WxPayManager.getInstance());
        finish();
    }
}
