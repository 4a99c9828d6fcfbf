/*
 * Presenter of one flow goods list: loadGoods passes the type straight to the repository, so
 * nothing is kept between calls, and pay goes through OrderPayer with TYPE_FLOW.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.FlowGoodsData;
import com.velvenix.flow.presenter.FlowGoodsPresenter;
import com.velvenix.flow.ui.activity.OrderRecordActivity;
import com.velvenix.flow.view.FlowGoodsView;

import java.util.List;

/**
 * FlowListFragment: loadGoods(type) loads that type's flow goods, pay(..) orders and pays one.
 */
public class FlowListPresenter implements FlowGoodsPresenter {
    private FlowGoodsView view;

    @Override
    public void attachView(FlowGoodsView view) {
        this.view = view;
    }

    @Override
    public void loadGoods(int type) {
        FlowRepository.getInstance().getFlowGoods(new ViewCallback<List<FlowGoodsData>>(view) {
            @Override
            public void onSuccess(List<FlowGoodsData> data) {
                view.showGoods(data);
                view.endRefreshing();
            }

            // A failure shows the network error state and ends the refresh without a toast.
            @Override
            public void onError(String errMsg) {
                view.showNetworkError();
                view.endRefreshing();
            }
        }, type);
    }

    @Override
    public void pay(int payType, String goodsPriceId, int money) {
        // Ordering and paying work as for the fee goods and differ only in the order type.
        OrderPayer.pay(view, OrderRecordActivity.TYPE_FLOW, payType, goodsPriceId, money);
    }
}
