/*
 * Shows an activity page in the inherited web view and lets the user share it, either from the
 * title bar's right button or from the page's own script through a JavaScript bridge. start packs
 * the page URL, the title and the whole ActivityData into the Intent, and onCreate reads the
 * ActivityData back so share() can build the share payload from it. When the user picks a target
 * in the share dialog, the choice is reported through the presenter, which onCreate attaches
 * before the button or the bridge is set up.
 */
package com.velvenix.flow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.velvenix.flow.R;
import com.velvenix.flow.po.response.ActivityData;
import com.velvenix.flow.po.response.ShareData;
import com.velvenix.flow.presenter.ReportPresenter;
import com.velvenix.flow.presenter.impl.ReportPresenterImpl;
import com.velvenix.flow.ui.dialog.ShareBottomDialog;
import com.velvenix.flow.view.PageView;

public class ActivityDetailActivity extends WebkitActivity implements PageView {

    /**
     * The "activity_data" key must match the one onCreate reads back; activityData itself must be
     * non-null, since its getters are called here.
     */
    public static void start(Context context, ActivityData activityData) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("url", activityData.getJumpUrl());
        intent.putExtra("layout_title", activityData.getTitle());
        intent.putExtra("activity_data", activityData);
        context.startActivity(intent);
    }

    private ImageView titleRightView;
    private ReportPresenter presenter;
    private ActivityData activityData;

    /**
     * Turns the layout's right title image into a share button that calls the same share() the
     * page script can reach.
     */
    private void initShareButton() {
        titleRightView = (ImageView) findViewById(R.id.iv_title_right);
        titleRightView.setVisibility(View.VISIBLE);
        titleRightView.setImageResource(R.drawable.ico_activity_share);
        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ReportPresenterImpl();
        presenter.attachView(this);
        initShareButton();

        // If the Intent carries no such extra, activityData stays null and share() shows a failure
        // toast instead of the dialog.
        activityData = (ActivityData) getIntent().getSerializableExtra("activity_data");
        // exposes share() to the JavaScript of the backend's own page
        if (isOwnPage())
            webView.addJavascriptInterface(this, "android");
    }

    /**
     * The annotation is what lets page script call this once the bridge is added; the title button
     * calls it directly as well.
     */
    @JavascriptInterface
    public void share() {
        // The page's script calls this on the bridge's thread; the dialog is shown on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The share payload is built fresh from activityData on every call, so each tap
                // opens a new dialog.
                if (activityData != null) {
                    ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
                    ShareData shareData = new ShareData();
                    shareData.setTitle(activityData.getTitle());
                    shareData.setDesc(activityData.getContent());
                    shareData.setIcon(activityData.getPic());
                    shareData.setContent(activityData.getShareUrl());
                    shareData.setType("5");
                    shareBottomDialog.setShareData(shareData);
                    shareBottomDialog.setActivity(ActivityDetailActivity.this);
                    shareBottomDialog.setOnShareListener(new ShareBottomDialog.OnShareListener() {
                        @Override
                        public void onShare(int position) {
                            // The dialog passes back the index of the chosen share target, which
                            // is reported with the share code and URL of this activity.
                            presenter.reportShare(activityData.getShareCode(), position, activityData.getShareUrl());
                        }
                    });
                    shareBottomDialog.show(ActivityDetailActivity.this.getSupportFragmentManager());
                } else {
                    showToast("分享失败");
                }
            }
        });
    }
}
