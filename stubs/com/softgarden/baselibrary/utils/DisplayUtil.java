// Stand-in for the softgarden base library's DisplayUtil (the library is on no registry).
package com.softgarden.baselibrary.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
