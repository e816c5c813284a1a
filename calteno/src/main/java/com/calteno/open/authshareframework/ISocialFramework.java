package com.calteno.open.authshareframework;

import android.content.Intent;

import java.util.List;

/**
 * 分享|授权框架
 *
 * @param <T> 插件
 */
public interface ISocialFramework<T extends ISocialPlugin> {
    /**
     * 获取插件对象
     *
     * @param key 插件对象标识
     * @return 象征意义的插件对象
     */
    T getPlugin(String key);

    /**
     * 搜集所有插件信息
     *
     * @return 插件信息集合
     */
    List<PluginInfo> getPluginInfos();

    /**
     * Passes an Activity result to the plugins. The base implementation delivers it only to the
     * current plugin.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 注册插件
     *
     * @param plugin 插件
     * @return 在必要条件下返回被覆盖的插件
     */
    T registerPlugin(T plugin);

    void registerPluginList(List<T> pluginList);

    /**
     * Calls clean() on every registered plugin, then empties the registry.
     */
    void unRegisterAllPlugin();

    /**
     * 取消注册一个插件
     *
     * @param key 插件类型标识
     * @return 被取消注册的插件
     */
    T unRegisterPlugin(String key);
}
