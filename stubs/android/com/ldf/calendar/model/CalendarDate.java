/*
 * Stand-in for the ldf calendar (com.ldf.calendar.model): a day as year, month (1-12) and day of
 * month; the no-argument constructor gives today.
 */
package com.ldf.calendar.model;

import java.io.Serializable;
import java.util.Calendar;

public class CalendarDate implements Serializable {
    private final int year, month, day;

    public CalendarDate() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The first day of the month months away from this date's month. */
    public CalendarDate modifyMonth(int months) {
        int index = year * 12 + (month - 1) + months;
        return new CalendarDate(Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1, 1);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    /** For example "2024-3-5", the form of the mark keys. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
