// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemDraggableAdapter (its 2.x line is served by no registry here).
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.List;

/**
 * An adapter whose rows can be dragged to a new place: once enableDragItem is called, a long
 * press on a row starts the drag while setToggleDragOnLongPress(true) is in force, and each step
 * moves the item within getData().
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private boolean toggleDragOnLongPress = true;
    private OnItemDragListener onItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setToggleDragOnLongPress(boolean longPressDragEnable) {
        this.toggleDragOnLongPress = longPressDragEnable;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        this.onItemDragListener = listener;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        final K holder = super.onCreateViewHolder(parent, viewType);
        if (isDataViewType(viewType)) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemTouchHelper != null && toggleDragOnLongPress) {
                        itemTouchHelper.startDrag(holder);
                        return true;
                    }
                    return false;
                }
            });
        }
        return holder;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    /** Whether this row is an item (headers, footers and the load-more row stay put). */
    public boolean isItemRow(RecyclerView.ViewHolder holder) {
        return isDataViewType(holder.getItemViewType());
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragStart(holder, dataPosition(holder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        List<T> data = getData();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        data.add(to, data.remove(from));
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragEnd(holder, dataPosition(holder));
        }
    }
}
