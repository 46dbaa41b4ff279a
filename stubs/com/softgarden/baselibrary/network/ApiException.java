// Stand-in for the softgarden base library's ApiException (the library is on no registry).
package com.softgarden.baselibrary.network;

/**
 * A reply whose status is not success; the message is the server's text for the user.
 */
public class ApiException extends RuntimeException {
    private final String status;

    public ApiException(String status, String message) {
        super(message);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
