/*
 * Checks that WeChat's pay answers reach WxPayManager's callback once each: each pay starts
 * WXPayEntryActivity, which is then created twice with the same intent. Answers 0, -2 and -1 must
 * give exactly "ok cancel error3 ". So 0 maps to onSuccess, -2 to onCancel and -1 to onError(3),
 * and the second creation adds nothing.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvenix.flow.pay.wechat.WxPayManager;
import com.velvenix.flow.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** WeChat's answer comes back through WXPayEntryActivity to WxPayManager's callback, once per pay. */
public class WxPayTest extends AppTest {
    /**
     * A pay order as JSON, passed unchanged to pay() for each answer.
     */
    private static final String ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"19\",\"prepayid\":\"wx2\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"S1\"}";

    @Test
    public void answerReachesTheCallbackOnce() {
        final StringBuilder seen = new StringBuilder();
        WxPayManager.WxPayCallback callback = new WxPayManager.WxPayCallback() {
            public void onSuccess() {
                seen.append("ok ");
            }

            public void onCancel() {
                seen.append("cancel ");
            }

            public void onError(int status) {
                seen.append("error").append(status).append(' ');
            }
        };
        // Clearing the static instance lets createInstance bind to this test's activity even if an
        // earlier test made one.
        ReflectionHelpers.setStaticField(WxPayManager.class, "instance", null);
        WXAPIFactory.setWXAppInstalled(true);
        try {
            WxPayManager.createInstance(Robolectric.buildActivity(Activity.class).setup().get());
            int[] answers = {0, -2, -1};
            for (int answer : answers) {
                WXAPIFactory.setNextErrCode(answer);
                WxPayManager.getInstance().pay(ORDER, callback);
                Intent result = started();
                assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
                Robolectric.buildActivity(WXPayEntryActivity.class, result).create();
                Robolectric.buildActivity(WXPayEntryActivity.class, result).create();
            }
            assertEquals("ok cancel error3 ", seen.toString());
        } finally {
            // Puts the installed flag back so later tests see WeChat as not installed.
            WXAPIFactory.setWXAppInstalled(false);
        }
    }
}
