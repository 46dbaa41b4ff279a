// Stand-in for the NIM UI kit's UserInfoHelper (the kit can't be had here).
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    public static String getUserTitleName(String id, SessionTypeEnum type) {
        return type == SessionTypeEnum.Team ? TeamHelper.getTeamName(id) : getUserName(id);
    }

    /** The cached user's name, else the account. */
    public static String getUserName(String account) {
        UserInfo u = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return u == null || TextUtils.isEmpty(u.getName()) ? account : u.getName();
    }
}
