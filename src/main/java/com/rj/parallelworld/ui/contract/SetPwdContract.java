/*
 * Declares setting a new password with a code: request the code, then submit, which returns user
 * data.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class SetPwdContract {

    public interface Display extends IBaseDisplay {
        void getCode(String s);

        /**
         * Setting the password answers with a UserInfoBean, not a status String.
         */
        void setPwd(UserInfoBean data);
    }

    public interface Presenter extends IBasePresenter {
        //获取验证码
        void getCode(String phone, int type);

        //设置新密码
        void setPwd(String phone, String captchaType, String code, String pwd,
                    String rePwd, String loginMac);
    }
}
