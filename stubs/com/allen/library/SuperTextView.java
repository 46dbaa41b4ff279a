// Stand-in for SuperTextView's SuperTextView (the library can't be had here): a row with a left text, a right text and an optional switch.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.rj.parallelworld.R;

public class SuperTextView extends LinearLayout {

    private static final int TYPE_SWITCH = 1;

    private final TextView mLeftView;
    private final TextView mRightView;
    private final Switch mSwitch;
    private OnSwitchCheckedChangeListener mSwitchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));

        mLeftView = new TextView(context);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = new TextView(context);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSwitch = new Switch(context);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Reads only the left text, right text and right view type attributes; every other
        // SuperTextView attribute set in a layout is ignored here, unlike the library, which
        // supports many more.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        mLeftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        mRightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        boolean hasSwitch = a.getInt(R.styleable.SuperTextView_sRightViewType, 0) == TYPE_SWITCH;
        a.recycle();
        mSwitch.setVisibility(hasSwitch ? VISIBLE : GONE);

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSwitchListener != null) {
                    mSwitchListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setLeftString(String text) {
        mLeftView.setText(text);
    }

    public void setRightString(String text) {
        mRightView.setText(text);
    }

    public String getRightString() {
        return mRightView.getText().toString();
    }

    /** Like any CompoundButton, a change of state reaches the listener set below. */
    public void setSwitchIsChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return mSwitch.isChecked();
    }

    public void setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        mSwitchListener = listener;
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
