// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (its 2.x line is served by no registry here).
package com.chad.library.adapter.base.entity;

/** An item that says which kind of row shows it. */
public interface MultiItemEntity {
    int getItemType();
}
