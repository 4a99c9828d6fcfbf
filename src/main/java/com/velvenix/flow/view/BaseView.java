package com.velvenix.flow.view;

import android.app.Activity;

/**
 * Common callbacks every screen supplies. getHostActivity returns the host Activity.
 */
public interface BaseView {
    void showToast(String message);
    void showError(String message);
    void showProgress();
    void dismissProgress();
    Activity getHostActivity();
}
