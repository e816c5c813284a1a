package com.yunos.tvhelper.support.api;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import unnamed.ArrayCasts;

/**
 * The remote config (orange) namespaces and the settings read from them.
 */
public class OrangePublic {
    /**
     * A remote config namespace's settings, read again from its properties on each update.
     */
    public interface IOCfg {
        void onUpdated(@NonNull Properties props);

        boolean checkValid();
    }

    public enum OrangeNamespace
    {
        /**
         * mCls is the fully qualified name of the config class for this namespace.
         */
        MULTISCREEN("multiscreen_config", "com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen");

        OrangeNamespace(String namespace, String cls) {
            this.mNamespace = namespace;
            this.mCls = cls;
        }

        /**
         * Returns each constant's mNamespace in declaration order, here {"multiscreen_config"}.
         */
        public static String[] namespaces() {
            List<String> namespaces = new ArrayList<>();
            OrangeNamespace[] entries = OrangeNamespace.values();

            for (OrangeNamespace oen : entries) {
                namespaces.add(oen.mNamespace);
            }

            return ArrayCasts.castArray(namespaces.toArray(), String.class);
        }

        public final String mNamespace;
        public final String mCls;
    }
}
