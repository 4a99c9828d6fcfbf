/*
 * Runs a payment from a server PayInfoData and reports the outcome to the view. payByUrl passes
 * the pay data as a string to the Alipay client; payByApp serializes it to JSON for the WeChat pay
 * manager. Outcomes are shown as toasts, and only success also calls the view's onPaySuccess.
 */
package com.velvenix.flow.presenter;

import com.velvenix.flow.pay.alipay.AlipayPayment;
import com.velvenix.flow.pay.wechat.WxPayManager;
import com.velvenix.flow.po.response.PayInfoData;
import com.velvenix.flow.view.ActivityAwareView;
import com.google.gson.Gson;

public class PaymentManager {

    /**
     * Supplies the host activity to both payment clients and receives every result.
     */
    private ActivityAwareView view;

    public PaymentManager(ActivityAwareView view) {
        this.view = view;
    }

    public void payByUrl(PayInfoData data) {
        // The pay data's toString is passed as the order string.
        AlipayPayment alipayPayment = new AlipayPayment(view.getHostActivity(),data.getPayData().toString(), new AlipayPayment.AlipayCallback() {

            @Override
            public void onSuccess() {
                view.showToast("支付成功");
                view.onPaySuccess();
            }

            @Override
            public void onPending() {
                // Pending only informs the user; onPaySuccess is not called.
                view.showToast("支付处理中...");
            }

            @Override
            public void onCancel() {
                view.showToast("支付取消");
            }

            @Override
            public void onError(int error) {
                // Alipay codes other than the three listed get the generic error toast.
                switch (error) {
                    case AlipayPayment.AlipayCallback.ERROR_STATUS:
                        view.showToast("支付失败:支付结果解析错误");
                        break;
                    case AlipayPayment.AlipayCallback.ERROR_NETWORK_CONNECT:
                        view.showToast("支付失败:网络连接错误");
                        break;
                    case AlipayPayment.AlipayCallback.ERROR_PAYMENT:
                        view.showToast("支付错误:支付码支付失败");
                        break;
                    default:
                        view.showToast("支付错误");
                        break;
                }
            }
        });
        alipayPayment.pay();
    }

    public void payByApp(PayInfoData data) {

        String payInfo = new Gson().toJson(data.getPayData());
        // createInstance must run with the host activity before getInstance, which the next line
        // uses.
        WxPayManager.createInstance(view.getHostActivity());
        WxPayManager.getInstance().pay(payInfo, new WxPayManager.WxPayCallback() {

            @Override
            public void onSuccess() {
                view.showToast("支付成功");
                view.onPaySuccess();
            }

            @Override
            public void onError(int error) {
                // Error codes other than the three listed show no toast.
                switch (error) {
                    case WxPayManager.WxPayCallback.ERROR_PAYSERVER_NOT_EXISTS:
                        view.showToast("未安装微信或微信版本过低");
                        break;
                    case WxPayManager.WxPayCallback.ERROR_STATUS:
                        view.showToast("参数错误");
                        break;
                    case WxPayManager.WxPayCallback.ERROR_PAYMENT:
                        view.showToast("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                view.showToast("支付取消");
            }
        });
    }
}
