/*
 * A CardView that always sets its height from its given width at a 16:9 ratio and ignores the
 * height it is offered.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * 16:9视频控件
 * */
public class CardView16_9 extends CardView {
    public CardView16_9(Context context) {
        super(context);
    }

    public CardView16_9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView16_9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec becomes an exact size; a width of 1080 px gives 1080 / 1.7777778, which
        // truncates to 607 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / 1.7777778f), MeasureSpec.EXACTLY));
    }
}
