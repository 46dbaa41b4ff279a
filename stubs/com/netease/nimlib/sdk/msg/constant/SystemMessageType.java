// Stand-in for the NIM SDK's SystemMessageType (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    TeamInvite
}
