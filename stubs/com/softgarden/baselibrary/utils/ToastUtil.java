// Stand-in for the softgarden base library's ToastUtil (the library is on no registry).
package com.softgarden.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.softgarden.baselibrary.BaseApplication;

public class ToastUtil {

    /** Shows a short toast; from another thread it is shown on the main thread. */
    public static void s(final String text) {
        if (text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    s(text);
                }
            });
        }
    }
}
