// Stand-in for ShareUtil's ShareManager: init keeps the configuration; no social service here.
package me.shaohui.shareutil;

public class ShareManager {
    static ShareConfig config;

    public static void init(ShareConfig shareConfig) {
        config = shareConfig;
    }
}
