/*
 * Validates registration and login fields. Each check returns true when the input passes, and
 * otherwise reports a single problem and returns false. The Context variants report by a ToastUtil
 * toast with a string resource. The EditText variant sets an error on the field instead. isNull
 * reverses this, returning true for missing input.
 */
package com.rj.parallelworld.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.rj.parallelworld.R;
import com.softgarden.baselibrary.utils.RegularUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class RegistUtils {



    /**
     * 只验证手机号
     */
    public static boolean checkPhone(String phone, EditText writePhone) {
        // Checks only for null or "". There is no format check here, unlike the Context overload.
        // writePhone must be non-null whenever phone is empty.
        boolean flag = true;
            if (TextUtils.isEmpty(phone)) {
                writePhone.setError("请输入手机号");
                flag = false;
                return flag;
            }
        return flag;
    }


    /**
     * 验证手机号
     */
    public static boolean checkPhone(Context context, String phone) {
        boolean flag = true;
        // Emptiness is checked before format, so an empty number shows only toast_text_1. A
        // non-empty number that fails RegularUtil.isMobileSimple shows toast_text_2.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.s(context.getString(R.string.toast_text_1));
            flag = false;
        } else if (!RegularUtil.isMobileSimple(phone)) {
            ToastUtil.s(context.getString(R.string.toast_text_2));
            flag = false;
        }
        return flag;
    }

    /**
     * 验证密码
     */
    public  static boolean checkPwd(Context context, String pwd) {
        boolean flag = true;
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.s(context.getString(R.string.toast_text_3));
            flag = false;
        }
        return flag;
    }
    /**
     * 确认密码
     */
    public  static boolean checkPwd(Context context, String pwd,String repeat_pwd) {
        boolean flag = true;
        // Either field empty gives toast_text_3. Otherwise the comparison is exact and
        // case-sensitive with no trimming, so "abc" against "abc " gives toast_text_4.
        if (TextUtils.isEmpty(pwd)||TextUtils.isEmpty(repeat_pwd)) {
            ToastUtil.s(context.getString(R.string.toast_text_3));
            flag = false;
        }else if (!pwd.equals(repeat_pwd)){
            ToastUtil.s(context.getString(R.string.toast_text_4));
            flag = false;
        }
        return flag;
    }
    /**
     * 验证码
     */
    public static boolean checkCode(Context context, String code) {
        boolean flag = true;
        if (TextUtils.isEmpty(code)) {
            ToastUtil.s(context.getString(R.string.toast_text_5));
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true when content is null or "", after toasting toastText. Any other content returns
     * false.
     */
    public static boolean isNull(String content,String toastText) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.s(toastText);
            return true;
        }else {
            return false;
        }
    }


}
