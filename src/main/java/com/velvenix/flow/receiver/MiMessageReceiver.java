/*
 * Receives MiPush callbacks and keeps the latest registration id, alias, topic, user account,
 * message content and accepted time window in fields of the receiver instance. Command results are
 * matched by command name and stored only when the result code is 0. Message callbacks always
 * overwrite content and then store at most one of topic, alias or user account. Registration is
 * recorded by whichever of onCommandResult or onReceiveRegisterResult runs, under the same rule.
 */
package com.velvenix.flow.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Overrides the PushMessageReceiver callbacks. Each call only records values into the
 * instance fields below.
 */
public class MiMessageReceiver extends PushMessageReceiver {
	
    private String regId;
    private String content;
    private String alias;
    private String userAccount;
    private String topic;
    private String acceptStartTime;
    private String acceptEndTime;
    private long lastTimestamp = -1;

    // 命令执行结果
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage){
    	String command = miPushCommandMessage.getCommand();
        List<String> arg = miPushCommandMessage.getCommandArguments();
        // Missing arguments become null: a null list gives both values as null, and a one-element
        // list [x] gives cmdArg1 = x and cmdArg2 = null.
        String cmdArg1 = ((arg != null && arg.size() > 0) ? arg.get(0) : null);
        String cmdArg2 = ((arg != null && arg.size() > 1) ? arg.get(1) : null);
        // The string literal is the receiver of equals, so a null command matches no branch and
        // nothing changes.
        if ("register".equals(command)) {
            // A result code of 0L marks success; any other code leaves the earlier value in place.
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // Start and end come from the first and second arguments, so a result with only one
            // argument stores a null end.
            if (miPushCommandMessage.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage){
    	content = miPushMessage.getContent();
        // Topic takes priority over alias, and alias over user account. A message carrying both
        // topic and alias updates only topic, and a message with none of them still replaces
        // content.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            userAccount = miPushMessage.getUserAccount();
        }
    
    }

    // 注册结果
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage){
    	String command = miPushCommandMessage.getCommand();
        List<String> arg = miPushCommandMessage.getCommandArguments();
        // This uses the same argument extraction and success check as onCommandResult, so regId
        // ends up as the first argument of the last successful register result this instance saw.
        String cmdArg1 = ((arg != null && arg.size() > 0) ? arg.get(0) : null);
        String cmdArg2 = ((arg != null && arg.size() > 1) ? arg.get(1) : null);
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } 
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage){
    	content = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            userAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage){
    	content = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            userAccount = miPushMessage.getUserAccount();
        }
    }
}
