/*
 * Sets the status bar colour and whether its icons are dark. Each method does nothing below the
 * API level its window calls need: Lollipop for the colour, Marshmallow for the icons.
 */
package com.velvenix.flow.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色和图标深浅
 */
public class StatusBarUtil {

    // alpha 0-255：颜色向黑色加深的程度，0为原色
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and system bar backgrounds drawn, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Scales each channel by 1 - alpha/255. For example, alpha 51 gives 0.8, so red 200
            // becomes 160; alpha 255 gives black.
            float a = 1 - alpha / 255f;
            window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }

    // darkIcons：true 深色图标，false 浅色图标，null 按状态栏颜色决定（浅色栏用深色图标）
    public static void setStatusBarMode(Activity activity, Boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            if (darkIcons == null) {
                int c = window.getStatusBarColor();
                // Weighted brightness 0.299R + 0.587G + 0.114B, times 1000, is compared with 128
                // times 1000. White gives 255000 and dark icons; black gives 0 and light icons.
                darkIcons = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 128000;
            }
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
