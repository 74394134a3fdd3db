/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a chart drawing every entry
 * of its data sets as a dot in the set's colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class ScatterChart extends Chart<ChartData<IDataSet>> {
    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (IDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < shownCount(set.getEntryCount()); i++) {
                Entry e = set.getEntryForIndex(i);
                // Every entry is a 4 dp dot here; the real chart draws each set's scatter shape, a
                // square by default.
                canvas.drawCircle(toX(e.getX()), toY(e.getY()), 4 * density, paint);
            }
        }
    }
}
