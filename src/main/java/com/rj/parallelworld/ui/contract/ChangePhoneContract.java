/*
 * Pairs a verification-code request and a phone-number change in the Presenter with Display
 * callbacks of the same names, and both callbacks take a plain String.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class ChangePhoneContract {

    public interface Display extends IBaseDisplay {
        void getCode(String s);

        void changePhone(String s);
    }

    /**
     * changePhone sends the password, both numbers and a code in one call; nothing here ties that
     * code to an earlier getCode call.
     */
    public interface Presenter extends IBasePresenter {
        //获取验证码
        void getCode(String phone, int type);

        //修改手机号
        void changePhone(String password, String oldPhone, String newPhone,
                         String code);
    }
}
