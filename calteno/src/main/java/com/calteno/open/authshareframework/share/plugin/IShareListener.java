/*
 * Events from one share, each tagged with its plugin key, plus image download progress as current
 * out of length.
 */
package com.calteno.open.authshareframework.share.plugin;

public interface IShareListener {
    void onShareStart(String pluginKey);
    void onShareCancel(String pluginKey);
    void onShareSuccess(String pluginKey);
    void onShareFailure(String pluginKey, Exception e);
    void onImageDownloadProgress(long current, long length);
}
