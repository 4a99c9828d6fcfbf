package com.velvenix.flow.view;

import android.app.Activity;

/**
 * Required by PaymentManager, which pays through getActivity2 and calls onPaySuccess after
 * success.
 */
public interface ActivityAwareView extends BaseView {
    void onPaySuccess();
    @Override
    Activity getActivity2();
}
