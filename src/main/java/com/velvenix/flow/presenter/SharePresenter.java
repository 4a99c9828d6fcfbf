package com.velvenix.flow.presenter;

import com.velvenix.flow.view.LoadingView;

/**
 * sendFeedback takes the feedback text. The attached view is a LoadingView.
 */
public interface SharePresenter {
    void attachView(LoadingView view);

    void sendFeedback(String content);
}
