/*
 * Stand-in for the ldf calendar (com.ldf.calendar.component): where a grid day lies relative to
 * the month shown, or that it is the selected day.
 */
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
