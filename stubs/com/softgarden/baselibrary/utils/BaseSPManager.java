// Stand-in for the softgarden base library's BaseSPManager (the library is on no registry).
package com.softgarden.baselibrary.utils;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Stored app-wide settings: night mode and the chosen language.
 */
public class BaseSPManager {
    private static final String NIGHT_MODE = "nightMode";
    private static final String LANGUAGE = "language";

    public static boolean isNightMode() {
        return (boolean) SPUtil.get(NIGHT_MODE, false);
    }

    /** Keeps the settings screen's language id (1 zh-CN, 2 zh-TW, 3 en, 4 ja, 5 ko). */
    public static void setLanguage(int language) {
        SPUtil.put(LANGUAGE, language);
    }

    /** The chosen language, or the system's while none is chosen. */
    public static Locale getLanguage() {
        switch ((int) SPUtil.get(LANGUAGE, 0)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            case 3:
                return Locale.ENGLISH;
            case 4:
                return Locale.JAPANESE;
            case 5:
                return Locale.KOREAN;
            default:
                return Resources.getSystem().getConfiguration().locale;
        }
    }
}
