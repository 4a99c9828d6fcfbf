package com.velvenix.flow.view;

/**
 * Adds onCodeSent and onLoggedIn beside showProgress and dismissProgress.
 */
public interface ProgressView extends BaseView {
    void onCodeSent();
    void onLoggedIn();
}
