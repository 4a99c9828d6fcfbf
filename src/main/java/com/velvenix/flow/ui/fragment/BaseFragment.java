/*
 * Implements the BaseView callbacks that presenters use, once for every fragment: messages go to
 * ToastUtil, the loading state goes to a StyledDialog, and everything is shown on the activity
 * that getActivity() returns at call time.
 */
package com.velvenix.flow.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.velvenix.flow.util.ToastUtil;
import com.velvenix.flow.view.BaseView;
import com.hss01248.dialog.StyledDialog;

/**
 * fragment基类
 */
public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showError(String msg) {
        StyledDialog.buildLoading(msg).setActivity(getActivity()).show();
    }

    @Override
    public void showProgress() {
        // dismissProgress closes it
        StyledDialog.buildLoading("加载中...").setActivity(getActivity()).show();
    }

    @Override
    public void dismissProgress() {
        StyledDialog.dismissLoading();
    }

    @Override
    public Activity getHostActivity() {
        // This is null while the fragment is not attached to an activity.
        return getActivity();
    }

    public void showEmpty() {
    }

    public void hideLoading() {
    }
}
