/*
 * Share content that, unlike the other response holders here, has setters so it can be filled
 * locally; ShareBottomDialog reads title, desc and content into the shared text.
 */
package com.velvenix.flow.po.response;

/**
 * 分享信息
 */
public class ShareData {
	private String title;
	private String desc;
	private String icon;
	private String content; //分享链接
	private String type;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getContent() {
		return content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(String type) {
		this.type = type;
	}
}
