package com.velvenix.flow.presenter;

import com.velvenix.flow.view.PageView;

/**
 * Binds a PageView and reports an order's int status and message by orderId.
 */
public interface ReportPresenter {
    void attachView(PageView view);
    void reportResult(String orderId,int status,String msg);
}
