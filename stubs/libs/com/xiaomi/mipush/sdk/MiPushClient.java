// Stand-in for MiPushClient: register, set alias, subscribe topic; each answers the app's receiver with a command result broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    private static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String REG_ID = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String appId, String appKey) {
        send(context, "register", REG_ID);
    }

    public static void setAlias(Context context, String alias, String category) {
        send(context, "set-alias", alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        send(context, "subscribe-topic", topic);
    }

    /**
     * Every command is answered at once with resultCode 0, and the regId is random per process;
     * MiPush gets the id from its servers and can report failures.
     */
    private static void send(Context context, String command, String arg) {
        if (Logger.logger != null) Logger.logger.log(command + " " + arg);
        ArrayList<String> args = new ArrayList<String>();
        args.add(arg);
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("command", command).putStringArrayListExtra("args", args).putExtra("resultCode", 0L));
    }
}
