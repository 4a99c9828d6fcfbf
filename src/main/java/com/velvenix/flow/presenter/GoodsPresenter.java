package com.velvenix.flow.presenter;

import com.velvenix.flow.view.GoodsView;

/**
 * loadGoods takes a page, a provinceId string and an operatorId int. detachView undoes attachView.
 */
public interface GoodsPresenter {
    void attachView(GoodsView view);

    void loadGoods(int page, String provinceId, int operatorId);

    void detachView();

}
