/*
 * Requests verification codes and submits password changes through the shared RetrofitClient
 * service, passing each successful String reply to mView cast as ChangePwdActivity. Both calls
 * compose NetworkTransformer with mView before subscribing. Errors are left to RxCallback's
 * default handling.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.ChangePwdActivity;
import com.rj.parallelworld.ui.contract.ChangePwdContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class ChangePwdPresenter extends BasePresenter implements ChangePwdContract.Presenter {
    /**
     * phone and type are forwarded as given. The reply string reaches the activity unchanged.
     */
    @Override
    public void getCode(String phone, int type) {
        RetrofitClient.getMService()
                .getCode(phone,type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangePwdActivity)mView).getCode(s);
                    }
                });
    }

    /**
     * All three password values and code are sent as given. Nothing here compares password with
     * rePassword.
     */
    @Override
    public void changePwd(String oldPassword, String password, String rePassword, String code) {
        RetrofitClient.getMService()
                .changePwd(oldPassword,password,rePassword,code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangePwdActivity)mView).changePwd(s);
                    }
                });
    }
}
