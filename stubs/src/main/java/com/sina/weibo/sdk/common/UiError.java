/*
 * Stand-in for the Weibo SDK (com.sina.weibo, not served by any registry here): sign-in and share through
 * the Weibo client are not rebuilt; with no client installed the user is taken as having cancelled.
 */
package com.sina.weibo.sdk.common;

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
