// Stand-in for the softgarden base library's RegularUtil (the library is on no registry).
package com.softgarden.baselibrary.utils;

import java.util.regex.Pattern;

public class RegularUtil {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileSimple(String text) {
        return text != null && MOBILE_SIMPLE.matcher(text).matches();
    }
}
