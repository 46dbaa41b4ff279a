// Stand-in for the NIM SDK's TeamBeInviteModeEnum (the real SDK can't be had here).
package com.netease.nimlib.sdk.team.constant;

/** NoAuth marks the app's broadcast groups. */
public enum TeamBeInviteModeEnum {
    NeedAuth, NoAuth
}
