/*
 * Declares the sharing entry point. A share call is routed by plugin key, and registered
 * interceptors can take over a share before it reaches a plugin. The downloader and the link
 * shortener are held here and can be read or replaced.
 */
package com.calteno.open.authshareframework.share;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.downloader.IDownloader;
import com.calteno.open.authshareframework.share.interceptor.IShareInterceptor;
import com.calteno.open.authshareframework.share.plugin.IShareListener;

public interface IShareFramework {

    IDownloader getDownloader();

    void setDownloader(IDownloader downloader);

    void share(Activity context, String pluginKey, BaseShareInfo info, IShareListener listener);

    void addShareInterceptor(@Nullable IShareInterceptor interceptor);

    /**
     * Returns whether a matching interceptor was found and removed.
     */
    boolean removeShareInterceptor(@Nullable IShareInterceptor interceptor);

    IGetShortenUrlProcessor getGetShortenUrlProcessor();

    void setGetShortenUrlProcessor(IGetShortenUrlProcessor getShortenUrlProcessor);
}
