/* Stand-in for the one-tap sign-in SDK's own auth page (see PhoneNumberAuthHelper); the SDK never opens it here. */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
