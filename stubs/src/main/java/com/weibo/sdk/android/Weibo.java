/*
 * Stand-in for the older Weibo SDK (com.weibo.sdk.android, not served by any registry here): sign-in through
 * Weibo is not rebuilt; this only holds the app key, the redirect address and the scope asked for.
 */
package com.weibo.sdk.android;

public class Weibo {
    private static Weibo instance;

    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    private Weibo(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
        if (instance == null) {
            instance = new Weibo(appKey, redirectUrl, scope);
        }
        return instance;
    }
}
