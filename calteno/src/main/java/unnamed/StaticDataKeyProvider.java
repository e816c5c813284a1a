/*
 * Looks up a value for a given name in the security guard's static data store. The lookup is
 * authorised by a code from AuthCodeProvider's cache or, when that is empty, from the app's
 * manifest meta-data. A missing manager or a SecException from the lookup yields an empty string.
 * A missing store component raises IllegalStateException, and other exceptions propagate.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.security.encrypt.ISecurityEncrypt;

public class StaticDataKeyProvider implements ISecurityEncrypt {

    public StaticDataKeyProvider() {
    }

    @Override
    public String getKey(String str) throws Exception {
        SecurityGuardManager securityGuardManager;
        try {
            securityGuardManager = SecurityGuardManager.getInstance(AppContextHolder3.a());
            // Without a manager no lookup can run, so callers receive an empty string rather than
            // an exception.
            if (securityGuardManager == null) {
                return "";
            }
        } catch (Exception e) {
            throw e;
        }

        IStaticDataStoreComponent staticDataStoreComp;
        try {
            staticDataStoreComp = securityGuardManager.getStaticDataStoreComp();
        } catch (Exception e) {
            throw e;
        }

        if (staticDataStoreComp == null) {
            throw new IllegalStateException("getStaticDataStoreComp is null");
        }
        String modeSwitchCode = AuthCodeProvider.authCodeCache;
        if (TextUtils.isEmpty(modeSwitchCode)) {
            modeSwitchCode = AppUtils.getMetaData(AppContextHolder3.a(), AuthCodeProvider.authCodeKey);
        }
        try {
            return staticDataStoreComp.getExtraData(str, modeSwitchCode);
        } catch (SecException unused) {
            return "";
        }
    }


}
