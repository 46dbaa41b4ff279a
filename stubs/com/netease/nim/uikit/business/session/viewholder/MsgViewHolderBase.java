// Stand-in for the NIM UI kit's MsgViewHolderBase (the kit can't be had here).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Draws one message row of the chat screen from the layout getContentResId names. */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    /** Looks up the views of the inflated layout (findViewById). */
    protected abstract void inflateContentView();

    /** Fills them from message. */
    protected abstract void bindContentView();

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public View getView(ViewGroup parent, IMMessage message) {
        this.context = parent.getContext();
        this.message = message;
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        bindContentView();
        return view;
    }
}
