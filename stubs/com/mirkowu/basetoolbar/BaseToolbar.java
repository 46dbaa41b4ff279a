// Stand-in for the BaseToolbar library's BaseToolbar (served by no registry here).
package com.mirkowu.basetoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * A toolbar that reaches up under a transparent status bar: its top padding is the status bar's
 * height, drawn in the status bar colour, until hideStatusBar() is called.
 */
public class BaseToolbar extends Toolbar {
    private final Paint statusBarPaint = new Paint();
    private boolean statusBarColorSet;

    public BaseToolbar(Context context) {
        super(context);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    /** Drops the status bar area, for screens whose status bar is not drawn over. */
    public void hideStatusBar() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (statusBarColorSet && getPaddingTop() > 0) {
            canvas.drawRect(0, 0, getWidth(), getPaddingTop(), statusBarPaint);
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final Context context;
        private int backButton;
        private Integer backgroundColor;
        private Integer titleTextColor;
        private Integer subTextColor;
        private Integer statusBarColor;

        public Builder(Context context) {
            this.context = context;
        }

        /** A navigation icon that goes back from the screen. */
        public Builder setBackButton(int drawableRes) {
            this.backButton = drawableRes;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder setSubTextColor(int color) {
            this.subTextColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public BaseToolbar build() {
            BaseToolbar toolbar = new BaseToolbar(context);
            if (backgroundColor != null) {
                toolbar.setBackgroundColor(backgroundColor);
            }
            if (titleTextColor != null) {
                toolbar.setTitleTextColor(titleTextColor);
            }
            if (subTextColor != null) {
                toolbar.setSubtitleTextColor(subTextColor);
            }
            if (statusBarColor != null) {
                toolbar.statusBarColorSet = true;
                toolbar.statusBarPaint.setColor(statusBarColor);
            }
            if (backButton != 0) {
                toolbar.setNavigationIcon(backButton);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof Activity) {
                            ((Activity) context).onBackPressed();
                        }
                    }
                });
            }
            return toolbar;
        }
    }
}
