/*
 * Runs the login screen's two calls, requesting a verification code and logging in. Each success
 * result goes to LoginActivity, and errors are left to RxCallback's default onError.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.contract.LoginContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    @Override
    public void getCode(String phone, int type) {
        // Sends the same request as LoginChangePwd1Presenter.getCode with type forwarded
        // unchanged; only the activity that receives the reply differs.
        RetrofitClient.getMService().getCode(phone, type)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ((LoginActivity) mView).getCode(response);
                    }
                });
    }

    /**
     * All eight values are forwarded in declared order, rePwd before code. Most are
     * Strings, so swapping two still compiles and fails only at the server.
     */
    @Override
    public void login(int loginType, int loginMac, String account, String phone, String password, String rePwd
            , String code, String captchaType) {
        // loginMac is an int here, while LoginChangePwd2Presenter passes it as a String. The
        // returned UserInfoBean goes to the activity as it is.
        RetrofitClient.getMService().login(loginType, loginMac, account, phone, password, rePwd, code, captchaType)
                .compose(new NetworkTransformer<UserInfoBean>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        ((LoginActivity) mView).login(bean);
                    }
                });
    }

}
