/*
 * Declares the password-change screen's Presenter (code request, password change) and its Display,
 * whose same-named callbacks each take a String.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangePwdContract {

    public interface Display extends IBaseDisplay {
        void getCode(String s);

        void changePwd(String s);
    }

    /**
     * The new password goes in twice, as password and rePassword, together with the old password
     * and a code.
     */
    public interface Presenter extends IBasePresenter {
        //获取验证码
        void getCode(String phone, int type);

        //修改密码
        void changePwd(String oldPassword, String password, String rePassword, String code);
    }
}
