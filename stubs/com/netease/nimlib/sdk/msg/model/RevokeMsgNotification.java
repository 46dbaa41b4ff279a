// Stand-in for the NIM SDK's RevokeMsgNotification (the real SDK can't be had here).
package com.netease.nimlib.sdk.msg.model;

/** Only a type argument here: nothing can revoke a message. */
public class RevokeMsgNotification {
}
