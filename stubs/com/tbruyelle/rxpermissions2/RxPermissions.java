// Stand-in for RxPermissions (the library can't be had here): asks for runtime permissions through the activity and emits each result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On subscription, emits one Permission per name: held ones at once, the others when the user
     * has answered the system's request. Call it on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> results = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                RxPermissionsFragment fragment = null;
                for (String permission : permissions) {
                    // RxPermissions answers a permission revoked by policy with a denied result at
                    // once; this stub asks for it like any other missing permission.
                    if (isGranted(permission)) {
                        results.add(Observable.just(new Permission(permission, true)));
                        continue;
                    }
                    if (fragment == null) {
                        fragment = fragment();
                    }
                    ReplaySubject<Permission> subject = ReplaySubject.create();
                    // RxPermissions reuses a permission's still-pending subject and does not ask
                    // again; this stub replaces it with a new subject and asks again.
                    fragment.put(permission, subject);
                    results.add(subject);
                    missing.add(permission);
                }
                if (fragment != null) {
                    fragment.requestPermissions(missing.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
                }
                return Observable.concat(results);
            }
        });
    }

    /**
     * Asks as requestEach does, then emits one Permission for them all, granted only when every one is.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> results) {
                boolean granted = true;
                StringBuilder names = new StringBuilder();
                for (Permission permission : results) {
                    granted &= permission.granted;
                    names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                }
                return new Permission(names.toString(), granted);
            }
        }).toObservable();
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
