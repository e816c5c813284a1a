/*
 * Gives access to an owner's JS plugins; the returned list may be null.
 */
package com.calteno.open.js;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.BaseJsPlugin;

public interface IJsPluginOwner {
    /**
     * 获取 JsPlugin 列表
     * */
    @Nullable
    List<BaseJsPlugin> getJsPluginList();
}
