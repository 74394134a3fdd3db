/*
 * Stand-in for MultiTypeView (com.shizhefei.view.multitype): a RecyclerView with a vertical
 * LinearLayoutManager, shown with a MultiTypeAdapter.
 */
package com.shizhefei.view.multitype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MultiTypeView extends RecyclerView {
    public MultiTypeView(Context context) {
        this(context, null);
    }

    public MultiTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }
}
