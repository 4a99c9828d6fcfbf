package com.velvenix.flow.util;

import android.app.Activity;

/**
 * Toast工具类
 */
public class ToastUtil {

	public static void show2(Activity context, String message) {
		es.dmoral.toasty.a_2.a(context, message, 0);
		es.dmoral.toasty.a_2.a(context, message, 0)
				.show();
	}
}
