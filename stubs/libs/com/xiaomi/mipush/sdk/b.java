// Stand-in for MiPush's Logger (b): a(context, logger) keeps the logger the push stand-in writes to.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.b.a_2;

public class b {
    static a_2 logger;

    public static void a(Context context, a_2 newLogger) {
        logger = newLogger;
    }
}
