// Stand-in for Android-PickerView's CustomListener (the library can't be had here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Receives the inflated custom layout once, when the picker is built. */
    void customLayout(View v);
}
