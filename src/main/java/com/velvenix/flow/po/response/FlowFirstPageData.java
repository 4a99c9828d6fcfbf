/*
 * One first-page menu entry of five strings; the class has only getters, so nothing in it sets the
 * fields.
 */
package com.velvenix.flow.po.response;

/**
 * 首页菜单
 */
public class FlowFirstPageData {
	private String pic;
	private String title;
	private String subTitle;
	private String content;
	private String jumpUrl; //http链接或 flow、fee、exchange

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getContent() {
		return content;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}
}
