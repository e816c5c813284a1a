/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the state of the app at an ANR.
 */
package com.alibaba.android.dingtalk.anrcanary.data;

public class AppState {
    public static final class Builder {
        public static Builder newBuilder() {
            return new Builder();
        }

        public AppState build() {
            return new AppState();
        }
    }
}
