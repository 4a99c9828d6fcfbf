/*
 * The signed-in user; token is its only settable field, and login state comes from the token
 * alone, so id, phone and place do not affect it.
 */
package com.velvenix.flow.po.response;

/**
 * 登录用户信息
 */
public class UserInfoData {
	private int id;
	private String token;
	private String phone;
	private String city;
	private String province;

	public int getId() {
		return id;
	}

	public String getToken() {
		return token;
	}

	public String getPhone() {
		return phone;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Logged in while a token is held; clearing the token logs the user out.
	 */
	public boolean isLogin() {
		return token != null && !"".equals(token);
	}
}
