/*
 * Declares the first step of a password reset from login: request a code and check it, each
 * answered by a same-named String callback.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class LoginChangePwd1Contract {

    public interface Display extends IBaseDisplay {
        void getCode(String s);

        void checkCode(String s);
    }

    /**
     * checkCode takes a captchaType string, while getCode takes an int type.
     */
    public interface Presenter extends IBasePresenter {
        //获取验证码
        void getCode(String phone, int type);

        //判断验证码
        void checkCode(String phone, String captchaType, String code);
    }
}
