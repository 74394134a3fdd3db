/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item whose sub items the
 * adapter inserts below it on expand and takes out again on collapse.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
