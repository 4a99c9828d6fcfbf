// Stand-in for MiPush's command result message.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final List<String> args;
    private final long resultCode;

    MiPushCommandMessage(String command, List<String> args, long resultCode) {
        this.command = command;
        this.args = args;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return args;
    }

    public long getResultCode() {
        return resultCode;
    }
}
