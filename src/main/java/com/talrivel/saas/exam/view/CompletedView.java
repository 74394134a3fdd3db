/*
 * Ring gauge of the exam reports: a grey circle with the share given by setProgress (0-100) drawn
 * over it in blue, and the percentage in the middle.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CompletedView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always kept within 0–100 by `setProgress`.
     */
    private int progress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by screen density. At density 3, the stroke is 18 px
        // and the text is 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0. `invalidate` then
        // redraws the ring.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the largest centred square and is inset by half the stroke so the stroke
        // is not cut off. For a 300×200 view with an 18 px stroke, size is 200 and half is 9,
        // giving an oval from (59, 9) to (241, 191).
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        ringPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF3E83E5);
        // Starts at -90°, the top of the circle, and sweeps clockwise. Progress 25 covers 90°.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // The ascent is negative, so subtracting the average of descent and ascent moves the
        // baseline down by half the text height, centring the text vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
