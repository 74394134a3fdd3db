/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): one row of a sectioned list,
 * either a section header with its title or an item wrapping t.
 */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
