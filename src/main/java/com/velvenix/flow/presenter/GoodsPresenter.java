package com.velvenix.flow.presenter;

import com.velvenix.flow.view.GoodsView;

/**
 * loadGoods loads the goods; pay orders one with a pay type, its goodsPriceId and money. detachView undoes attachView.
 */
public interface GoodsPresenter {
    void attachView(GoodsView view);

    void loadGoods();

    void pay(int payType, String goodsPriceId, int money);

    void detachView();

}
