package com.velvenix.flow.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.velvenix.flow.util.ToastUtil;
import com.velvenix.flow.view.BaseView;
import com.hss01248.dialog.c_2;

/**
 * fragment基类
 */
public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void showToast(String msg) {
        ToastUtil.show2(getActivity(), msg);
    }

    @Override
    public void showError(String msg) {
        c_2.a(msg).a(getActivity()).a();
    }

    @Override
    public void showProgress() {
        // dismissProgress closes it
        c_2.a("加载中...").a(getActivity()).a();
    }

    @Override
    public void dismissProgress() {
        c_2.c();
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    public void showEmpty() {
    }

    public void hideLoading() {
    }
}
