/*
 * Stand-in for the Weibo SDK (com.sina.weibo, not served by any registry here): sign-in and share through
 * the Weibo client are not rebuilt; the app's key, redirect address and scope are only held.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo() {
    }

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
