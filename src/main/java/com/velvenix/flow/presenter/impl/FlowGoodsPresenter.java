/*
 * Presenter of the fee goods screen: loadGoods fills GoodsView from the repository, and pay hands
 * ordering to OrderPayer with order type TYPE_CALL.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.FlowGoodsData;
import com.velvenix.flow.presenter.GoodsPresenter;
import com.velvenix.flow.ui.activity.OrderRecordActivity;
import com.velvenix.flow.view.GoodsView;

import java.util.List;

/**
 * FeeGoodsActivity: loadGoods() loads the fee goods, pay(..) orders and pays one.
 */
public class FlowGoodsPresenter implements GoodsPresenter {
    private GoodsView view;

    @Override
    public void attachView(GoodsView view) {
        this.view = view;
    }

    @Override
    public void loadGoods() {
        FlowRepository.getInstance().getFeeGoodsList(new ViewCallback<List<FlowGoodsData>>(view) {
            @Override
            public void onSuccess(List<FlowGoodsData> data) {
                view.showGoods(data);
                view.endRefreshing();
            }

            // Failure shows the network error state; super.onError is not called, so no toast
            // appears.
            @Override
            public void onError(String errMsg) {
                view.showNetworkError();
                view.endRefreshing();
            }
        });
    }

    @Override
    public void pay(int payType, String goodsPriceId, int money) {
        // OrderPayer creates the order and, on success, pays it through PaymentManager by payType
        // 1 or 2.
        OrderPayer.pay(view, OrderRecordActivity.TYPE_CALL, payType, goodsPriceId, money);
    }

    @Override
    public void detachView() {
        // FeeGoodsActivity never detaches: nothing to do
    }
}
