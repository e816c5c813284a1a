/*
 * Gives every share callback an empty body, so a subclass overrides only the events it needs and
 * ignores the rest silently.
 */
package com.calteno.open.authshareframework.share.plugin;

public abstract class BaseShareListenerAdapter implements IShareListener {
    @Override
    public void onShareStart(String pluginKey) {

    }

    @Override
    public void onShareCancel(String pluginKey) {

    }

    @Override
    public void onShareSuccess(String pluginKey) {

    }

    @Override
    public void onShareFailure(String pluginKey, Exception e) {

    }

    @Override
    public void onImageDownloadProgress(long current, long length) {
    }
}
