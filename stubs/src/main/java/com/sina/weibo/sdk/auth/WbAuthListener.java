/*
 * Stand-in for the Weibo SDK (com.sina.weibo, not served by any registry here): sign-in and share through
 * the Weibo client are not rebuilt; with no client installed no result ever comes back.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    // Older clients call the first three, newer ones the last three; a listener overrides the set it knows.
    default void onSuccess(Oauth2AccessToken token) {
    }

    default void cancel() {
    }

    default void onFailure(WbConnectErrorMessage errorMessage) {
    }

    default void onComplete(Oauth2AccessToken token) {
    }

    default void onError(com.sina.weibo.sdk.common.UiError error) {
    }

    default void onCancel() {
    }
}
