/*
 * Stand-in for the security guard SDK (com.alibaba.wireless.security), which no registry serves: the error its
 * components throw, with the SDK's error code.
 */
package com.alibaba.wireless.security.open;

public class SecException extends Exception {
    private final int errorCode;

    public SecException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
