package com.velvenix.flow.view;

/**
 * Adds showLoading and hideLoading beside showProgress and dismissProgress.
 */
public interface ProgressView extends BaseView {
    void showLoading();
    void hideLoading();
}
