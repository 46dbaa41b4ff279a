// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemDragListener (its 2.x line is served by no registry here).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/** Positions are indexes in the adapter's getData(). */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
