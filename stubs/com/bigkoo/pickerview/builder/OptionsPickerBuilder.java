// Stand-in for Android-PickerView's OptionsPickerBuilder (the library can't be had here).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mSelectListener;
    private int mLayoutRes;
    private CustomListener mCustomListener;
    private boolean mIsDialog;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mSelectListener = listener;
    }

    /** The layout is shown above the option wheel; the listener wires its buttons. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mLayoutRes = res;
        mCustomListener = listener;
        return this;
    }

    /** true shows the picker in a dialog, false at the bottom of the activity's content. */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        mIsDialog = isDialog;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(mContext, mLayoutRes, mCustomListener, mIsDialog, mSelectListener);
    }
}
