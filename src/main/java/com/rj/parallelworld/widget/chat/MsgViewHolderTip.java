/*
 * Chat view holder that inflates item_msg_tip and fills its single TextView with the message's
 * content.
 */
package com.rj.parallelworld.widget.chat;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.rj.parallelworld.R;

/**
 * Shows a tip message of a chat as a line of text.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {
    private TextView tvTip;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_tip;
    }

    @Override
    protected void inflateContentView() {
        // Runs before bindContentView, which relies on tvTip having been found here.
        tvTip = findViewById(R.id.tvTip);
    }

    @Override
    protected void bindContentView() {
        // message is the base class's current item; its content text is shown as it is.
        tvTip.setText(message.getContent());
    }
}
