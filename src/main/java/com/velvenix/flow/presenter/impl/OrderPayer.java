/*
 * Shared ordering and paying for the goods presenters: one createOrder call whose success starts a
 * payment through a new PaymentManager bound to the view.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.PayInfoData;
import com.velvenix.flow.presenter.PaymentManager;
import com.velvenix.flow.view.ActivityAwareView;

/**
 * Ordering and paying of the goods presenters: creates the order, then pays it by pay type,
 * 1 through Alipay (payByUrl), 2 through WeChat (payByApp).
 */
class OrderPayer {

    /**
     * view and payType are final because the callback reads them after pay() returns.
     */
    static void pay(final ActivityAwareView view, int orderType, final int payType, String goodsPriceId, int money) {
        FlowRepository.getInstance().createOrder(new ViewCallback<PayInfoData>(view) {
            @Override
            public void onSuccess(PayInfoData data) {
                // Any other payType, such as 0, creates the order and pays nothing.
                if (payType == 1) {
                    new PaymentManager(view).payByUrl(data);
                } else if (payType == 2) {
                    new PaymentManager(view).payByApp(data);
                }
            }
        }, orderType, payType, goodsPriceId, money);
    }
}
