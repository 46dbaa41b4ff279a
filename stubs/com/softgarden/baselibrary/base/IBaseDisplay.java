// Stand-in for the softgarden base library's IBaseDisplay (the library is on no registry).
package com.softgarden.baselibrary.base;

import android.content.Context;

/**
 * What a presenter and the network layer may ask of a screen.
 */
public interface IBaseDisplay {
    Context getContext();

    void showProgressDialog();

    void hideProgressDialog();

    /** Called when a request has ended, with success or error. */
    void onRequestFinish();

    void showReLoginDialog();
}
