/*
 * Passes storage calls straight to the Hawk library. init builds Hawk with the given context, and
 * get returns defaultValue when nothing is stored under the key.
 */
package com.velvenix.flow.util;

import android.content.Context;

/**
 * 作为持久层
 */
public class HawkUtil {
	
	/**
	 * 初始化
	 */
	public static void init(Context context){
		com.orhanobut.hawk.Hawk.init(context).build();
	}
	
	/**
	 * 插入数据
	 */
	public static <T> boolean put(String key, T value){
		return com.orhanobut.hawk.Hawk.put(key, value);
	}
	
	/**
	 * 获取数据
	 */
	public static <T> T get(String key, T defaultValue){
		return com.orhanobut.hawk.Hawk.get(key, defaultValue);
	}
}
