/*
 * Submits a new password along with the phone, captcha type and verification code, and gives the
 * returned UserInfoBean to LoginChangePwd2Activity.
 */
package com.rj.parallelworld.ui.presenter;

import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.NetworkTransformer;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.LoginChangePwd2Activity;
import com.rj.parallelworld.ui.contract.LoginChangePwd2Contract;
import com.softgarden.baselibrary.base.BasePresenter;
import com.softgarden.baselibrary.network.RxCallback;

public class LoginChangePwd2Presenter extends BasePresenter implements LoginChangePwd2Contract.Presenter {

    @Override
    public void changePwd(String phone, String captchaType, String code, String pwd, String rePwd, String loginMac) {
        // The contract method is changePwd but the service call is setPwd. All six arguments are
        // forwarded in declared order, and only success reaches the activity.
        RetrofitClient.getMService().setPwd(phone, captchaType, code, pwd, rePwd, loginMac)
                .compose(new NetworkTransformer<UserInfoBean>(mView))
                .subscribe(new RxCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        ((LoginChangePwd2Activity) mView).changePwd(bean);
                    }
                });
    }
}
