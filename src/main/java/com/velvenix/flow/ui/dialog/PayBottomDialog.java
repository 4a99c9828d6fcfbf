/*
 * Bottom dialog with two pay choices: a tap calls the listener's matching method and always closes
 * the dialog. The listener must be set before showing, since it is called without a null check.
 */
package com.velvenix.flow.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenix.flow.R;

/**
 * 选择支付方式：支付宝 / 微信
 */
public class PayBottomDialog extends DialogFragment implements View.OnClickListener {

    private OnPayTypeListener onPayTypeListener;

    public void setOnPayTypeListener(OnPayTypeListener onPayTypeListener) {
        this.onPayTypeListener = onPayTypeListener;
    }

    public void show(FragmentManager manager) {
        // Shows under a fixed tag.
        show(manager, "PayBottomDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; both choices share this click handler.
        View view = inflater.inflate(R.layout.dialog_pay, null);
        view.findViewById(R.id.tv_pay_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_wechat).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_alipay:
                // The Alipay choice maps to onPayTypeOne and WeChat to onPayTypeTwo.
                onPayTypeListener.onPayTypeOne();
                break;
            case R.id.tv_pay_wechat:
                onPayTypeListener.onPayTypeTwo();
                break;
        }
        // Runs after any click, including ids that match no case.
        dismiss();
    }

    public interface OnPayTypeListener {
        void onPayTypeOne();

        void onPayTypeTwo();
    }
}
