// Stand-in for the NIM UI kit's BaseMultiItemFetchLoadAdapter (the kit can't be had here).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.widget.BaseAdapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** Base of the chat screen's message list: plain text rows, and rows drawn by a registered MsgViewHolderBase. */
public abstract class BaseMultiItemFetchLoadAdapter extends BaseAdapter {
    private final List<IMMessage> data = new ArrayList<>();

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
