package com.rj.parallelworld.app;

import android.Manifest;

/**
 * Values shared with the server (SMS captcha types, the token status) and the permissions asked
 * for at start.
 */
public class Constants {

    /**
     * captchaType of getCode / checkCode / login / setPwd. Forgot-password uses TYPE_SET_PWD.
     */
    public static final int TYPE_REGIST = 1;
    public static final int TYPE_CODE_LOGIN = 2;
    public static final int TYPE_SET_PWD = 3;
    public static final int TYPE_DELETE_ACCOUNT = 4;
    public static final int TYPE_CHANGE_PWD = 5;
    public static final int TYPE_CHANGE_PHONE = 6;

    /**
     * BaseBean status of a missing or expired token.
     */
    public static final String STATUS_TOKEN_ERROR = "1001";

    /**
     * Asked for at start: location for the map, storage for picking and saving pictures.
     */
    public static final String[] map_permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
