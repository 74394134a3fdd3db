/*
 * Stand-in for the ldf calendar (com.ldf.calendar.view): the ViewPager of month pages. Page
 * CURRENT_DAY_INDEX is this month; each page before or after is one month earlier or later.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MonthPager extends ViewPager {
    public static final int CURRENT_DAY_INDEX = 1000;
    private int viewHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fixes the pager's height, in pixels. */
    public void setViewheight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    /** Turns offset months forward (positive) or back (negative). */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
