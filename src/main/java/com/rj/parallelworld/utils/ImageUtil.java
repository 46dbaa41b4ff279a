/*
 * Loads images into ImageViews and into Bitmaps with Glide, always with no animation and with only
 * decoded resources cached on disk. In loadImage, a string source first passes through handlePath,
 * which puts a server base in front of any path not starting with "http". It then passes through
 * checkUrl. checkUrl keeps http and https URLs and paths under the FileCacheUtil root as they are,
 * and sends anything else to getImageUrl, which returns its input unchanged. Bitmap loads report
 * back through OnLoadToBitmapListener.
 */
package com.rj.parallelworld.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.rj.parallelworld.R;

public class ImageUtil {
    public static final String TAG = ImageUtil.class.getName();

    public static String checkUrl(String imgUrl) {
        if (imgUrl == null
                || (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")
                && !imgUrl.startsWith(FileCacheUtil.getRootDir().getAbsolutePath()))) {
            return getImageUrl(imgUrl);
        }
        return imgUrl;
    }

    /**
     * Any path not starting with "http" (which also covers "https") gets the first 30 characters
     * of the base prefixed. That cut drops the base's trailing slash, so any separator must come
     * from path. A null path stays null.
     */
    public static String handlePath(String path) {
        if (path != null && !path.startsWith("http")) {
            return "https://media-hq.example:12101/".substring(0, 30) + path;
        }
        return path;
    }

    public static String getImageUrl(String imgUrl) {
        return imgUrl;
    }

    /**
     * handlePath runs first, so a relative path such as "a/b.png" is already a server URL when
     * checkUrl sees it. A local path such as "/storage/x.png" does not start with "http", so it is
     * prefixed too. Local files therefore need loadImageNone.
     */
    public static void loadImage(ImageView view, String imgUrl) {
        Glide.with(view.getContext())
                .load(checkUrl(handlePath(imgUrl)))
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(view);
    }
    /**
     * Skips handlePath, so local file paths and other strings reach Glide exactly as given, after
     * checkUrl.
     */
    public static void loadImageNone(ImageView view, String imgUrl) {
        Glide.with(view.getContext())
                .load(checkUrl(imgUrl))
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(view);
    }

    /**
     * Loads a drawable or mipmap resource id. There is no URL handling.
     */
    public static void loadImage(ImageView view, int resource) {
        Glide.with(view.getContext())
              .load(resource)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
              .into(view);
    }

    /**
     * 通过图片地址获取该图片的Bitmap
     * @param context
     * @param imageUrl
     * @param listener
     */
    public static void loadToBitmap(Context context, String imageUrl, OnLoadToBitmapListener listener) {
        // With a null context the method logs and returns without calling the listener, so the
        // caller gets no callback at all.
        if (context == null) {
            LogUtils.i("loadToBitmap", "context = null");
            return;
        }

        // The string is loaded raw, without handlePath or checkUrl. SIZE_ORIGINAL asks for the
        // full-size image rather than one scaled to a view.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        listener.OnLoadToBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                       // A failed load falls back to the decoded R.mipmap.logo, so the listener is
                       // called on both success and failure.
                       Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                        listener.OnLoadToBitmap(bitmap);
                    }
                });

    }

    /**
     * 通过图片资源地址获取该图片的Bitmap
     * @param context
     * @param resource
     * @param listener
     */
    public static void loadToBitmap(Context context, int resource, OnLoadToBitmapListener listener) {
        // Unlike the string variant, there is no null-context guard and no failure override, so
        // the listener is only called when the load succeeds.
        Glide.with(context)
                .asBitmap()
                .load(resource)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        listener.OnLoadToBitmap(bitmap);
                    }
                });
    }

    /**
     * 图片Bitmap接口
     */
    public interface OnLoadToBitmapListener{
        void OnLoadToBitmap(Bitmap bitmap);
    }


}
