/*
 * Binds one row per conversation, where type 1 is a one-to-one chat and type 2 a team chat; the
 * type decides how the avatar, title and last-message line are looked up through the NIM UIKit
 * helpers. After binding, the title and content that ended up on screen are written back into the
 * list item. Clicks on the row, the two do-not-disturb toggles and delete are left to the
 * adapter's child-click handling.
 */
package com.rj.parallelworld.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.rj.parallelworld.R;
import com.rj.parallelworld.bean.ChatMsgBean;
import com.softgarden.baselibrary.base.BaseRVAdapter;
import com.softgarden.baselibrary.base.BaseRVHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter extends BaseRVAdapter<ChatMsgBean> {

    Context mContext;

    public ChatAdapter(Context context) {
        super(R.layout.item_chat);
        this.mContext = context;

    }

    @Override
    public void onBindVH(BaseRVHolder holder, ChatMsgBean chatMsgBean, int position) {
        // An isRead of 0 shows the unread dot; any other value hides it with INVISIBLE, which
        // keeps its space in the layout.
        int isRead = chatMsgBean.getIsRead();
        CircleImageView civRead = holder.getView(R.id.civIsRead);
        if (isRead == 0)
            civRead.setVisibility(View.VISIBLE);
        else
            civRead.setVisibility(View.INVISIBLE);

        HeadImageView headImageView = holder.getView(R.id.hivHead);

        // type 1: single chat, type 2: team chat
        if (chatMsgBean.getType() == 1) {
            headImageView.loadBuddyAvatar(chatMsgBean.getSenderId());
        } else if (chatMsgBean.getType() == 2) {
            // For team chats senderId holds the team id, which the team provider resolves to the
            // team whose icon is loaded.
            headImageView.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(chatMsgBean.getSenderId()));

        }

        TextView title = holder.getView(R.id.tvName);
        TextView content = holder.getView(R.id.tvContent);


        if (chatMsgBean.getType() == 1) {
            title.setText(UserInfoHelper.getUserTitleName(chatMsgBean.getSenderId(), SessionTypeEnum.P2P));
        } else if (chatMsgBean.getType() == 2) {
            title.setText(TeamHelper.getTeamName(chatMsgBean.getSenderId()));
        }

        holder.setText(R.id.tvTime, chatMsgBean.getTime());


        if (chatMsgBean.getType() == 1) {
            holder.setText(R.id.tvContent, chatMsgBean.getContent());

        } else if (chatMsgBean.getType() == 2) {
            // The bean's name is passed with the team id to get the member display name that
            // prefixes the message.
            String senderNick = TeamHelper.getTeamMemberDisplayName(chatMsgBean.getSenderId(), chatMsgBean.getName());
            if (chatMsgBean.isTip()) {
                holder.setText(R.id.tvContent, chatMsgBean.getContent());
            } else {
                // Team content becomes nick and content joined by a colon, e.g. nick "Ann" and
                // content "hi" give "Ann:hi"; tip messages show their content alone, and the line
                // is blank when both parts are empty or the content equals the fixed notice
                // string.
                if (TextUtils.isEmpty(senderNick) && TextUtils.isEmpty(chatMsgBean.getContent())) {
                    holder.setText(R.id.tvContent, "");
                } else if ("[通知消息]".equals(chatMsgBean.getContent())) {
                    holder.setText(R.id.tvContent, "");
                } else {
                    holder.setText(R.id.tvContent, senderNick + ":" + chatMsgBean.getContent());
                }
            }
        }

        LinearLayout llNoDisturbing1 = holder.getView(R.id.llNoDisturbing1);
        LinearLayout llNoDisturbing2 = holder.getView(R.id.llNoDisturbing2);
        // isNotify picks which of the two do-not-disturb toggles shows; exactly one is visible,
        // and GONE removes the other from the layout.
        llNoDisturbing1.setVisibility(chatMsgBean.isNotify() ? View.VISIBLE : View.GONE);
        llNoDisturbing2.setVisibility(chatMsgBean.isNotify() ? View.GONE : View.VISIBLE);

        holder.addOnClickListener(R.id.llClick);
        holder.addOnClickListener(R.id.llNoDisturbing1);
        holder.addOnClickListener(R.id.llNoDisturbing2);
        holder.addOnClickListener(R.id.llDelete);
        // The text now in the title and content views is copied back into the bean at this
        // position, so these lines must stay after the setText calls above or they would store the
        // previous text.
        getData().get(position).setmName(title.getText().toString());
        getData().get(position).setmContent(content.getText().toString());

        holder.setVisible(R.id.ivNoVoice,chatMsgBean.isShowIcon());
    }

}
