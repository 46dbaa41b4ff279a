// Stand-in for the softgarden base library's RxCallback (the library is on no registry).
package com.softgarden.baselibrary.network;

import android.text.TextUtils;

import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each value to onSuccess; by default an error is shown to the user as a toast of its
 * message (the server's message for an ApiException).
 */
public abstract class RxCallback<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        L.e(String.valueOf(e));
        String message = e.getMessage();
        ToastUtil.s(TextUtils.isEmpty(message) ? e.getClass().getSimpleName() : message);
    }

    @Override
    public void onComplete() {
    }
}
