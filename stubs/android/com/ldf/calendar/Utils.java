/*
 * Stand-in for the ldf calendar (com.ldf.calendar): holds the marked dates ("2024-3-5" keys, as
 * CalendarDate.toString gives them) that day views read to draw their marks.
 */
package com.ldf.calendar;

import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
