package com.velvenix.flow.view;

import android.app.Activity;

/**
 * Required by PaymentManager, which pays through getHostActivity and calls onPaySuccess after
 * success.
 */
public interface ActivityAwareView extends BaseView {
    void onPaySuccess();
    @Override
    Activity getHostActivity();
}
