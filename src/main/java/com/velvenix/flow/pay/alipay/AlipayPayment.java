/*
 * Runs one Alipay payment off the main thread and reports the outcome through AlipayCallback. The
 * constructor keeps the order string and callback and builds a PayTask. pay starts a new thread
 * that calls PayTask.payV2, then posts the returned map back through a Handler tied to the calling
 * thread, where resultStatus is mapped to one callback method.
 */
package com.velvenix.flow.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付功能封装
 */
public class AlipayPayment {
    private AlipayCallback callback;
    private PayTask payTask;
	private String orderInfo;

	/**
	 * 创建支付通道
	 */
	public AlipayPayment(Context context, String orderInfo, AlipayCallback callback){
		this.orderInfo=orderInfo;
		this.callback=callback;
		// The context is cast to Activity, so passing any other Context throws ClassCastException
		// here.
		this.payTask=new PayTask((Activity) context);
	}
	
	/**
	 * 开始支付
	 */
	public void pay(){
		// The Handler binds to the Looper of the thread calling pay, so pay must run on a thread
		// with a Looper, and callbacks arrive on that thread.
		final Handler handler = new Handler();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why it runs on its own
                // thread.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (result == null) {
                                callback.onError(AlipayCallback.ERROR_STATUS);
                                return;
                            }
                            String resultStatus = result.get("resultStatus");
                            if (TextUtils.equals(resultStatus, "9000")) {
                                callback.onSuccess();
                            } else {
                                // A resultStatus other than 9000, 8000, 6001, 6002 or 4000 reaches
                                // no callback.
                                if (TextUtils.equals(resultStatus, "8000")) {
                                    callback.onPending();
                                } else if (TextUtils.equals(resultStatus, "6001")) {
                                    //用户取消
                                    callback.onCancel();
                                } else if (TextUtils.equals(resultStatus, "6002")) {
                                    callback.onError(AlipayCallback.ERROR_NETWORK_CONNECT);
                                } else if (TextUtils.equals(resultStatus, "4000")) {
                                    callback.onError(AlipayCallback.ERROR_PAYMENT);
                                }
                            }
                        }
                    }
                });
            }
        };
        //异步支付，开启一个线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    /**
	 * 执行支付返回后的回调
	 */
    public interface AlipayCallback{
    	/**
    	 * Codes passed to onError: 1 for a null result map, 2 for status 4000, 3 for status 6002.
    	 * WxPayCallback numbers its codes differently.
    	 */
    	int ERROR_STATUS=1;
		int ERROR_PAYMENT=2;
		int ERROR_NETWORK_CONNECT=3;
	    /**
	     * 支付成功后执行回调
	     */
	    void onSuccess();
	    /**
	     * 支付等待确认后执行回调
	     */
	    void onPending();
	
	    /**
	     * 支付失败后执行回调
	     */
	    void onError(int status);
	
	    /**
	     * 用户取消的回调
	     */
	    void onCancel();
	}
}
