/*
 * Exposes a share call to a WebView page. The page passes a title, description, icon and content,
 * and the bridge opens the share bottom sheet on the given activity with those values.
 */
package com.velvenix.flow.auth;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.velvenix.flow.po.response.ShareData;
import com.velvenix.flow.ui.activity.BaseActivity;
import com.velvenix.flow.ui.dialog.ShareBottomDialog;

public class ShareBridge {

    private BaseActivity activity;

    public ShareBridge(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked as a JavaScript interface so page scripts can call it. Title, desc and content must
     * be non-empty, or only a failure toast appears; icon may be empty.
     */
    @JavascriptInterface
    public void share(final String title, final String desc, final String icon, final String content) {
        // Called on the bridge's thread; the toast and the dialog are shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(content)){
                    activity.showToast("分享失败");
                    return;
                }
                ShareBottomDialog dialog = new ShareBottomDialog();
                ShareData data = new ShareData();
                data.setTitle(title);
                data.setDesc(desc);
                data.setIcon(icon);
                data.setContent(content);
                data.setType("5");
                dialog.setShareData(data);
                dialog.setActivity(activity);
                dialog.show(activity.getSupportFragmentManager());

            }
        });
    }

}
