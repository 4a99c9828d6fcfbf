package com.velvenix.flow.presenter;

import com.velvenix.flow.view.FlowGoodsView;

/**
 * Like GoodsPresenter, but it adds setPage and has no detachView.
 */
public interface FlowGoodsPresenter  {

    void attachView(FlowGoodsView view);

    void setPage(int page);

    void pay(int payType, String goodsPriceId, int money);

}
