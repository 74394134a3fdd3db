/*
 * List divider: draws the given drawable between the rows of a RecyclerView, under each row for a
 * vertical list, to the right of each row otherwise (orientation 0 or LinearLayoutManager
 * .HORIZONTAL is taken as the lists use it: rows stacked vertically with a horizontal line).
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;
    private final int orientation;
    private final int width;

    /**
     * @param orientation the direction of the line (0 / HORIZONTAL: a horizontal line between
     *                    stacked rows)
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableId);
        int h = divider == null ? 0 : divider.getIntrinsicHeight();
        height = h > 0 ? h : 1;
        int w = divider == null ? 0 : divider.getIntrinsicWidth();
        width = w > 0 ? w : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == 0) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, width, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation != 0) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int l = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
                divider.setBounds(l, top, l + width, bottom);
                divider.draw(c);
            }
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
