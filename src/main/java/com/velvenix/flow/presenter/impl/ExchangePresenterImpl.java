/*
 * Presenter of the exchange screen: three independent requests, each answered by a ViewCallback
 * that passes the result to the PayView. Only loadGifts handles failure itself, answering the list
 * and ending the refresh before the default toast; the others rely on the toast alone.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.FlowGiftData;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.po.response.PayInfoData;
import com.velvenix.flow.presenter.PayPresenter;
import com.velvenix.flow.view.PayView;

import java.util.List;

/**
 * ExchangeActivity: loadGifts() is its refresh, loadFlowInfo() loads my flow info and
 * pay(giftId, value) exchanges a gift for coins.
 */
public class ExchangePresenterImpl implements PayPresenter {
    /** createOrder's type for a gift exchange. */
    private static final int TYPE_GIFT_EXCHANGE = 4;

    private PayView view;

    @Override
    public void attachView(PayView view) {
        this.view = view;
    }

    @Override
    public void loadFlowInfo() {
        FlowRepository.getInstance().getMyFlowInfo(new ViewCallback<MyFlowInfoData>(view) {
            @Override
            public void onSuccess(MyFlowInfoData data) {
                view.showFlowInfo(data);
            }
        });
    }

    @Override
    public void pay(String giftId, int value) {
        // Order type 4, with 0 where OrderPayer passes the pay type; the answer is only shown, and
        // no payment is started here.
        FlowRepository.getInstance().createOrder(new ViewCallback<PayInfoData>(view) {
            @Override
            public void onSuccess(PayInfoData data) {
                view.showPayInfo(data);
            }
        }, TYPE_GIFT_EXCHANGE, 0, giftId, value);
    }

    @Override
    public void loadGifts() {
        FlowRepository.getInstance().getFlowGifts(new ViewCallback<List<FlowGiftData>>(view) {
            @Override
            public void onSuccess(List<FlowGiftData> data) {
                view.showGifts(data);
                view.endRefreshing();
            }

            @Override
            public void onError(String errMsg) {
                // null lets the view update its list on failure too; super.onError then shows the
                // toast.
                view.showGifts(null);
                view.endRefreshing();
                super.onError(errMsg);
            }
        });
    }
}
