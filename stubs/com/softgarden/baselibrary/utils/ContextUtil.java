// Stand-in for the softgarden base library's ContextUtil (the library is on no registry).
package com.softgarden.baselibrary.utils;

import android.support.v4.content.ContextCompat;

import com.softgarden.baselibrary.BaseApplication;

public class ContextUtil {

    /** The colour of a colour resource, read through the application. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }
}
