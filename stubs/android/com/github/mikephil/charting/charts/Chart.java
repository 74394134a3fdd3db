/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): base of the charts. Holds the
 * data, the x axis and the left/right y axes (one shared value range, from the y-axis minimum when
 * set), and draws grid, axis labels, the data (by the subclass), the "no data" text when empty and
 * the marker at a tapped entry. animateX reveals the data from left to right. Zooming is not
 * offered, so the zoom switches are only kept.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected T data;
    protected float phaseX = 1f;
    /**
     * The description is kept but never drawn in this stub, whereas the real chart draws its text
     * in the lower-right corner while it is enabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final RectF content = new RectF();
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground, scaleYEnabled = true, doubleTapToZoomEnabled = true;
    private IMarker marker;
    private Highlight highlight;
    private float xMin, xMax, yMin, yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /**
     * Only stored here, and nothing zooms; in the real chart this and the double-tap switch below
     * turn zoom gestures on or off.
     */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Reveals the data from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    /** Screen x of a data x. */
    protected float toX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** Screen y of a data y. */
    protected float toY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** The bottom of the plot area. */
    protected float contentBottom() {
        return content.bottom;
    }

    /** How many entries of a set of count entries the reveal animation shows. */
    protected int shownCount(int count) {
        return phaseX >= 1f ? count : Math.min(count, (int) Math.ceil(phaseX * count));
    }

    protected abstract void drawData(Canvas canvas);

    private boolean empty() {
        return data == null || data.getEntryCount() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (empty()) {
            paint.setColor(0xFF999999);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabelSpace = (xAxis.getLabelRotationAngle() != 0 ? 36 : 20) * density;
        // Margins are fixed dp amounts in this stub; the real chart works out its offsets from the
        // size of the axis labels and the legend.
        content.set(40 * density, (xBottom ? 16 * density : xLabelSpace), getWidth() - 40 * density, getHeight() - (xBottom ? xLabelSpace : 16 * density));
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax <= xMin) xMax = xMin + 1;
        // Both y axes share one range from the left axis minimum and the data here; the real chart
        // sizes each axis from its own settings and adds 10 percent space above and below by
        // default.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : data.getYMin();
        yMax = Math.max(data.getYMax(), yMin);
        if (yMax <= yMin) yMax = yMin + 1;
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(density * 0.5f);
        // y labels on both sides, with horizontal grid lines
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float value = yMin + (yMax - yMin) * i / (axisLeft.getLabelCount() - 1), y = toY(value);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            label(canvas, axisLeft.getValueFormatter().getFormattedValue(value), content.left - 4 * density, y, axisLeft.getTextSize(), Paint.Align.RIGHT, 0);
            label(canvas, axisRight.getValueFormatter().getFormattedValue(value), content.right + 4 * density, y, axisRight.getTextSize(), Paint.Align.LEFT, 0);
        }
        // x labels with vertical grid lines
        float labelY = xBottom ? content.bottom + 12 * density : content.top - 6 * density;
        float step = (xMax - xMin) / (xAxis.getLabelCount() - 1);
        if (xAxis.getGranularity() > 0) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        for (int i = 0; xMin + step * i <= xMax + step / 1000; i++) {
            float value = xMin + step * i, x = toX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            label(canvas, xAxis.getValueFormatter().getFormattedValue(value), x, labelY, xAxis.getTextSize(), Paint.Align.CENTER, xAxis.getLabelRotationAngle());
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(0xFF999999);
            float y = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        drawData(canvas);
        if (highlight != null) {
            IDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            float x = toX(highlight.getX()), y = toY(highlight.getY());
            // Only a vertical highlight line is drawn here; a real line chart also draws a
            // horizontal one by default.
            if ((set.getHighLightColor() >>> 24) != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (marker != null) marker.draw(canvas, x, y);
        }
    }

    private void label(Canvas canvas, String text, float x, float y, float sizeDp, Paint.Align align, float angle) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF666666);
        paint.setTextSize(sizeDp * density);
        paint.setTextAlign(align);
        float baseline = y - (paint.ascent() + paint.descent()) / 2;
        if (angle == 0) {
            canvas.drawText(text, x, baseline, paint);
            return;
        }
        int save = canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(text, x, baseline, paint);
        canvas.restoreToCount(save);
    }

    /** A tap highlights the nearest entry (and shows the marker there); a tap far from any clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (empty()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The nearest entry within 40 dp by straight screen distance wins here; the real
            // chart's highlighter first matches entries by their x value.
            float best = 40 * density;
            Highlight found = null;
            Entry foundEntry = null;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                IDataSet set = data.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = (float) Math.hypot(toX(e.getX()) - event.getX(), toY(e.getY()) - event.getY());
                    if (distance < best) {
                        best = distance;
                        found = new Highlight(e.getX(), e.getY(), s);
                        foundEntry = e;
                    }
                }
            }
            highlight = found;
            if (found != null && marker != null) marker.refreshContent(foundEntry, found);
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
