// Stand-in for the NIM UI kit's RecentCustomization (the kit can't be had here).
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {
    /** The text the session list shows for the last message. */
    public String getDefaultDigest(RecentContact recent) {
        switch (recent.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            default:
                return recent.getContent();
        }
    }
}
