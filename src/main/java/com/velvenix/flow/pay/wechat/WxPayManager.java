/*
 * Wraps the WeChat open SDK for app payments behind a process-wide instance made by
 * createInstance. pay stores the callback and checks that WeChat is installed and recent enough.
 * It then parses the order JSON, requires seven fields and sends a PayReq. When onResp receives a
 * payment response, it passes the error code to handleResult, which calls at most one callback
 * method and then clears the callback. A second pay before a response replaces the first callback.
 */
package com.velvenix.flow.pay.wechat;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayManager implements IWXAPIEventHandler{
    private static WxPayManager instance;
    private IWXAPI api;

    private String pendingOrder;
    private WxPayCallback callback;

    /**
     * Returns null until createInstance has run.
     */
    public static WxPayManager getInstance() {
        return instance;
    }

    public static void createInstance(Activity activity) {
        // Only the first call builds the instance; later calls, even with another Activity, keep
        // the first one.
        if (instance == null) {
            instance = new WxPayManager(activity);
        }
    }

    public WxPayManager(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private boolean isAvailable() {
        // 要求已安装微信且其API版本不低于570425345
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    public void handleResult(int errorCode) {
        if (callback == null) {
            return;
        }
        // Only ERR_OK, ERR_COMM and ERR_USER_CANCEL map to a callback. Any other code is dropped,
        // but the callback is still cleared below.
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (errorCode == BaseResp.ErrCode.ERR_COMM) {
        	callback.onError(WxPayCallback.ERROR_PAYMENT);
        } else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        }
        callback = null;
    }

    public void pay(String pendingOrder, WxPayCallback callback) {
        this.pendingOrder = pendingOrder;
        this.callback = callback;
        // Availability is checked before the order is parsed, so a device without a suitable
        // WeChat gets code 1 even for a malformed order.
        if (!isAvailable()) {
            if (this.callback != null) {
                this.callback.onError(WxPayCallback.ERROR_PAYSERVER_NOT_EXISTS);
            }
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(this.pendingOrder);
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(WxPayCallback.ERROR_STATUS);
            }
            return;
        }
        // optString returns an empty string for a missing key and the text form of non-string
        // values. So a numeric timestamp passes, while a missing or empty field ends with code 2.
        if (TextUtils.isEmpty(json.optString("appid")) ||
                TextUtils.isEmpty(json.optString("partnerid")) ||
                TextUtils.isEmpty(json.optString("prepayid")) ||
                TextUtils.isEmpty(json.optString("package")) ||
                TextUtils.isEmpty(json.optString("noncestr")) ||
                TextUtils.isEmpty(json.optString("timestamp")) ||
                TextUtils.isEmpty(json.optString("sign"))) {
            if (this.callback != null) {
                this.callback.onError(WxPayCallback.ERROR_STATUS);
            }
        }else {
            PayReq request = new PayReq();
            request.appId = json.optString("appid");
            request.partnerId = json.optString("partnerid");
            request.prepayId = json.optString("prepayid");
            request.packageValue = json.optString("package");
            request.nonceStr = json.optString("noncestr");
            request.timeStamp = json.optString("timestamp");
            request.sign = json.optString("sign");
            // The app is re-registered under the order's appid before sending, so the request goes
            // out under that id rather than the one registered in the constructor.
            api.unregisterApp();
            api.registerApp(request.appId);
            api.sendReq(request);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 类型5为支付结果
        if (baseResp.getType() == 5) {
            if (getInstance() != null) {
                if (baseResp.errStr != null) {
                    Log.e("wxpay", "errstr=" + baseResp.errStr);
                }
                handleResult(baseResp.errCode);
            }
        }
    }
    
    public interface WxPayCallback{
    	/**
    	 * Codes passed to onError: 1 when WeChat is missing or too old, 2 for an unparsable or
    	 * incomplete order, 3 for ERR_COMM.
    	 */
    	int ERROR_PAYMENT=3;
    	int ERROR_STATUS=2;
		int ERROR_PAYSERVER_NOT_EXISTS=1;
		void onSuccess();
		void onCancel();
		void onError(int status);
    }
}
