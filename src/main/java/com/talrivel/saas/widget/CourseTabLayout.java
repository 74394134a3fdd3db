/*
 * Tab strip of the course detail screens: the titles side by side on a white strip, the current
 * one in blue and underlined. A tap on a tab selects it and reports its position
 * (OnTabClickListener); setCurrentTab selects a tab without reporting, to follow the page shown.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CourseTabLayout extends LinearLayout {

    private static final int SELECTED = 0xFF3E83E5;
    private static final int NORMAL = 0xFF666666;
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private OnTabClickListener listener;

    public CourseTabLayout(Context context) {
        this(context, null);
    }

    public CourseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The strip lies on the app bar's blue: its own white keeps the blue and grey titles readable.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        indicator.setColor(SELECTED);
    }

    public void setTabTitle(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(current, Math.max(titles.length - 1, 0)));
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
        }
        invalidate();
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < getChildCount()) {
            TextView tab = (TextView) getChildAt(current);
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float center = tab.getLeft() + tab.getWidth() / 2f;
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(center - textWidth / 2, getHeight() - height, center + textWidth / 2, getHeight(), indicator);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
