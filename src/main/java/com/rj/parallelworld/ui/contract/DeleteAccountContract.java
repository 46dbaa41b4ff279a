/*
 * Declares the account-deletion screen: request a code, check it, then submit the deletion, each
 * step answered by a same-named String callback.
 */
package com.rj.parallelworld.ui.contract;

import com.softgarden.baselibrary.base.IBaseDisplay;
import com.softgarden.baselibrary.base.IBasePresenter;

public class DeleteAccountContract {

    public interface Display extends IBaseDisplay {
        void getCode(String s);

        void checkCode(String s);

        void deleteAccount(String s);
    }

    /**
     * Nothing in these interfaces enforces the order of getCode, checkCode and deleteAccount;
     * checkCode and deleteAccount both take the phone and code again.
     */
    public interface Presenter extends IBasePresenter {
        //获取验证码
        void getCode(String phone, int type);

        //校验验证码
        void checkCode(String phone, String captchaType, String code);

        //注销申请
        void deleteAccount(String accid, String phone, String code);
    }
}
