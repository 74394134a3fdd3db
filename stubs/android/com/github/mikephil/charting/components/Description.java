/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the chart's description
 * label, which this stand-in never draws; only its enabled flag is kept.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
