// Stand-in for RangeSeekBar 2.x's RangeSeekBar (the library can't be had here): two thumbs on a 0-100 track that report the range between them.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    /**
     * These bounds are fixed in this stub; in the library they can be changed with setRange.
     */
    private static final float MIN = 0;
    private static final float MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private float mLeftValue = MIN;
    private float mRightValue = MAX;
    private boolean mTrackingLeft;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 10 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mThumbRadius / 3);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /** Moves both thumbs (kept within the range, left not past right) and reports the range. */
    public void setValue(float leftValue, float rightValue) {
        mRightValue = clamp(rightValue, MIN, MAX);
        mLeftValue = clamp(leftValue, MIN, mRightValue);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(mThumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(mLeftValue);
        float right = toX(mRightValue);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackEnd(), y, mPaint);
        mPaint.setColor(0xFF4DC0A4);
        canvas.drawLine(left, y, right, y, mPaint);
        canvas.drawCircle(left, y, mThumbRadius, mPaint);
        canvas.drawCircle(right, y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = clamp(MIN + (event.getX() - trackStart()) / (trackEnd() - trackStart()) * (MAX - MIN), MIN, MAX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTrackingLeft = Math.abs(value - mLeftValue) < Math.abs(value - mRightValue)
                        || (mLeftValue == mRightValue && value < mLeftValue);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTrackingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveThumb(value);
                }
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, mTrackingLeft);
                }
                return true;
        }
        return false;
    }

    private void moveThumb(float value) {
        if (mTrackingLeft) {
            mLeftValue = Math.min(value, mRightValue);
        } else {
            mRightValue = Math.max(value, mLeftValue);
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float toX(float value) {
        return trackStart() + (value - MIN) / (MAX - MIN) * (trackEnd() - trackStart());
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
