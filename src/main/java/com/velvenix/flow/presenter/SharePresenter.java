package com.velvenix.flow.presenter;

import com.velvenix.flow.view.LoadingView;

/**
 * share takes a platform string. The attached view is a LoadingView.
 */
public interface SharePresenter {
    void attachView(LoadingView view);

    void share(String platform);
}
