package com.velvenix.flow.presenter;

import com.velvenix.flow.view.PayView;

/**
 * pay takes a phone number and a gift id. detachView undoes attachView.
 */
public interface PayPresenter {

    void attachView(PayView view);

    void cancelPay();

    void pay(String phone, int giftId);

    void detachView();
}
