// Stand-in for the NIM SDK's ResponseCode (the real SDK can't be had here).
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Login refused: unknown account or a token the app's server never issued. */
    public static final int RES_EUIDPASS = 302;
    public static final int RES_FORBIDDEN = 403;
    public static final int RES_ENONEXIST = 404;
    /** The server could not be reached. */
    public static final int RES_EXCEPTION = 1000;
}
