// Stand-in for the UC web core's setup failure: an error code and message.
package com.uc.webview.base;

public class UCKnownException extends RuntimeException {
    private final int mErrCode;

    public UCKnownException(int errCode, String errMsg) {
        super(errMsg);
        mErrCode = errCode;
    }

    public int errCode() {
        return mErrCode;
    }

    public String errMsg() {
        return getMessage();
    }
}
