/*
 * Base for share-panel action plugins that can push a replacement PluginInfo to a registered
 * handler; clean() drops the handler, so a cleaned plugin stops forwarding updates.
 */
package com.calteno.open.cauthshareimpl;

import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.PluginInfo;

import unnamed.BaseSharePlugin2;

/**
 * 操作插件类
 */

public abstract class BaseActionPlugin extends BaseSharePlugin2 {

    public IUpdatePluginInfoHandler mUpdatePluginInfoHandler;

    @Override
    public void clean() {
        super.clean();
        // Cleared after the parent cleanup, so the plugin no longer holds the handler.
        mUpdatePluginInfoHandler = null;
    }

    /**
     * Does nothing when no handler is set, including after clean().
     */
    public void doUpdatePluginInfo(PluginInfo newPluginInfo) {
        if (mUpdatePluginInfoHandler != null) {
            mUpdatePluginInfoHandler.updatePluginInfo(newPluginInfo);
        }
    }

    public final void setUpdatePluginInfoHandler(IUpdatePluginInfoHandler updatePluginInfoHandler) {
        this.mUpdatePluginInfoHandler = updatePluginInfoHandler;
    }

    /**
     * 子类可重写此方法，用于追加[外部分享渠道参数]
     */
    @NonNull
    public String getStatShareChannel() {
        return "";
    }

    /**
     * @return true, 插件可用；false, 插件不可用
     */
    public boolean isPluginEnable() {
        return true;
    }
}
