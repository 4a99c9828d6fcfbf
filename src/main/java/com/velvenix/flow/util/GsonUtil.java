/*
 * Shares one Gson instance for converting JSON strings to objects of a given class and objects
 * back to JSON.
 */
package com.velvenix.flow.util;

import com.google.gson.Gson;

/**
 * Json和JavaBean对象的转换
 */
public class GsonUtil {

	private static Gson gson = new Gson();

	@SuppressWarnings("hiding")
	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public static <T> String toJson(T source) {
		return gson.toJson(source);
	}
}
