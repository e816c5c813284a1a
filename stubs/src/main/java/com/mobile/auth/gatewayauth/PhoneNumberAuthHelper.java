/*
 * Stand-in for the phone-number one-tap sign-in SDK (com.mobile.auth.gatewayauth), which no package
 * registry serves. Sign-in services are not rebuilt: the carrier gateway is never available, so
 * checkEnvAvailable answers false, a token request fails with the SDK's "environment unavailable"
 * result and a pre-login fails for the unknown vendor.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"no carrier gateway\"}");
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        preLoginListener.onTokenFailed("", "{\"code\":\"600008\",\"msg\":\"no carrier gateway\"}");
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
