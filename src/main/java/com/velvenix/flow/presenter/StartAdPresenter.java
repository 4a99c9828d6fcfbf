package com.velvenix.flow.presenter;

import com.velvenix.flow.view.StartAdView;

/**
 * Binds a StartAdView. loadStartAd fetches the start ad.
 */
public interface StartAdPresenter {
    void attachView(StartAdView view);

    void loadStartAd();

}
