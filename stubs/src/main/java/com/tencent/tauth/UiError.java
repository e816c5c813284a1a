/*
 * Stand-in for the QQ SDK (com.tencent.tauth, not served by any registry here): sign-in through QQ is not
 * rebuilt; with no QQ client no session is ever made and no result comes back.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
