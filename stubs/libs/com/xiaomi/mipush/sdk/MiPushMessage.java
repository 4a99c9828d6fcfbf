// Stand-in for MiPush's pushed message.
package com.xiaomi.mipush.sdk;

import android.content.Intent;

public class MiPushMessage {
    private final String content, topic, alias, userAccount;

    MiPushMessage(Intent i) {
        content = i.getStringExtra("content");
        topic = i.getStringExtra("topic");
        alias = i.getStringExtra("alias");
        userAccount = i.getStringExtra("userAccount");
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
