package com.velvenix.flow.view;

/**
 * Attached by SharePresenter. It adds onFeedbackSent.
 */
public interface LoadingView extends BaseView {
    void onFeedbackSent();
}
