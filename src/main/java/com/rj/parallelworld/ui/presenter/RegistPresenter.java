/*
 * Presenter for RegistActivity. It checks an account, a phone number and a verification code with
 * the server, requests a code and submits the registration. The three check methods ignore the
 * server's result: on success they report a fixed "success", and they handle ApiException
 * themselves. getCode and regist forward the server's result and leave errors to RxCallback. Every
 * callback casts mView to RegistActivity.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.RegistActivity;
import com.rj.parallelworld.ui.contract.RegistContract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.ApiException;
import com.softgarden.baselibrary.network.RxCallback;
import com.softgarden.baselibrary.utils.ToastUtil;

public class RegistPresenter extends BasePresenter implements RegistContract.Presenter {

    @Override
    public void checkAccount(String account) {
        // Like the other two checks, this call passes false to the transformer, while getCode and
        // regist use the one-argument form.
        RetrofitClient.getMService().checkAccount(account)
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<String>() {
                    // The server's result string is dropped, and the activity always receives the
                    // literal "success".
                    @Override
                    public void onSuccess(String result) {
                        ((RegistActivity) mView).checkAccount("success");
                    }

                    // Only ApiException produces "faile" plus a toast. Any other error takes the
                    // RxCallback default handling.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ((RegistActivity) mView).checkAccount("faile");
                            ToastUtil.s(((ApiException) e).getMessage());
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void checkPhone(String phone) {
        RetrofitClient.getMService().checkPhone(phone)
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((RegistActivity) mView).checkPhone("success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: status "1013" or "1003" shows the server message as a toast and
                        // then reports "faile". Any other status, say "2000", still reports
                        // "faile" but shows no toast.
                        if (e instanceof ApiException) {
                            ApiException e1 = (ApiException) e;
                            // Both status branches make the same toast call and differ only in the
                            // status they match.
                            if ("1013".equals(e1.getStatus())) {
                                ToastUtil.s(e.getMessage());
                            } else if ("1003".equals(e1.getStatus())) {
                                ToastUtil.s(e.getMessage());
                            }
                            ((RegistActivity) mView).checkPhone("faile");
                        } else {
                            // Errors that are not ApiException never reach checkPhone, so the
                            // activity gets no "faile" for them.
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void checkCode(String phone, String captchaType, String code) {
        // captchaType is passed through unchanged, as SetPwdPresenter.setPwd also does.
        RetrofitClient.getMService().checkCode(phone, captchaType, code)
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((RegistActivity) mView).checkCode("success");
                    }

                    // On ApiException, the server message replaces "success". The activity has to
                    // treat any other string as failure. Errors that are not ApiException take the
                    // RxCallback default handling.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ((RegistActivity) mView).checkCode(((ApiException) e).getMessage());
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void getCode(String phone, int type) {
        // type is forwarded unchanged, and the server's result string goes to the activity.
        RetrofitClient.getMService().getCode(phone, type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ((RegistActivity) mView).getCode(result);
                    }
                });
    }

    @Override
    public void regist(String loginMac, String account, String phone, String code, String pwd) {
        // All five fields go to the server as given, with no checks here. A successful call yields
        // a UserInfoBean for the activity.
        RetrofitClient.getMService().regist(loginMac, account, phone, code, pwd)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        ((RegistActivity) mView).regist(result);
                    }
                });
    }

}
