package com.yunos.tvhelper.support.api;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

/**
 * The support bundle's security guard: the SDK's manager and the app key it stores.
 */
public class SecguardPublic {

    public interface ISecguard {
        SecurityGuardManager me();

        String appKey();

        String appId();
    }
}
