/*
 * Three independent requests into ShareFlowView, each with its own failure handling: flow info
 * shows an error state without a toast, banners end the refresh and toast, and share info only
 * toasts.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.po.response.PageBannerData;
import com.velvenix.flow.po.response.ShareData;
import com.velvenix.flow.presenter.PayPagePresenter;
import com.velvenix.flow.view.ShareFlowView;

import java.util.List;

/**
 * RightFragment's refresh calls loadFlowInfo() then loadBanners(), whose answer ends the refresh;
 * loadShareInfo() fetches the share info.
 */
public class HomePresenterImpl implements PayPagePresenter {
    private ShareFlowView view;

    @Override
    public void attachView(ShareFlowView view) {
        this.view = view;
    }

    @Override
    public void loadFlowInfo() {
        // The flow info answer never ends the refresh, so it may arrive before or after the
        // banners.
        FlowRepository.getInstance().getMyFlowInfo(new ViewCallback<MyFlowInfoData>(view) {
            @Override
            public void onSuccess(MyFlowInfoData data) {
                view.showFlowInfo(data);
            }

            @Override
            public void onError(String errMsg) {
                // No super call: the error state replaces the toast.
                view.showError();
            }
        });
    }

    @Override
    public void loadShareInfo() {
        FlowRepository.getInstance().getShareInfo(new ViewCallback<ShareData>(view) {
            @Override
            public void onSuccess(ShareData data) {
                // A failure falls to the default toast.
                view.showShare(data);
            }
        });
    }

    @Override
    public void loadBanners() {
        FlowRepository.getInstance().getMyPageBanners(new ViewCallback<List<PageBannerData>>(view) {
            @Override
            public void onSuccess(List<PageBannerData> data) {
                view.showBanners(data);
                // Banners are the request that ends a refresh, on success here and on failure
                // below.
                view.endRefreshing();
            }

            @Override
            public void onError(String errMsg) {
                view.endRefreshing();
                super.onError(errMsg);
            }
        });
    }
}
