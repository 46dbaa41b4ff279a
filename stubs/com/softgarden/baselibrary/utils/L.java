// Stand-in for the softgarden base library's log helper L (the library is on no registry).
package com.softgarden.baselibrary.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class L {
    private static final String TAG = "L";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs JSON text indented; other text is logged as it is. */
    public static void json(String json) {
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // Not JSON after all: logged unformatted.
        }
        Log.d(TAG, text);
    }
}
