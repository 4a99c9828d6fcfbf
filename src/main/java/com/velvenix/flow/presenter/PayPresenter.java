package com.velvenix.flow.presenter;

import com.velvenix.flow.view.PayView;

/**
 * loadGifts and loadFlowInfo load the screen; pay takes a gift id and its value.
 */
public interface PayPresenter {

    void attachView(PayView view);

    void loadFlowInfo();

    void pay(String giftId, int value);

    void loadGifts();
}
