/*
 * Holds one user's flow summary as a mutable bean; every numeric field is a primitive int, so
 * unset counts read as 0 rather than null.
 */
package com.velvenix.flow.po.response;

/**
 * 我的返流信息
 */
public class MyFlowInfoData {
	/**
	 * Setters store any int with no range check, negatives included.
	 */
	private int flowTotal;
	private int yFlow;   //您已返流量
	private int helperState;
	private String phone; //手机号码
	private int giftTotal;  //送出去的流量
	
	public int getFlowTotal() {
		return flowTotal;
	}
	public int getGiftTotal() {
		return giftTotal;
	}
	public int getHelperState() {
		return helperState;
	}
	public String getPhone() {
		return phone;
	}
	public int getyFlow() {
		return yFlow;
	}
	public void setFlowTotal(int flowTotal) {
		this.flowTotal = flowTotal;
	}
	public void setGiftTotal(int giftTotal) {
		this.giftTotal = giftTotal;
	}
	public void setHelperState(int helperState) {
		this.helperState = helperState;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setyFlow(int yFlow) {
		this.yFlow = yFlow;
	}

}
