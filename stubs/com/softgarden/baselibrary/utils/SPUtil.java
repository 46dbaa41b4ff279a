// Stand-in for the softgarden base library's SPUtil (the library is on no registry).
package com.softgarden.baselibrary.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.softgarden.baselibrary.BaseApplication;

/**
 * Values in the app's default SharedPreferences; objects are kept there as Gson JSON.
 */
public class SPUtil {
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    /** Stores an Integer, Boolean, Long, Float or String (anything else as its text). */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, read as the type of the default, or the default when unset. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void saveObjG(String key, Object value) {
        prefs().edit().putString(key, GSON.toJson(value)).apply();
    }

    /** The object stored under key, or null when there is none. */
    public static <T> T readObjG(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
