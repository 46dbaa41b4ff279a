// Stand-in for the softgarden base library's BaseBean (the library is on no registry).
package com.softgarden.baselibrary.network;

/**
 * The server's reply envelope: {"status":"200","message":"…","data":…}.
 */
public class BaseBean<T> {
    public static final String SUCCESS = "200";

    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }
}
