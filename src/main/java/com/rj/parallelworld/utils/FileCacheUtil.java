package com.rj.parallelworld.utils;

import android.content.Context;

import com.softgarden.baselibrary.BaseApplication;

import java.io.File;

/**
 * Where the app keeps the files it makes (re-encoded pictures).
 */
public class FileCacheUtil {

    public static File getRootDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
