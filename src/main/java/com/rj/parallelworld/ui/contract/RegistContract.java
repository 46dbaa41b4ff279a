/*
 * Declares registration: request and check a code, check that the account and phone are free, then
 * register, which returns user data.
 */
package com.rj.parallelworld.ui.contract;

import com.rj.parallelworld.bean.UserInfoBean;
import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class RegistContract {
    public interface Display extends IBaseDisplay {
        void getCode(String data);

        void checkCode(String data);

        void checkAccount(String data);

        void checkPhone(String data);

        /**
         * The only callback here with a UserInfoBean; the checks before it all report Strings.
         */
        void regist(UserInfoBean userInfo);
    }

    public interface Presenter extends IBasePresenter {
        void getCode(String phoneNo, int type);

        void checkCode(String phone, String captchaType, String code);

        void checkAccount(String accountNo);

        void checkPhone(String phone);

        /**
         * regist takes the code again with loginMac, account, phone and pwd, so nothing here
         * requires checkCode to have been called first.
         */
        void regist(String loginMac, String account, String phone,
                    String code, String pwd);
    }
}
