// Stand-in for the NIM SDK's CustomNotificationConfig (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    /** False: only accounts online at the moment get the notification. */
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
