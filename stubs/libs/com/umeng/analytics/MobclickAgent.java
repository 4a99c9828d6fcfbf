// Stand-in for Umeng's MobclickAgent: page pause and resume reports; no analytics service here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Does nothing, as does onResume; Umeng's calls track page sessions and report them to its
     * service.
     */
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
