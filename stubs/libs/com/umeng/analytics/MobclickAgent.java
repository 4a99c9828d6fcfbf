// Stand-in for Umeng's MobclickAgent: page pause (a) and resume (b) reports; no analytics service here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
