package com.rj.parallelworld.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rj.parallelworld.bean.UserInfoBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Media pickers, picture re-encoding, the saved wall and local time.
 */
public class OtherUtils {
    /**
     * onActivityResult request codes of the pickers.
     */
    public static final int REQUEST_CODE_IMAGES = 1;
    public static final int REQUEST_CODE_VIDEOS = 2;

    /**
     * Longest side of a picture after saveBitmap.
     */
    private static final int MAX_SIDE = 1280;

    public static void selectImages(Activity activity, int maxCount) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(maxCount)
                .forResult(REQUEST_CODE_IMAGES);
    }

    public static void selectVideos(Activity activity, int maxCount) {
        Matisse.from(activity)
                .choose(MimeType.ofVideo())
                .maxSelectable(maxCount)
                .forResult(REQUEST_CODE_VIDEOS);
    }

    /**
     * Re-encodes the picture at path as a JPEG of at most MAX_SIDE pixels a side in
     * FileCacheUtil.getRootDir() and returns the new file's path; the given path if it can't be
     * decoded or written.
     */
    public static String saveBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = new File(FileCacheUtil.getRootDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    /**
     * Stores the user that saving the feature wall returned; SPManager keeps the token when the
     * new one is empty.
     */
    public static void changeFeatureWall(UserInfoBean bean) {
        SPManager.setUserInfo(bean);
    }

    /**
     * The local mean time at longitude for a server time, which is Beijing time (the mean time of
     * 120°E): four minutes for each degree.
     */
    public static long getMTime(double longitude, long time) {
        return time + (long) ((longitude - 120) * 4 * 60 * 1000);
    }
}
