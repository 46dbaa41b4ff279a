/*
 * Declares the second password-reset step, which sends the new password and returns the user's
 * data.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class LoginChangePwd2Contract {

    public interface Display extends IBaseDisplay {
        /**
         * Gets a UserInfoBean rather than a status String, so a reset hands back user details.
         */
        void changePwd(UserInfoBean data);
    }

    public interface Presenter extends IBasePresenter {
        //修改密码
        void changePwd(String phone, String captchaType, String code,
                       String pwd, String rePwd, String loginMac);
    }
}
