/*
 * Draws a single-line text badge at a size computed from the text's measurements plus the
 * Builder's padding. The Builder collects all settings; build() hands the whole Builder to the
 * constructor, which keeps it for padding and corner radius and sets up the two paints once.
 * draw() fills or strokes the current bounds and places the text inside them.
 */
package com.rj.parallelworld.ui.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A text badge: text1 in white on a rounded rectangle of badgeColor (its outline only when a
 * stroke width is given), sized to the text and padding.
 */
public class BadgeDrawable extends Drawable {
    /**
     * This is in dp; the constructor turns it into pixels, so at density 3 the text is 36 px.
     */
    private static final float TEXT_SIZE_DP = 12;

    private final Builder mBuilder;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mText;

    private BadgeDrawable(Builder builder) {
        mBuilder = builder;
        // A null text becomes empty, so measuring and drawing still work and give a badge made of
        // padding only.
        mText = builder.text1 == null ? "" : builder.text1;
        mBackgroundPaint.setColor(builder.badgeColor);
        if (builder.strokeWidth > 0) {
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setStrokeWidth(builder.strokeWidth);
        }
        mTextPaint.setColor(Color.WHITE);
        // This uses the system display density, not a Context's, so every badge gets the same text
        // size whatever screen it is on.
        mTextPaint.setTextSize(TEXT_SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: text measuring 20.3 px with 8 px padding each side gives 21 + 16 = 37.
        return (int) Math.ceil(mTextPaint.measureText(mText)) + mBuilder.paddingLeft + mBuilder.paddingRight;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height, e.g. 5 - (-28) = 33,
        // plus the vertical padding.
        return (int) Math.ceil(fm.descent - fm.ascent) + mBuilder.paddingTop + mBuilder.paddingBottom;
    }

    @Override
    public void draw(Canvas canvas) {
        // It draws to the bounds it is given, which may differ from the intrinsic size, while the
        // text keeps its paddingLeft and paddingTop offsets from the top-left corner.
        RectF rect = new RectF(getBounds());
        canvas.drawRoundRect(rect, mBuilder.cornerRadius, mBuilder.cornerRadius, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the negative ascent puts the tallest glyphs paddingTop below the top: with
        // ascent -28 and paddingTop 4, the baseline is 32 px below the top.
        float baseline = rect.top + mBuilder.paddingTop - fm.ascent;
        canvas.drawText(mText, rect.left + mBuilder.paddingLeft, baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mBackgroundPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBackgroundPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the colour, because of the rounded corners and alpha.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Unset fields stay 0: no padding, square corners, a fill (no stroke) and colour 0, which is
     * fully transparent.
     */
    public static class Builder {
        private String text1;
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;
        private float strokeWidth;
        private int cornerRadius;
        private int badgeColor;

        /**
         * The kind of badge; the text badge (2) is the only kind there is.
         */
        public Builder type(int type) {
            // The argument is ignored; the call only keeps the chain going.
            return this;
        }

        public Builder text1(String text1) {
            this.text1 = text1;
            return this;
        }

        /**
         * The stroke width is set here with the padding; a value above 0 turns the background into
         * an outline.
         */
        public Builder padding(int left, int top, int right, int bottom, float strokeWidth) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder badgeColor(int badgeColor) {
            this.badgeColor = badgeColor;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(this);
        }
    }
}
