/*
 * Stand-in for the QQ SDK (com.tencent.tauth, not served by any registry here): sign-in through QQ is not
 * rebuilt; with no QQ client no session is ever made and no result comes back.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
