package com.velvenix.flow.presenter;

import com.velvenix.flow.view.FlowGoodsView;

/**
 * Like GoodsPresenter, but loadGoods takes the flow type and there is no detachView.
 */
public interface FlowGoodsPresenter  {

    void attachView(FlowGoodsView view);

    void loadGoods(int type);

    void pay(int payType, String goodsPriceId, int money);

}
