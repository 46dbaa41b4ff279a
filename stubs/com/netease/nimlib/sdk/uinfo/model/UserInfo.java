// Stand-in for the NIM SDK's UserInfo (the real SDK can't be had here).
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
