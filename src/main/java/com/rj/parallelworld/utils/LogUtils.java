/*
 * Passes tagged log calls to Logger, each one guarded by the static isDebug flag. Because the flag
 * is public and mutable, setting it to false silences every method here at once. logBean turns an
 * object into JSON with Gson before logging it. logMap flattens a map into lines.
 */
package com.rj.parallelworld.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class LogUtils {

    /**
     * Starts true, so logging is on until some code sets this flag to false.
     */
    public static boolean isDebug = true;

    public static void d(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).d(msg);
        }

    }

    public static void i(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).i(msg);
        }

    }

    public static void v(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).v(msg);
        }

    }

    public static void w(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).w(msg);
        }

    }

    public static void e(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).e(msg);
        }

    }

    public static void json(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).json(msg);
        }

    }

    public static void xml(String TAG , String msg){
        if (isDebug){
            Logger.t(TAG).xml(msg);
        }

    }


    public static void logBean(String TAG, Object object) {
        if (isDebug) {
            Logger.t(TAG).json(new Gson().toJson(object));
        }
    }

    public static void logMap(String TAG, Map<String, String> map) {
        // Each entry adds a "key = value" line, so {a=1, b=2} gives "a = 1\nb = 2\n". The string
        // is built before the flag is checked, and an empty map logs "". The map must not be null.
        String str = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            str += entry.getKey() + " = " + entry.getValue() + "\n";
        }
        if (isDebug) {
            Logger.t(TAG).i(str);
        }
    }

}
