/*
 * Holds only the province of the lookup, read through its getter.
 */
package com.velvenix.flow.po.response;

/**
 * ip定位的城市
 */
public class IPLoctionData {
	private String province;

	public String getProvince() {
		return province;
	}
}
