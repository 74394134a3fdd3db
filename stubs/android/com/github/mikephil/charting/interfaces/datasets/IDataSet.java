/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets): what a chart
 * reads from any data set: its entries, label, colours and whether values are printed.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getHighLightColor();

    boolean isDrawValuesEnabled();
}
