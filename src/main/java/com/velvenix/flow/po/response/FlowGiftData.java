/*
 * One gift offer with its id, its name and its coin value as a string, read through getters only.
 */
package com.velvenix.flow.po.response;

/**
 * 礼品流量商品
 */
public class FlowGiftData {
	private int id;
	private String name;
	private String value; //兑换所需流量币

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
