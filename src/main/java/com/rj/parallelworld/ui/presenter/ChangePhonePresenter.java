/*
 * Requests verification codes and submits phone number changes through the shared RetrofitClient
 * service, passing each successful String reply to mView cast as ChangePhoneActivity. Both calls
 * follow the same compose-then-subscribe pattern. Errors are left to RxCallback's default
 * handling.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.ChangePhoneActivity;
import com.rj.parallelworld.ui.contract.ChangePhoneContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class ChangePhonePresenter extends BasePresenter implements ChangePhoneContract.Presenter {
    /**
     * phone and type are forwarded without checks. The activity gets the reply string as is.
     */
    @Override
    public void getCode(String phone, int type) {
        RetrofitClient.getMService()
                .getCode(phone,type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangePhoneActivity)mView).getCode(s);
                    }
                });
    }

    /**
     * Arguments go out in the order password, oldPhone, newPhone, code. Nothing here ties code to
     * an earlier getCode request.
     */
    @Override
    public void changePhone(String password, String oldPhone, String newPhone, String code) {
        RetrofitClient.getMService()
                .changePhone(password,oldPhone,newPhone,code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((ChangePhoneActivity)mView).changePhone(s);
                    }
                });
    }
}
