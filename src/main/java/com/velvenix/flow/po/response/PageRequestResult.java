/*
 * Extends RequestResult with paging state, so code, message, data and isSuccess all come from the
 * parent. nextPage defaults to false and stamp to null until they are set.
 */
package com.velvenix.flow.po.response;

/**
 * 分页数据结果集
 */
public class PageRequestResult<T> extends RequestResult<T>{
	
	//分页下一页状态 true 有 false无
	private boolean nextPage;
	
	//分页下一页分隔符
	private String stamp;

	public String getStamp() {
		return stamp;
	}

	public boolean isNextPage() {
		return nextPage;
	}

	public void setNextPage(boolean nextPage) {
		this.nextPage = nextPage;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}
	
}
