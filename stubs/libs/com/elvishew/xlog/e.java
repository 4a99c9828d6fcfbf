// Stand-in for xLog's XLog (e): a(config) configures, a(msg) writes through android.util.Log with the configured tag.
package com.elvishew.xlog;

import android.util.Log;

public class e {
    private static a_2 config = new a_2.a_3().c();

    public static void a(a_2 configuration) {
        config = configuration;
    }

    public static void a(String message) {
        Log.println(config.level, config.tag, String.valueOf(message));
    }
}
