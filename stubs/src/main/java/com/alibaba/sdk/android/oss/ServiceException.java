// Stand-in for the object-store SDK's ServiceException: the store answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    public ServiceException(int statusCode, String errorCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The store's error code: the text of the answer's Code element, else the HTTP status. */
    public String getErrorCode() {
        return errorCode;
    }
}
