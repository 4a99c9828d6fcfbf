/*
 * Bottom dialog of share targets: every tap sends the same plain-text ACTION_SEND intent, built
 * from ShareData, through the host activity. It then reports the target's position and closes.
 * shareData and either activity or fragment must be set before a tap, as they are read without
 * checks.
 */
package com.velvenix.flow.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenix.flow.R;
import com.velvenix.flow.po.response.ShareData;
import com.velvenix.flow.ui.activity.BaseActivity;

/**
 * 分享到：微信好友(0) / 朋友圈(1) / QQ(2)，通过系统分享发出标题、描述和链接
 */
public class ShareBottomDialog extends DialogFragment implements View.OnClickListener {

    private ShareData shareData;
    /**
     * Preferred host for starting the share; the fragment's activity is used only when this is
     * null.
     */
    private BaseActivity activity;
    private Fragment fragment;
    private OnShareListener onShareListener;

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void show(FragmentManager manager) {
        show(manager, "ShareBottomDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_moments).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for the WeChat friend choice, which has no case.
        int position = 0;
        switch (v.getId()) {
            case R.id.tv_share_moments:
                position = 1;
                break;
            case R.id.tv_share_qq:
                position = 2;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Plain text so any app handling ACTION_SEND can take it; the chosen position does not
        // change the intent.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
        // For title T, desc D and content U, the text is three lines: T, D, U.
        intent.putExtra(Intent.EXTRA_TEXT, shareData.getTitle() + "\n" + shareData.getDesc() + "\n" + shareData.getContent());
        Activity host = activity != null ? activity : fragment.getActivity();
        host.startActivity(intent);
        // The listener is optional; without it the share still goes out.
        if (onShareListener != null) {
            onShareListener.onShare(position);
        }
        // The dialog closes whichever target was tapped.
        dismiss();
    }

    public interface OnShareListener {
        void onShare(int position);
    }
}
