/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item that reports its own
 * view type, used by BaseMultiItemQuickAdapter to pick the row layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
