/*
 * Stand-in for the phone-number one-tap sign-in SDK (com.mobile.auth.gatewayauth), which no package
 * registry serves. Sign-in services are not rebuilt: the carrier gateway is never available, so
 * checkEnvAvailable answers false, a token request fails with the SDK's "environment unavailable"
 * result and a pre-login fails for the unknown vendor.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {

    private final TokenResultListener listener;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new HashMap<>();
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener clickListener;
    private boolean dayLight;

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

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
        dayLight = useDayLight;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }
}
