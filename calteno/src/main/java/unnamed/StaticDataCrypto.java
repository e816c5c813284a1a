/*
 * ISafety implementation that encrypts and decrypts strings through the SecurityGuard static-data
 * encryption component. The key and auth code are loaded once, in the static initializer, from
 * IKeyCenterService and are shared by every instance. The constructor obtains the component and
 * propagates SecException if that fails. Each operation passes the same fixed integer, key and
 * auth code.
 */
package unnamed;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;
import com.calteno.open.foundation.utils.safety.ISafety;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.safe.IKeyCenterService;

/**
 * 数据加解密器
 */

public class StaticDataCrypto implements ISafety {

    public IStaticDataEncryptComponent encryptComponent;

    public static String wsgKey = "";
    public static String wsgAuthCode = "";

    static {
        AppContextHolder3.getContext();
        IKeyCenterService safetyService = ServiceManager.INSTANCE.getService(IKeyCenterService.class);
        // When no key-center service is registered, both static fields keep their initial values
        // for the life of the process.
        if (safetyService != null) {
            wsgKey = safetyService.getWsgKey();
            wsgAuthCode = safetyService.getWsgAuthCode();
        }
    }

    public StaticDataCrypto(Context context) throws SecException {
        encryptComponent = SecurityGuardManager.getInstance(context).getStaticDataEncryptComp();
    }

    @Override
    public String decrypt(String content) {
        // Any Throwable, including errors, is swallowed, so a failed decrypt reaches the caller
        // only as null.
        try {
            return encryptComponent.staticSafeDecrypt(
                    16,
                    wsgKey, content, wsgAuthCode);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String encrypt(String content) {
        try {
            return encryptComponent.staticSafeEncrypt(
                    16,
                    wsgKey, content, wsgAuthCode);
        } catch (Throwable e) {
            return null;
        }
    }

}
