/*
 * Callback with no arguments and no result, fired when a reload is requested.
 */
package com.calteno.unified.web.listener;

/**
 * 重新加载回调
 **/
public interface IOnReloadListener {
    void onReload();
}
