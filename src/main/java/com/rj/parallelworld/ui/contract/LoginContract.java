/*
 * Declares login and code requests, with login answered by a UserInfoBean and the code request by
 * a String.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class LoginContract {

    public interface Display extends IBaseDisplay {
        void login(UserInfoBean userInfo);

        void getCode(String data);
    }

    /**
     * login carries fields for several sign-in modes in one call, namely account, phone, password,
     * rePwd, code and captchaType, chosen by loginType.
     */
    public interface Presenter extends IBasePresenter {
        //登录
        void login(int loginType, int loginMac, String account,
                   String phone, String password, String rePwd, String code, String captchaType);

        //获取验证码
        void getCode(String phoneNo, int type);
    }
}
