// Stand-in for MiPush's LoggerInterface: log(msg), log(msg, error).
package com.xiaomi.channel.commonutils.logger;

/**
 * Lacks the setTag(String) method that MiPush's interface also declares.
 */
public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
