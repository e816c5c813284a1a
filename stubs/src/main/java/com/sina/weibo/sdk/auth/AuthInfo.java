/*
 * Stand-in for the Weibo SDK's AuthInfo (com.sina.weibo, not served by any registry here): the app key,
 * redirect address and scope of a Weibo sign-in; sign-in is not rebuilt.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
