/*
 * Sends each share request through the registered interceptors and then to the plugin stored under
 * the given key in mPluginMap. A lazily created singleton holds the shared state: the downloader,
 * the interceptor list and the link shortener. The downloader starts as DownloaderProvider's
 * default, and the shortener stays null until it is set. Interceptors run in the order they were
 * added, and the first one that returns true ends the share without any plugin being called. The
 * whole share runs while holding the lock on mPluginMap, so calls to share from different threads
 * run one at a time.
 */
package com.calteno.open.authshareframework.share;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.BaseSocialFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.downloader.IDownloader;
import com.calteno.open.authshareframework.share.interceptor.IShareInterceptor;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CollectionUtils3;
import unnamed.DownloaderProvider;

public class ShareFrameworkService extends BaseSocialFrameworkService<ISharePlugin> implements IShareFramework {

    /**
     * Volatile so the double-checked locking in getInstance does not publish a partly built
     * instance to another thread.
     */
    public static volatile ShareFrameworkService instance;

    public IDownloader downloader = DownloaderProvider.getDefaultDownloader();

    /**
     * Copy-on-write, so share can walk the list while other threads add or remove interceptors
     * without a ConcurrentModificationException.
     */
    public List<IShareInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public IGetShortenUrlProcessor shortenUrlProcessor;

    private ShareFrameworkService() {}

    public static ShareFrameworkService getInstance() {
        if (instance == null) {
            synchronized (ShareFrameworkService.class) {
                // Checked again inside the lock, so two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new ShareFrameworkService();
                }
            }
        }
        return instance;
    }

    @Override
    public void addShareInterceptor(@Nullable IShareInterceptor interceptor) {
        // A null interceptor is dropped instead of being stored.
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    @Override
    public IDownloader getDownloader() {
        return downloader;
    }

    @Override
    public IGetShortenUrlProcessor getGetShortenUrlProcessor() {
        return shortenUrlProcessor;
    }

    @Override
    public boolean removeShareInterceptor(@Nullable IShareInterceptor interceptor) {
        return interceptors.remove(interceptor);
    }

    @Override
    public void setDownloader(IDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void setGetShortenUrlProcessor(IGetShortenUrlProcessor shortenUrlProcessor) {
        this.shortenUrlProcessor = shortenUrlProcessor;
    }

    @Override
    public void share(Activity context, String pluginKey, BaseShareInfo info, IShareListener listener) {
        synchronized (mPluginMap) {
            // The key is recorded before the interceptors run, so it is set even when an
            // interceptor stops the share.
            mCurrentPluginKey = pluginKey;
            if (!CollectionUtils3.isCollectionEmpty(interceptors)) {
                for (IShareInterceptor interceptor : interceptors) {
                    // For example, with interceptors A and B added in that order, if A returns
                    // true then B is never asked and no plugin runs.
                    if (interceptor != null
                            && interceptor.intercept(pluginKey, info, listener)) {

                        return;
                    }
                }
            }
            ISharePlugin plugin = mPluginMap.get(pluginKey);
            // An unknown key does nothing: no plugin runs and the listener is not called.
            if (plugin != null) {
                plugin.share(context, info, listener);
            }
        }
    }

}
