/*
 * Checks the app's WebViews through Robolectric's shadow, which records the last loaded url, its
 * extra headers and the added JavaScript interfaces. The detail test opens the first activity in
 * MainActivity's list, shares it to moments and reads the server's share log. The WebkitActivity
 * tests show that a backend page gets the header-encrypt-code header and an android bridge, while
 * another url gets neither.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvenix.flow.auth.ShareBridge;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.ui.activity.ActivityDetailActivity;
import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.ui.activity.SpalishActivity;
import com.velvenix.flow.ui.activity.WebkitActivity;
import com.velvenix.flow.view.webkit.BrowserLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Web pages: an activity's detail page with its share, and any page opened in WebkitActivity with its JS bridge, given to the backend's pages only. */
public class WebTest extends AppTest {

    private static WebView webView(Activity activity) {
        return ((BrowserLayout) activity.findViewById(R.id.browser)).getWebView();
    }

    /** Makes a page script's call as the WebView does: on the bridge's own thread. */
    private static void fromScript(Runnable call) throws InterruptedException {
        // WebView calls JavaScript interface methods on a background thread, so the code under
        // test must hand UI work to the main thread. join waits for the call, and settle() follows
        // so that work has run before the asserts.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        settle();
    }

    @Test
    public void activityDetailLoadsWithHeadersAndReportsAShare() throws Exception {
        MainActivity main = start(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.lv_list);
        // Row 0 is the first activity in the list, which the title check below expects to be
        // 流量红包雨.
        list.performItemClick(null, 0, 0);
        Activity detail = next();
        assertEquals(ActivityDetailActivity.class, detail.getClass());
        String url = shadowOf(webView(detail)).getLastLoadedUrl();
        assertTrue(url, url.contains("/flow_v3_service/act/"));
        assertTrue(shadowOf(webView(detail)).getLastAdditionalHttpHeaders().containsKey("header-encrypt-code"));
        assertEquals("流量红包雨", ((TextView) detail.findViewById(R.id.title_center)).getText().toString());

        click(detail.findViewById(R.id.iv_title_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_moments));
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        // shareType 1 is what the server logs for the moments button clicked above; shareUrl is
        // the loaded url and shareCode is non-empty.
        JsonObject log = server.shareLogs().get(0);
        assertEquals(url, log.get("shareUrl").getAsString());
        assertEquals(1, log.get("shareType").getAsInt());
        assertTrue(log.get("shareCode").getAsString().length() > 0);

        // The detail activity itself is the object registered under the name android.
        final ActivityDetailActivity script = (ActivityDetailActivity) shadowOf(webView(detail)).getJavascriptInterface("android");
        // Taking the latest dialog first lets assertNotSame prove that the script's share opened a
        // new dialog rather than leaving the earlier one as latest.
        Dialog before = ShadowDialog.getLatestDialog();
        fromScript(new Runnable() {
            @Override
            public void run() {
                script.share();
            }
        });
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPageLoadsWithTheAppsHeadersAndSharesFromItsScript() throws Exception {
        click(start(SpalishActivity.class).findViewById(R.id.tv_protocol));
        Activity page = next();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_center)).getText().toString());
        // This backend page loads with the app's headers and gets the bridge, unlike the page in
        // the last test.
        assertEquals(UrlConfig.SERVICE_FLOW_URL, shadowOf(webView(page)).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView(page)).getLastAdditionalHttpHeaders();
        assertTrue(headers.get("header-encrypt-code").contains("\"channel\":\"official\""));
        assertTrue(headers.get("User-Agent").startsWith("Mozilla/5.0"));
        assertEquals("no-referrer-when-downgrade", headers.get("Referrer-Policy"));

        final ShareBridge bridge = (ShareBridge) shadowOf(webView(page)).getJavascriptInterface("android");
        fromScript(new Runnable() {
            @Override
            public void run() {
                // With an empty description the bridge gives up with the 分享失败 toast; the next call
                // supplies one, gets the share dialog, and the shared text carries it.
                bridge.share("标题", "", "", "http://example.invalid/s");
            }
        });
        assertEquals("分享失败", toast());
        fromScript(new Runnable() {
            @Override
            public void run() {
                bridge.share("标题", "描述", "", "http://example.invalid/s");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_share_wechat));
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).contains("描述"));
    }

    @Test
    public void aPageOffTheBackendGetsNeitherTheUsersHeaderNorTheBridge() {
        // An example.invalid url is off the backend, so neither the header nor the android
        // interface is added.
        Activity page = start(WebkitActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebkitActivity.class)
                .putExtra("url", "http://example.invalid/page").putExtra("layout_title", "活动"));
        assertEquals("http://example.invalid/page", shadowOf(webView(page)).getLastLoadedUrl());
        assertFalse(shadowOf(webView(page)).getLastAdditionalHttpHeaders().containsKey("header-encrypt-code"));
        assertNull(shadowOf(webView(page)).getJavascriptInterface("android"));
    }
}
