/*
 * Stand-in for the older security guard SDK (com.taobao.wireless.security.sdk), which no registry serves. Its native
 * image (the keys stored with the app, the device checks) is not rebuilt: it answers as an unprotected device, where
 * initializing has nothing to set up and no static data store, so no stored app key, is present.
 */
package com.taobao.wireless.security.sdk;

import android.content.Context;

public class SecurityGuardManager {
    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    public interface IInitializer {
        void initialize(Context context);
    }

    public interface IStaticDataStoreComponent {
        String getAppKeyByIndex(int index);
    }

    public static IInitializer getInitializer() {
        return context -> {
        };
    }

    public static SecurityGuardManager getInstance(Context context) {
        return INSTANCE;
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return null;
    }
}
