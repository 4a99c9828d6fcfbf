package com.velvenix.flow.presenter;

import com.velvenix.flow.view.ShareFlowView;

/**
 * Binds a ShareFlowView and loads its flow info, share info and banners.
 */
public interface PayPagePresenter {

    void attachView(ShareFlowView view);

    void loadFlowInfo();

    void loadShareInfo();

    void loadBanners();

}
