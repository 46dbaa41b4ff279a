package com.rj.parallelworld.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "send code" button: start() counts down 60 seconds, showing the seconds left and taking no
 * clicks, then shows its own text again; cancel() ends the countdown at once.
 */
public class TimerTextView extends AppCompatTextView {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CharSequence mText;
    private CountDownTimer mTimer;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        cancel();
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            reset();
        }
    }

    private void reset() {
        mTimer = null;
        setText(mText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }
}
