// Stand-in for the NIM SDK's SessionTypeEnum (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
