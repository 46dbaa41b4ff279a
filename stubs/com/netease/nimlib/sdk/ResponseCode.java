// Stand-in for the NIM SDK's ResponseCode (the real SDK can't be had here).
package com.netease.nimlib.sdk;

/** Other codes the server gives: 302 login refused, 403 not a team member, 404 no such account or team. */
public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** The server could not be reached. */
    public static final int RES_EXCEPTION = 1000;
}
