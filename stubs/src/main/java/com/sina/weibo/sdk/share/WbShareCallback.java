/*
 * Stand-in for the Weibo SDK (com.sina.weibo, not served by any registry here): sign-in and share through
 * the Weibo client are not rebuilt; with no client installed no result ever comes back.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    // Older clients call the first three, newer ones the last three; a listener overrides the set it knows.
    default void onWbShareSuccess() {
    }

    default void onWbShareCancel() {
    }

    default void onWbShareFail() {
    }

    default void onComplete() {
    }

    default void onError(com.sina.weibo.sdk.common.UiError error) {
    }

    default void onCancel() {
    }
}
