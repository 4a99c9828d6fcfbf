/*
 * Screen that PayPagePresenter fills. Banners, flow info and share data arrive separately, along
 * with calls to end refreshing, hide loading or show an error.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.po.response.PageBannerData;
import com.velvenix.flow.po.response.ShareData;

import java.util.List;

public interface ShareFlowView extends BaseView{
    void showBanners(List<PageBannerData> array);
    void showFlowInfo(MyFlowInfoData myFlowInfoData);
    void showShare(ShareData share);
    void endRefreshing();
    void hideLoading();
    void showError();
}
