package com.rj.parallelworld.utils;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Runtime permissions through RxPermissions.
 */
public class MRxPermissionsUtil {

    public static boolean isHasAll(FragmentActivity activity, String[] permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions and reports one result for them all, granted only when each one is.
     */
    public static Observable<Permission> requestMore(FragmentActivity activity, String... permissions) {
        return new RxPermissions(activity).requestEachCombined(permissions);
    }
}
