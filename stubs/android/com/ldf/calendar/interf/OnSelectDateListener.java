/*
 * Stand-in for the ldf calendar (com.ldf.calendar.interf): told of a tap on a day of the month
 * shown, or of a tap on a day of the month before (-1) or after (1).
 */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
