/*
 * Declares nullable getters for per-vendor and Aliyun push credentials, which an IPushConfig
 * supplies for push registration.
 */
package com.calteno.open.onepush.core;

import androidx.annotation.Nullable;

/**
 * 推送注册参数提供者
 * 里面放一些需要用到的注册信息
 *
 */
public interface IPushRegisterInfoProvider {
    @Nullable
    String getXiaomiAppId();

    @Nullable
    String getXiaomiAppKey();

    @Nullable
    String getHuaweiAppId();

    @Nullable
    String getMeizuAppId();

    @Nullable
    String getMeizuAppKey();

    @Nullable
    String getOppoAppKey();

    @Nullable
    String getOppoAppSecret();

    @Nullable
    String getVivoAppId();

    @Nullable
    String getVivoAppKey();

    /**
     * Aliyun credentials sit apart from the vendor channels above; like them, either getter may
     * return null, so callers must check before use.
     */
    @Nullable
    String getAliyunAppKey();

    @Nullable
    String getAliyunAppSecret();
}
