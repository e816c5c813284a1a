/*
 * Stand-in for the older Weibo SDK's single sign-on handler (com.weibo.sdk.android, not served by any registry
 * here): sign-in is not rebuilt, so it answers as a user who cancels: no authorization ever comes back.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;

import com.weibo.sdk.android.Weibo;

public class SsoHandler extends com.sina.weibo.sdk.auth.sso.SsoHandler {
    public SsoHandler(Activity activity, Weibo weibo) {
        super(activity);
    }
}
