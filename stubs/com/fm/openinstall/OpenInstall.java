// Stand-in for the OpenInstall SDK's OpenInstall (the real SDK needs the vendor's servers).
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads wake-up data from the Intent that opened the app: the data Uri's "channelCode" query
 * parameter is the channel, the other query parameters are the bind data as a JSON object.
 */
public class OpenInstall {
    private static final String CHANNEL_PARAM = "channelCode";

    /** Nothing to set up: the stand-in reads its data from the Intent alone. */
    public static void init(Context context) {
    }

    /** Calls the adapter only when the Intent carries a data Uri. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) return;
        String channel = "";
        JSONObject data = new JSONObject();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (CHANNEL_PARAM.equals(name)) {
                    channel = value;
                } else {
                    try {
                        data.put(name, value);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        adapter.onWakeUp(new AppData(channel, data.length() == 0 ? "" : data.toString()));
    }
}
