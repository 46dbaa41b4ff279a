/*
 * Presenter for SetPwdActivity. getCode requests a verification code, and setPwd submits the
 * phone, code type, code, pwd, rePwd and loginMac. Each forwards the server's result to the
 * same-named activity method and leaves errors to RxCallback.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.SetPwdActivity;
import com.rj.parallelworld.ui.contract.SetPwdContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class SetPwdPresenter extends BasePresenter implements SetPwdContract.Presenter {

    @Override
    public void setPwd(String phone, String captchaType, String code, String pwd, String rePwd, String loginMac) {
        // pwd and rePwd are both sent unchanged. They are not compared here, so any mismatch is
        // left to the server.
        RetrofitClient.getMService().setPwd(phone, captchaType, code, pwd, rePwd, loginMac)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        ((SetPwdActivity) mView).setPwd(result);
                    }
                });
    }

    @Override
    public void getCode(String phone, int type) {
        // Sends the same request as RegistPresenter.getCode, but the reply goes to SetPwdActivity.
        RetrofitClient.getMService().getCode(phone, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((SetPwdActivity) mView).getCode(result);
                    }
                });
    }

}
