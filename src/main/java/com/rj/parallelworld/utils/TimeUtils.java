package com.rj.parallelworld.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between time strings and milliseconds in the device's time zone.
 */
public class TimeUtils {

    /**
     * Returns 0 when the string does not match the pattern.
     */
    public static long str2Time(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String time2Str(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
