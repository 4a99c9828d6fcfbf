// Stand-in for MiPush's PushMessageReceiver: turns the push stand-in's broadcasts into the callbacks below.
// Extras: a command result has "command", "args" (string list), "resultCode" (long); a message has
// "messageType" ("pass-through", "click" or "arrival"), "content", "topic", "alias", "userAccount".
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            MiPushCommandMessage m = new MiPushCommandMessage(command, intent.getStringArrayListExtra("args"), intent.getLongExtra("resultCode", 0));
            if ("register".equals(command)) onReceiveRegisterResult(context, m);
            onCommandResult(context, m);
            return;
        }
        String type = intent.getStringExtra("messageType");
        MiPushMessage m = new MiPushMessage(intent);
        if ("pass-through".equals(type)) onReceivePassThroughMessage(context, m);
        else if ("click".equals(type)) onNotificationMessageClicked(context, m);
        else if ("arrival".equals(type)) onNotificationMessageArrived(context, m);
    }

    /** A command result. */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    /** The register result. */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /** A pass-through message. */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** A notification clicked. */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /** A notification arrived. */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
