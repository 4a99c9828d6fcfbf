package com.velvenix.flow.presenter;

import com.velvenix.flow.view.StartAdView;

/**
 * Binds a StartAdView. detachView undoes attachView.
 */
public interface StartAdPresenter {
    void attachView(StartAdView view);

    void detachView();

}
