// Stand-in for ShareUtil's ShareConfig: keeps the WeChat and QQ ids.
package me.shaohui.shareutil;

public class ShareConfig {
    String wxId, wxSecret, qqId;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }
}
