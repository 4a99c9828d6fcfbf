package com.velvenix.flow.util;

/**日志工具
 */
public class LogUtil {

    static {
        // The logger is configured once, when this class first loads, before any log call.
        com.elvishew.xlog.e.a(new com.elvishew.xlog.a_2.a_3().a(7).a("FLOW").a().b(2).b().c());
    }

    public static void log(String message) {
        com.elvishew.xlog.e.a(message);
    }
}
