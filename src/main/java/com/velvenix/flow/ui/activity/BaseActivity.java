/*
 * Base for the app's screens: it implements the shared view callbacks with a toast helper and a
 * StyledDialog loading dialog, hooks analytics into onPause and onResume, and styles the status
 * bar whenever a layout is set. Subclasses call setContentView first; only then can setTitleText
 * and initBackButton find the title-bar views by id in that layout.
 */
package com.velvenix.flow.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.velvenix.flow.R;
import com.velvenix.flow.util.StatusBarUtil;
import com.velvenix.flow.util.ToastUtil;
import com.velvenix.flow.view.BaseView;
import com.hss01248.dialog.StyledDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * activity基类
 *
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    private void initStatusBar() {
        // The two branches cover every version; above KITKAT the bar is also coloured black before
        // the mode is set.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarMode(this, null);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarColor(this, Color.BLACK, 0);
            StatusBarUtil.setStatusBarMode(this, null);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showError(String msg) {
        // Errors go through the same loading-dialog builder as showProgress, not through a toast.
        StyledDialog.buildLoading(msg).setActivity(this).show();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void dismissProgress() {
        StyledDialog.dismissLoading();
    }

    public void setTitleText(String title) {
        // Returns quietly when the current layout has no title_center view.
        TextView titleTv = (TextView) findViewById(R.id.title_center);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    @Override
    public void showProgress() {
        // dismissProgress closes it
        StyledDialog.buildLoading("加载中...").setActivity(this).show();
    }

    public void initBackButton() {
        // Unlike setTitleText there is no null check, so the layout must contain title_back or
        // this throws a NullPointerException.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics SDK records each span in which the
        // screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Styling runs after the layout is inflated, and is re-applied on every
        // setContentView(int) call.
        super.setContentView(layoutResID);
        initStatusBar();
    }
}
