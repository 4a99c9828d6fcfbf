package com.velvenix.flow.view;

/**
 * Attached by SharePresenter. It adds only showLoading, with no hide method.
 */
public interface LoadingView extends BaseView {
    void showLoading();
}
