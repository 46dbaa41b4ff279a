package com.rj.parallelworld.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the chat list.
 */
public class TimeUtil {

    /**
     * Today gives "HH:mm"; an earlier day of this year "MM-dd", another year "yyyy-MM-dd", each
     * followed by " HH:mm" unless abbreviate.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(milliseconds));
        }
        if (!abbreviate) {
            pattern += " HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
