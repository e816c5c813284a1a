package com.calteno.open.framework.agua;

import android.content.Context;

import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;

import java.util.List;

/**
 * A general interface for AGUA to get remote configuration.
 */
public interface IAguaManager {

    /**
     * Asynchronous: the result arrives through the callback, not as a return value.
     */
    void getInfo(String key, IDataCallback<AguaInfo> callback);

    /**
     * Delivers every entry of the group as one list through the callback.
     */
    void getGroup(String group, IDataCallback<List<AguaInfo>> callback);

    /**
     * The getValue overloads are synchronous. They differ in converting the value to classOf or
     * taking a default.
     */
    String getValue(String key);

    <T> T getValue(String key, Class<T> classOf);

    String getValue(String key, String defaultValue);

    <T> T getDictValue(String dictName, String key, T defaultValue);

    /**
     * 注册监听器
     * @param dataCallback 监听器
     * @param keys 需要监听的KEY
     */
    void registerListener(IDataCallback<AguaInfo> dataCallback, String... keys);

    /**
     * 注销监听器
     * @param dataCallback 监听器
     * @param keys 使用该监听器,监听着的key
     */
    void unregisterListener(IDataCallback<AguaInfo> dataCallback, String... keys);

    /**
     * 注册监听器
     * @param dataCallback 监听器
     */
    void registerUpdateListener(IDataCallback<AguaUpdateInfo> dataCallback);

    /**
     * 注销监听器
     * @param dataCallback 监听器
     */
    void unregisterUpdateListener(IDataCallback<AguaUpdateInfo> dataCallback);

    /**
     * 检查远程配置文件更新状态
     *
     * @param isWifi 是否在wifi环境下, true:是wifi环境, false:不是wifi环境
     */
    void checkUpdate(boolean isWifi);
    /**
     * 检查远程配置文件更新状态
     *
     * @param isWifi 是否在wifi环境下, true:是wifi环境, false:不是wifi环境
     * @param redDotTime 远程配置红点时间
     */
    void checkUpdate(boolean isWifi, int redDotTime);

    /**
     * 注册Agua Lib配置信息
     *
     * @param application
     *      System中的Context。
     * @param aguaConfig
     *      配置信息，参照{@link AguaConfig}。
     */
    void register(Context application, AguaConfig aguaConfig);

    /**
     * 读取本地存储文件内容。
     * @return 远程存储文件内容
     */
    String readCache();

    /**
     * 获取当前远程配置文件版本信息。
     * @return 文件版本信息
     */
    String getCurrentValidVersion();

    /**
     * CDN自定义更新Agua配置。
     * @param cdnInfo CDN配置信息
     */
    void updateFromCdn(AguaCdnInfo cdnInfo);

    /**
     * 注销
     */
    void unregister();
}
