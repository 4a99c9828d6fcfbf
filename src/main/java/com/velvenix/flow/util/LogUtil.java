/*
 * Configures XLog once when the class loads; log writes each message at debug level with tag FLOW.
 */
package com.velvenix.flow.util;

/**日志工具
 */
public class LogUtil {

    static {
        com.elvishew.xlog.XLog.init(new com.elvishew.xlog.LogConfiguration.Builder().logLevel(7).tag("FLOW").t().st(2).b().build());
    }

    public static void log(String message) {
        com.elvishew.xlog.XLog.d(message);
    }
}
