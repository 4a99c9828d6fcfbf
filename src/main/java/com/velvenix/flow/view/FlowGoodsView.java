/*
 * Shows flow goods for FlowGoodsPresenter. As an ActivityAwareView, it can host PaymentManager
 * payments.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.FlowGoodsData;

import java.util.List;

public interface FlowGoodsView extends ActivityAwareView {
    void showGoods(List<FlowGoodsData> array);
    void showNetworkError();
    void endRefreshing();
}
