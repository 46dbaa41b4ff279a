// Stand-in for the NIM UI kit's HeadImageView (the kit can't be had here).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** An avatar: the picture at the user's or team's URL, a plain grey square when there is none. */
public class HeadImageView extends ImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo u = NimUIKit.getUserInfoProvider().getUserInfo(account);
        load(u == null ? null : u.getAvatar());
    }

    public void loadTeamIconByTeam(Team team) {
        load(team == null ? null : team.getIcon());
    }

    private void load(String url) {
        Context app = getContext().getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            Glide.with(app).clear(this);
            setImageDrawable(new ColorDrawable(Color.LTGRAY));
        } else {
            Glide.with(app).load(url).into(this);
        }
    }
}
