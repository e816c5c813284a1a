/*
 * Holds one static listener for a bind result. notifyBindResult delivers a single result to it and
 * then clears it, so each registration is told at most once.
 */
package com.calteno.open.account.method.social;

public class BindSocialAccountHelper {
    public static IBindSocialAccount bindCallback;

    public static void setBindCallback(IBindSocialAccount callback) {
        bindCallback = callback;
    }

    public static void notifyBindResult(boolean result, String message) {
        if (bindCallback != null) {
            bindCallback.onBindSocialAccount(result, message);
        }
        bindCallback = null;
    }

    public interface IBindSocialAccount {
        void onBindSocialAccount(boolean result, String message);
    }
}
