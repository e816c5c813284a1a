package com.yunos.tvhelper.support.api;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayCasts;

public
enum OrangePublic$OrangeNamespace
{
    /**
     * mCls is the fully qualified name of the config class for this namespace.
     */
    MULTISCREEN("multiscreen_config", "com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen");

    OrangePublic$OrangeNamespace(String namespace, String cls) {
        this.mNamespace = namespace;
        this.mCls = cls;
    }

    /**
     * Returns each constant's mNamespace in declaration order, here {"multiscreen_config"}.
     */
    public static String[] namespaces() {
        List<String> namespaces = new ArrayList<>();
        OrangePublic$OrangeNamespace[] entries = OrangePublic$OrangeNamespace.values();

        for (OrangePublic$OrangeNamespace oen : entries) {
            namespaces.add(oen.mNamespace);
        }

        return ArrayCasts.castArray(namespaces.toArray(), String.class);
    }

    public final String mNamespace;
    public final String mCls;
}
