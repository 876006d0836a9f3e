/*
 * Wraps the system clock and turns a seconds timestamp into month and day text through Calendar.
 */
package com.jalsalia.vswlx.base.utils;

import java.util.Calendar;

/**
 * Current time and date texts.
 */
public class DateUtil {

    /**
     * The current time in milliseconds.
     */
    public static long getExactlyCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Formats a date given in Unix seconds (as the API sends its times) with a String.format
     * pattern that receives the month (1-12) and the day of month, e.g. "%s.%s" gives "3.15".
     */
    public static String getDateStrByFormat(long seconds, String format) {
        Calendar calendar = Calendar.getInstance();
        // Calendar uses the device's default time zone, and its MONTH is zero-based, hence the +1
        // passed to the pattern.
        calendar.setTimeInMillis(seconds * 1000);
        return String.format(format, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
