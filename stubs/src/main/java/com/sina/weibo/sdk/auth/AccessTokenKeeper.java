/*
 * Stand-in for the Weibo SDK (com.sina.weibo, not served by any registry here): sign-in and share through
 * the Weibo client are not rebuilt; with no client installed no result ever comes back.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Keeps the Weibo token in the app's preferences. */
public class AccessTokenKeeper {
    private static final String PREFS = "com_weibo_sdk_android";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context != null && token != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("access_token", token.getToken()).commit();
        }
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (context != null) {
            token.setToken(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("access_token", ""));
        }
        return token;
    }
}
