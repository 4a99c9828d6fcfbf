/*
 * Shows message as a short Toasty normal-style toast on the given activity.
 */
package com.velvenix.flow.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

	public static void show(Activity context, String message) {
		es.dmoral.toasty.Toasty.normal(context, message, Toast.LENGTH_SHORT);
		es.dmoral.toasty.Toasty.normal(context, message, Toast.LENGTH_SHORT)
				.show();
	}
}
