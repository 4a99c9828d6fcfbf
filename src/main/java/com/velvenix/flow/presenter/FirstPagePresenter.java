package com.velvenix.flow.presenter;

import com.velvenix.flow.view.FirstPageView;

/**
 * Binds a FirstPageView. detachView undoes attachView.
 */
public interface FirstPagePresenter {
    void attachView(FirstPageView view);
    void detachView();
}
