// Stand-in for the NIM SDK's user info object (the real SDK can't be had here).
package com.netease.nimlib;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoImpl implements UserInfo {
    private String account;
    private String name;
    private String avatar;

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
