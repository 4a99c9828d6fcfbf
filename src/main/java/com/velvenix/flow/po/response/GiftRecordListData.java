/*
 * Title, validity time and gift value of one exchange, all strings, readable through getters only.
 */
package com.velvenix.flow.po.response;

/**
 * 兑换记录
 */
public class GiftRecordListData {
	private String title;
	private String validityTime;
	private String giftValue;

	public String getTitle() {
		return title;
	}

	public String getValidityTime() {
		return validityTime;
	}

	public String getGiftValue() {
		return giftValue;
	}
}
