// Stand-in for xLog's XLog: init(config) configures, d(msg) writes through android.util.Log with the configured tag.
package com.elvishew.xlog;

import android.util.Log;

public class XLog {
    private static LogConfiguration config = new LogConfiguration.Builder().build();

    public static void init(LogConfiguration configuration) {
        config = configuration;
    }

    public static void d(String message) {
        // Every message goes out at the configured level and none is dropped; xLog writes d() at
        // DEBUG and drops it when the configured level is higher.
        Log.println(config.level, config.tag, String.valueOf(message));
    }
}
