/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter): turns an axis or point
 * value into its label; whole numbers show without decimals, others with one.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
