/*
 * Stores and reads a single boolean flag in the "splash" preferences that records acceptance of
 * the agreement. Once it is saved as true, nothing here sets it back.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SplashPrefs {
    private static transient IpChange $ipChange;
    private static final String SPF_NAME = "splash";
    /**
     * Key shared by the writer and the reader below; changing it makes earlier grants read as
     * false.
     */
    private static final String KEY_GRANTED_AGREEMENT = "key_granted_agreement";

    /**
     * 记录用户已同意协议
     */
    public static void saveAgreementGranted(@NonNull Context context) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "703")) {
            ipChange.ipc$dispatch("703", new Object[]{context});
            return;
        }
        // Writes only true; this class has no path that revokes the grant.
        SharedPrefsProvider.getPreferences(context, SPF_NAME).putBoolean(KEY_GRANTED_AGREEMENT, true);
    }

    public static boolean isAgreementGranted(@NonNull Context context) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "835")) {
            return (boolean) ipChange.ipc$dispatch("835", new Object[]{context});
        }
        // Returns false until saveAgreementGranted has stored the flag.
        return SharedPrefsProvider.getPreferences(context, SPF_NAME).getBoolean(KEY_GRANTED_AGREEMENT, false);
    }

}
