// Stand-in for the NIM UI kit's UserInfoProvider (the kit can't be had here).
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    /** The cached user, or null. */
    UserInfo getUserInfo(String account);
}
