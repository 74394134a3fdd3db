/*
 * Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout): supplies one tag view per item
 * to a TagFlowLayout and hears when a tag is selected or unselected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position became selected; its view is shown checked. */
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    /** The tag at position is no longer selected. */
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }

    /** Rebuilds the tags of the TagFlowLayout showing this adapter. */
    public void notifyDataChanged() {
        if (onChanged != null) onChanged.run();
    }

    void setOnDataChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
