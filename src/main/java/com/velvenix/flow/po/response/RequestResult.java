/*
 * Wraps a response as a status code, a message and a typed data payload.
 */
package com.velvenix.flow.po.response;

public class RequestResult<T>{
	private int code; //0表示正常返回
	private String codemsg; //异常返回的提示
	private T data; // 返回的数据
	
	public int getCode() {
		return code;
	}
	public String getCodemsg() {
		return codemsg;
	}
	
	public T getData() {
		return data;
	}
	
	/**
	 * Success depends on code alone; because code defaults to 0, a new instance counts as
	 * successful before setCode runs, even while data is still null.
	 */
	public boolean isSuccess() {
		return this.code == 0;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public void setCodemsg(String codemsg) {
		this.codemsg = codemsg;
	}
	public void setData(T data) {
		this.data = data;
	}
	
}
