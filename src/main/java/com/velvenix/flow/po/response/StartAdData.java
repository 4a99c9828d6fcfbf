/*
 * Holds a picture URL and a version string; version starts empty while picUrl starts null.
 */
package com.velvenix.flow.po.response;

public class StartAdData {
	private String picUrl;
	private String version = "";
	public String getPicUrl() {
		return picUrl;
	}
	public String getVersion() {
		return version;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
