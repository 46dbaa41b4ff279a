// Stand-in for Android-PickerView's OptionsPickerView (the library can't be had here): the custom layout above a NumberPicker of the options.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    private final Context mContext;
    private final boolean mIsDialog;
    private final OnOptionsSelectListener mSelectListener;
    private final LinearLayout mContentView;
    private final NumberPicker mWheel;
    private FrameLayout mOverlay;
    private Dialog mDialog;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, boolean isDialog,
                             OnOptionsSelectListener selectListener) {
        mContext = context;
        mIsDialog = isDialog;
        mSelectListener = selectListener;

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
        mContentView.setClickable(true);
        View custom = LayoutInflater.from(context).inflate(layoutRes, mContentView, false);
        mContentView.addView(custom);
        // The options show on one NumberPicker wheel, so unlike the library's picker there is no
        // second or third linked wheel, and onOptionsSelect always gets 0 for options2 and
        // options3.
        mWheel = new NumberPicker(context);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mContentView.addView(mWheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customListener.customLayout(custom);
    }

    public void setPicker(List<?> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(labels.length - 1);
        mWheel.setDisplayedValues(labels);
        mWheel.setValue(0);
    }

    public void show() {
        if (mContentView.getParent() != null) {
            return;
        }
        if (mIsDialog) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.show();
            return;
        }
        ViewGroup root = findActivity(mContext).findViewById(android.R.id.content);
        mOverlay = new FrameLayout(mContext);
        mOverlay.setBackgroundColor(0x80000000);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOverlay.addView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(mOverlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Reports the option now under the wheel to the select listener. */
    public void returnData() {
        mSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, mContentView);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        mOverlay = null;
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
