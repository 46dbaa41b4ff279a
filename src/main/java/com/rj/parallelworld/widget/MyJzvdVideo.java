/*
 * A JzvdStd player that adds nothing but the constructors for code and for inflation from XML
 * attributes.
 */
package com.rj.parallelworld.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video card's player.
 */
public class MyJzvdVideo extends JzvdStd {

    public MyJzvdVideo(Context context) {
        super(context);
    }

    public MyJzvdVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
