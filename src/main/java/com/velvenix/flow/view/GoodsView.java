/*
 * Goods screen for GoodsPresenter. As an ActivityAwareView, it can host PaymentManager payments.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.FlowGoodsData;

import java.util.List;

public interface GoodsView extends ActivityAwareView {
    void showGoods(List<FlowGoodsData> array);
    void showNetworkError();
    void endRefreshing();

}
