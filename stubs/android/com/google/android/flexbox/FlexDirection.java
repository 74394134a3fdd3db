/*
 * Stand-in for Flexbox (com.google.android.flexbox): the main-axis direction values; items in rows.
 */
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
