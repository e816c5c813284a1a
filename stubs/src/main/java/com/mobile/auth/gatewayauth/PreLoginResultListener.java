/* Stand-in for the one-tap sign-in SDK's pre-login callback (see PhoneNumberAuthHelper). */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
