/*
 * Pairs an out trade number with a payment payload typed as Object, so any payload fits and
 * readers must cast it to the type they expect.
 */
package com.velvenix.flow.po.response;

public class PayInfoData {
	private String outTradeNo;
	private Object payData;
	public String getOutTradeNo() {
		return outTradeNo;
	}
	
	public Object getPayData() {
		return payData;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	
	public void setPayData(Object payData) {
		this.payData = payData;
	}
}
