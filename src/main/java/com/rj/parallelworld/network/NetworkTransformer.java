/*
 * Adapts a Retrofit stream of BaseBean envelopes into a stream of their data for one display.
 * apply subscribes upstream on the io scheduler, shows the progress dialog at subscription,
 * switches delivery to the main thread and, once the stream ends or is disposed, hides the dialog
 * and calls onRequestFinish. Each downstream subscriber then gets its own Unwrap, which passes
 * successful data through and turns the first failed envelope into an ApiException, cancelling the
 * request. mView may be null, and then every display call is skipped.
 */
package com.rj.parallelworld.network;

import com.rj.parallelworld.app.Constants;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers on the main thread, showing the progress dialog
 * meanwhile when showLoading. A successful BaseBean hands its data on, null included (check
 * calls answer with no data); any other status ends in ApiException(status, message), and the
 * token status first asks the display for its re-login dialog.
 */
public class NetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {
    /**
     * Receives the dialog, finish and re-login calls; each use checks it for null, so a
     * transformer without a screen still unwraps.
     */
    private final IBaseDisplay mView;
    private final boolean showLoading;

    /**
     * Shows the progress dialog unless the two-argument constructor is given false.
     */
    public NetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public NetworkTransformer(IBaseDisplay view, boolean showLoading) {
        this.mView = view;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
        final Observable<BaseBean<T>> beans = upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // This runs at subscription on the subscribing thread, not on io, because
                        // doOnSubscribe sits below subscribeOn; the dialog appears before the
                        // request starts.
                        if (showLoading && mView != null) {
                            mView.showProgressDialog();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally sits after observeOn, so on completion or error this runs on
                        // the main thread; it also runs once if the subscriber disposes, and
                        // onRequestFinish is then called even though no result arrived.
                        if (mView != null) {
                            if (showLoading) {
                                mView.hideProgressDialog();
                            }
                            mView.onRequestFinish();
                        }
                    }
                });
        // Unwrapped here rather than with map(), which would refuse a null data.
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                // Each subscription builds a new Unwrap, so its done flag is never shared between
                // subscribers.
                beans.subscribe(new Unwrap(observer));
            }
        };
    }

    private final class Unwrap implements Observer<BaseBean<T>> {
        private final Observer<? super T> actual;
        private Disposable upstream;
        /**
         * Set by the first terminal outcome; afterwards further beans, errors and completion are
         * dropped, so downstream sees a single end.
         */
        private boolean done;

        Unwrap(Observer<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            actual.onSubscribe(d);
        }

        @Override
        public void onNext(BaseBean<T> bean) {
            if (done) {
                return;
            }
            // Example: a success bean carrying a, then a failed bean b, give onNext(a) and then
            // ApiException with b's status and message.
            if (bean.isSuccess()) {
                actual.onNext(bean.getData());
                return;
            }
            done = true;
            // Disposing first stops the request and any later beans, and fires the doFinally
            // above, so the dialog is hidden before the error reaches the observer.
            upstream.dispose();
            // The re-login dialog is requested before the error is emitted.
            if (Constants.STATUS_TOKEN_ERROR.equals(bean.getStatus()) && mView != null) {
                mView.showReLoginDialog();
            }
            actual.onError(new ApiException(bean.getStatus(), bean.getMessage()));
        }

        @Override
        public void onError(Throwable e) {
            if (!done) {
                done = true;
                actual.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                actual.onComplete();
            }
        }
    }
}
