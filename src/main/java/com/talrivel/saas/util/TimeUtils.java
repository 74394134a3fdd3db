/*
 * Time texts for players, exams, the check-in calendar and live lesson lists. Server times come
 * as "yyyy-MM-dd HH:mm:ss".
 */
package com.talrivel.saas.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** Player position, e.g. 75000 ms gives "1:15"; from an hour on "1:02:03". */
    public static String convertMillis(long millis) {
        long s = Math.max(0, millis) / 1000;
        if (s >= 3600) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", s / 60, s % 60);
    }

    /** Durations, e.g. 75000 ms gives "01:15"; from an hour on "01:02:03". */
    public static String formateDuration(long millis) {
        long s = Math.max(0, millis) / 1000;
        if (s >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }

    /** Calendar mark key of a sign-in date: "2024-03-05 08:00:00" gives "2024-3-5". */
    public static String getDataCheckInTime(String signDate) {
        if (TextUtils.isEmpty(signDate)) return "";
        String[] p = signDate.trim().split(" ")[0].split("-");
        if (p.length < 3) return signDate;
        return Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + "-" + Integer.parseInt(p[2]);
    }

    /** Lesson time range: "2024-03-05 08:00-09:30", or both full ends on different days. */
    public static String getTimeType(String start, String end) {
        return range(parse(start, null), parse(end, null), start, end);
    }

    public static String convertTimeStr(String start, String end) {
        return getTimeType(start, end);
    }

    /** As getTimeType, parsed with the caller's format; a row without material shows nothing. */
    public static String convertTimeStr(long materialId, String start, String end, SimpleDateFormat format) {
        if (materialId <= 0) return "";
        return range(parse(start, format), parse(end, format), start, end);
    }

    private static Date parse(String text, SimpleDateFormat format) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return (format != null ? format : new SimpleDateFormat(FULL, Locale.getDefault())).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String range(Date s, Date e, String start, String end) {
        if (s == null || e == null) {
            return (start == null ? "" : start) + (TextUtils.isEmpty(end) ? "" : "-" + end);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (day.format(s).equals(day.format(e))) {
            return day.format(s) + " " + hm.format(s) + "-" + hm.format(e);
        }
        return day.format(s) + " " + hm.format(s) + "-" + day.format(e) + " " + hm.format(e);
    }
}
