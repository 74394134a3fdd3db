/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a chart drawing each line data
 * set as a line (straight or cubic), with optional fill below, circles and printed values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    /**
     * Values are printed with this default formatter in this stub; the real chart uses each data
     * set's own value formatter.
     */
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            int count = shownCount(set.getEntryCount());
            if (count == 0) continue;
            Path line = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX()), y = toY(e.getY());
                if (i == 0) line.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) line.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                else line.lineTo(x, y);
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px, contentBottom());
                fill.lineTo(toX(set.getEntryForIndex(0).getX()), contentBottom());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toX(e.getX()), y = toY(e.getY()), r = set.getCircleRadius() * density;
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, r, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(x, y, r / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(0xFF666666);
                    paint.setTextSize(9 * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueFormatter.getFormattedValue(e.getY()), x, y - r - 3 * density, paint);
                }
            }
        }
    }
}
