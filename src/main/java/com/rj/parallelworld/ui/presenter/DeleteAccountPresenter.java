/*
 * Handles the account-deletion flow: request a code, verify it, then delete the account, each
 * through the shared RetrofitClient service. Results go to mView cast as DeleteAccountActivity.
 * checkCode reports its outcome differently from the other two calls, as described there.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.DeleteAccountActivity;
import com.rj.parallelworld.ui.contract.DeleteAccountContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.RxCallback;

public class DeleteAccountPresenter extends BasePresenter implements DeleteAccountContract.Presenter {
    @Override
    public void getCode(String phone, int type) {
        RetrofitClient.getMService()
                .getCode(phone,type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((DeleteAccountActivity)mView).getCode(s);
                    }
                });
    }

    /**
     * checkCode uses a NetworkTransformer built with false as its second argument. It also reports
     * through a single view method whether it succeeds or fails.
     */
    @Override
    public void checkCode(String phone, String captchaType, final String code) {
        RetrofitClient.getMService()
                .checkCode(phone,captchaType,code)
                .compose(new NetworkTransformer<String>(mView,false))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((DeleteAccountActivity)mView).checkCode("success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an ApiException, the activity gets the exception message through the
                        // same checkCode method. For example, a rejected code produces whatever
                        // message the server returned, not "success". Other errors go to the
                        // default RxCallback handling, and in that case checkCode is not called at
                        // all.
                        if (e instanceof ApiException) {
                            ((DeleteAccountActivity)mView).checkCode(((ApiException) e).getMessage());
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * accid and phone are forwarded unchanged. On success, the server's String reply is passed to
     * the activity.
     */
    @Override
    public void deleteAccount(String accid,String phone, String code) {
        // code is sent as given, with no check here.
        RetrofitClient.getMService()
                .deleteAccount(accid,phone,code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((DeleteAccountActivity)mView).deleteAccount(s);
                    }
                });
    }
}
