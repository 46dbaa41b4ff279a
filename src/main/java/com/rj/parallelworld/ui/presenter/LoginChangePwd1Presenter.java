/*
 * Handles the first step of a password change: requesting a verification code and checking it.
 * checkCode reports to LoginChangePwd1Activity through a single string channel. It sends "success"
 * when the check passes, or the ApiException message when the server rejects the code.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.LoginChangePwd1Activity;
import com.rj.parallelworld.ui.contract.LoginChangePwd1Contract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.RxCallback;

public class LoginChangePwd1Presenter extends BasePresenter implements LoginChangePwd1Contract.Presenter {

    @Override
    public void getCode(String phone, int type) {
        // The activity receives the server's response string, and any error takes RxCallback's
        // default handling.
        RetrofitClient.getMService().getCode(phone, type)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((LoginChangePwd1Activity) mView).getCode(response);
                    }
                });
    }

    @Override
    public void checkCode(String phone, String captchaType, String code) {
        // Passes false as the transformer's second argument, unlike getCode.
        RetrofitClient.getMService().checkCode(phone, captchaType, code)
                .compose(new NetworkTransformer<String>(mView, false))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((LoginChangePwd1Activity) mView).checkCode("success");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors that are not ApiException, such as network failures, take the
                        // RxCallback default handling.
                        if(t instanceof ApiException){
                            ((LoginChangePwd1Activity) mView).checkCode(((ApiException) t).getMessage());
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }
}
