/*
 * Sets up MTOP and the data-security components once, and only after the user has agreed to the
 * privacy terms.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import mtopsdk.mtop.intf.MtopSetting;

public final class SdkInitializer {
    public static final String TAG = "il2";

    public static volatile boolean initialized;

    /**
     * Returns without doing anything when consent is missing or setup has already run.
     */
    public static void init4(@NonNull Context context, boolean agreed) {
        if (!agreed) {
            DebugLog4.info(TAG, "did not agree to the privacy agreement.");
            return;
        }
        if (initialized) {
            DebugLog4.info(TAG, "has init.");
            return;
        }
        // The flag is set before any step runs, so a step that fails is not retried by later
        // calls.
        initialized = true;

        // Errors from the MTOP settings are swallowed so that the security setup still runs.
        try {
            MtopSetting.setAppKeyIndex("INNER", 0, 0);
            MtopSetting.setAuthCode("INNER", StaticDataCrypto.wsgAuthCode);
        } catch (Throwable ignore) {
        }

        // This chain is not inside a try, so a failure here reaches the caller with initialized
        // already true.
        SecurityComponents.getDataSecurityInitializer().configContext(context)
                .configAppData(StaticDataCrypto.wsgKey, StaticDataCrypto.wsgAuthCode)
                .configDevMode(AppContextHolder3.isDebug())
                .configPublicKeyUpdatable(false)
                .init();


        // If registering the crypto component fails, the error is only logged.
        try {
            EncryptUtils.setComponent(new StaticDataCrypto(context));
            DebugLog4.info(TAG, "init finish.");
        } catch (Throwable t) {
            DebugLog4.error(TAG, "init failed.", t);
        }
    }

}
