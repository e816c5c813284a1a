package com.calteno.open.signer.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.signer.utils.Keep;

/**
 * @Description: toc安全初始化接口
 */
@Keep
public interface ITocDataSecurityInitializer {
    /**
     * 配置环境上下文
     *
     * @param context 上下文信息
     */
    ITocDataSecurityInitializer configContext(@NonNull Context context);

    /**
     * 配置应用标识
     *
     * @param appKey 应用标识
     */
    ITocDataSecurityInitializer configAppData(@NonNull String appKey);

    /**
     * 配置应用数据
     *
     * @param appKey   应用标识
     * @param authCode 授权码
     */
    ITocDataSecurityInitializer configAppData(@NonNull String appKey, @NonNull String authCode);

    /**
     * 设置是否是开发者模式
     *
     * @param devMode 是否开发者模式
     */
    ITocDataSecurityInitializer configDevMode(boolean devMode);

    /**
     * 配置public key 是否可更新
     *
     * @param updatable 是否可更新
     */
    ITocDataSecurityInitializer configPublicKeyUpdatable(boolean updatable);

    /**
     * 配置public key 更新地址
     *
     * @param url 更新地址
     */
    ITocDataSecurityInitializer configPublicKeyUpdateUrl(@NonNull String url);

    /**
     * 同步初始化，无回调
     */
    void init();

    /**
     * 异步初始化，有回调
     *
     * @param listener 监听回调
     */
    void init(@Nullable ITocInitFinishListener listener);
}
