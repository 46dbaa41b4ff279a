/*
 * Startup screen that makes sure the permissions in Constants.map_permissions are granted before
 * moving on. If any are missing it requests them and closes itself when one is refused. Once all
 * are held, next waits a second and opens the guide or the login screen.
 */
package com.rj.parallelworld.ui.activity;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.parallelworld.R;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.base.ToolbarActivity;
import com.rj.parallelworld.utils.MRxPermissionsUtil;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.network.RxCallback;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SplashActivity extends ToolbarActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        // All permissions are checked together, and the request below runs only when at least one
        // is missing.
        if (!MRxPermissionsUtil.isHasAll(getActivity(), Constants.map_permissions)) {
            MRxPermissionsUtil.requestMore(getActivity(),
                    Constants.map_permissions)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // The consumer receives one permission result per call. A refusal
                            // calls finish, but the check below still runs for that same result.
                            if (!permission.granted) {
                                finish();
                            }
                            // next runs only when isHasAll confirms every permission, so a partial
                            // grant waits for further results.
                            if (MRxPermissionsUtil.isHasAll(getActivity(), Constants.map_permissions)) {
                                next();
                            }
                        }
                    });
        } else {
            next();
        }
    }


    /**
     * Waits one second, then opens the guide (first run) or login on the main thread. The splash is finished so that Back
     * does not return to it.
     */
    public void next() {
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // The stored guide flag picks the target: true opens GuideActivity, false
                        // opens LoginActivity.
                        if (SPManager.getIsShowGuide()) {
                            GuideActivity.start(getContext());
                        } else {
                            LoginActivity.start(getContext(),false);
                        }
                        finish();
                    }
                });
    }
}
