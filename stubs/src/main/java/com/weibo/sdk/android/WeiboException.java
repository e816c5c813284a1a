/*
 * Stand-in for the older Weibo SDK's error (com.weibo.sdk.android, not served by any registry here): a refused or
 * failed open-API request.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
    public WeiboException(String message) {
        super(message);
    }
}
