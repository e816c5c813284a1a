/*
 * Hub error codes, each a fixed negative code with a default message; the codes run -1 to -4, then
 * -6.
 */
package com.calteno.open.service.hub.config;

public enum Error {
    SERVICE_NOT_FOUND(-1, "service not found"),
    SERVICE_ILLEGAL_REQUEST(-2, "request illegal"),
    SERVICE_INIT_ERROR(-3, "please init first"),
    METHOD_NOT_FOUND(-4, "method not found"),
    SERVICE_TIME_OUT(-6, "service time out");

    private int mCode;
    private String mMessage;

    Error(int errorCode, String errorMessage) {
        mCode = errorCode;
        mMessage = errorMessage;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Each constant is one shared instance, so a message set here replaces the text that every
     * later getMessage caller sees.
     */
    public void setMessage(String message) {
        mMessage = message;
    }
}
