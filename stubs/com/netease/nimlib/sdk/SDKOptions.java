// Stand-in for the NIM SDK's SDKOptions (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
