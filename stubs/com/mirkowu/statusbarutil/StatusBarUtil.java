// Stand-in for the StatusBarUtil library's StatusBarUtil (served by no registry here).
package com.mirkowu.statusbarutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the app under a transparent status bar and switches the status bar's icons between light
 * and dark. Light mode (dark icons) is the platform's since Android 6.
 */
public class StatusBarUtil {
    /** The light-mode type returned when the platform's light status bar is available. */
    private static final int TYPE_ANDROID_M = 3;

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content down by the status bar's height (and grows a fixed height by it). */
    public static void setStatusBarPadding(Context context, View view) {
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** The window's content is laid out under a transparent status bar. */
    public static void setImmersiveTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Turns on light mode where it is supported; returns its type, or 0 when unsupported. */
    public static int setStatusBarLightMode(Activity activity) {
        return setStatusBarLightModeWithNoSupport(activity, true) ? TYPE_ANDROID_M : 0;
    }

    /** Turns on light mode of the given type (one returned by setStatusBarLightMode). */
    public static void setStatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M) {
            setStatusBarLightModeWithNoSupport(activity, true);
        }
    }

    /** Turns light mode on or off; returns false where the platform has none. */
    public static boolean setStatusBarLightModeWithNoSupport(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = isLightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
            return true;
        }
        return false;
    }
}
