/*
 * Stand-in for the Weibo SDK's older sign-in entry (com.sina.weibo, not served by any registry here): the app's key,
 * redirect address and scope are only held, as in AuthInfo.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth extends AuthInfo {
    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        super(context, appKey, redirectUrl, scope);
    }
}
