// Stand-in for the NIM SDK's TeamMessageNotifyTypeEnum (the real SDK can't be had here).
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Mute
}
