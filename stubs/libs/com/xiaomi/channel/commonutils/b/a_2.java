// Stand-in for MiPush's logger interface (a_2): a(msg), a(msg, error).
package com.xiaomi.channel.commonutils.b;

public interface a_2 {
    void a(String content);

    void a(String content, Throwable t);
}
