// Stand-in for the NIM SDK's NIMUtil (the real SDK can't be had here).
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

public class NIMUtil {
    /** True in the process named after the package. */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
