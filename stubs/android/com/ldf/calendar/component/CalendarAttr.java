/*
 * Stand-in for the ldf calendar (com.ldf.calendar.component): calendar settings; the pages show
 * whole months (the library spells the type "CalendayType").
 */
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType { MONTH }
}
