/*
 * Stand-in for Flexbox (com.google.android.flexbox): the main-axis alignment values; rows packed
 * at the start edge.
 */
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
