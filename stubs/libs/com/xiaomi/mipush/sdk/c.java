// Stand-in for MiPushClient (c): register, set alias, subscribe topic; each answers the app's receiver with a command result broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class c {
    private static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String REG_ID = UUID.randomUUID().toString().replace("-", "");

    public static void a(Context context, String appId, String appKey) {
        send(context, "register", REG_ID);
    }

    public static void c(Context context, String alias, String category) {
        send(context, "set-alias", alias);
    }

    public static void d(Context context, String topic, String category) {
        send(context, "subscribe-topic", topic);
    }

    private static void send(Context context, String command, String arg) {
        if (b.logger != null) b.logger.a(command + " " + arg);
        ArrayList<String> args = new ArrayList<String>();
        args.add(arg);
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("command", command).putStringArrayListExtra("args", args).putExtra("resultCode", 0L));
    }
}
