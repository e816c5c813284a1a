/*
 * Creates a plugin of type T for a PluginPlatform code and a resource id.
 */
package com.calteno.open.cauthshareimpl;

/**
 * 插件工厂
 */

public interface IPluginFactory<T> {
    T getPlugin(@PluginPlatform int platform, int resId);
}
