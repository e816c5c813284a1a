/*
 * Stand-in for the security guard SDK (com.alibaba.wireless.security), which no registry serves. The SDK's
 * native image (the app's keys, signatures and device checks) is not rebuilt, so it answers as on an unverified
 * device: initializing and every component fail with SecException code 202 (the package signature is not verified).
 */
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.simulatordetect.ISimulatorDetectComponent;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {
    public static final int ERROR_UNVERIFIED = 202;
    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        return INSTANCE;
    }

    public static IInitializeComponent getInitializer() {
        return context -> {
            throw unverified();
        };
    }

    private static SecException unverified() {
        return new SecException("security guard: unverified device", ERROR_UNVERIFIED);
    }

    public ISecureSignatureComponent getSecureSignatureComp() throws SecException {
        throw unverified();
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() throws SecException {
        throw unverified();
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() throws SecException {
        throw unverified();
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() throws SecException {
        throw unverified();
    }

    public ISimulatorDetectComponent getSimulatorDetectComp() throws SecException {
        throw unverified();
    }
}
