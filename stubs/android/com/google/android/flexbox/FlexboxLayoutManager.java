/*
 * Stand-in for Flexbox's FlexboxLayoutManager (com.google.android.flexbox): a RecyclerView layout
 * manager that places the items in rows from the start edge, wrapping to a new row when the next
 * item does not fit, and scrolls vertically. All items are laid out (meant for short lists such as
 * filter chips). Supports FlexDirection.ROW with JustifyContent.FLEX_START.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int scrolled, contentHeight;

    public FlexboxLayoutManager(Context context) {
        setAutoMeasureEnabled(true);
    }

    public void setFlexDirection(int flexDirection) {
        // This stub throws for any other direction, while Flexbox also lays out ROW_REVERSE,
        // COLUMN and COLUMN_REVERSE.
        if (flexDirection != FlexDirection.ROW) throw new IllegalArgumentException("only FlexDirection.ROW is supported");
    }

    public void setJustifyContent(int justifyContent) {
        // This stub throws for any other value, while Flexbox also supports FLEX_END, CENTER,
        // SPACE_BETWEEN and SPACE_AROUND.
        if (justifyContent != JustifyContent.FLEX_START) throw new IllegalArgumentException("only JustifyContent.FLEX_START is supported");
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        scrolled = Math.max(0, Math.min(scrolled, contentHeight - getHeight()));
        offsetChildrenVertical(-scrolled);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrolled + dy, contentHeight - getHeight()));
        int moved = target - scrolled;
        scrolled = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
