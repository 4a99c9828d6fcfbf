/*
 * One order record as five display strings with getters only; state is status text, not a numeric
 * code.
 */
package com.velvenix.flow.po.response;

/**
 * 订单记录
 */
public class RecordListData {
	private String title;
	private String subtitle;
	private String content;
	private String dateTime;
	private String state; //如 支付中

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getContent() {
		return content;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getState() {
		return state;
	}
}
