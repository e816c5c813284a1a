/*
 * Lets concurrent requests for the same url share one HttpProxy. The proxy is created on first
 * use. referenceCount counts requests in flight, and the last one to finish shuts the proxy down,
 * so a later request builds a fresh one. Cache progress that the proxy reports goes through
 * MainThreadListener, which moves it onto the main looper and passes it to every listener in the
 * shared list.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calteno.open.video.videocache.cache.CacheListener;
import com.calteno.open.video.videocache.cache.CacheLogger;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves requests for one url through a shared, reference-counted proxy.
 */
public final class ProxyCache {

    public final CacheListener cacheListener;
    public final ProxyCacheConfig config;
    public volatile HttpProxy proxy;

    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

    public final AtomicInteger referenceCount = new AtomicInteger(0);

    public final String url;
    /**
     * Holds the most recent request. newProxy reads its user agent, so a rebuilt proxy uses the
     * agent of the request that caused the rebuild.
     */
    public ProxyRequest request;

    public ProxyCache(String url, ProxyCacheConfig proxyCacheConfig) {
        this.url = Preconditions.checkNotNull(url);
        this.config = Preconditions.checkNotNull(proxyCacheConfig);
        cacheListener = new MainThreadListener(url, listeners);
    }

    public final synchronized void release() {
        // Two overlapping requests raise the count to 2. The first to finish lowers it to 1 and
        // keeps the proxy; the second lowers it to 0 and shuts it down.
        if (referenceCount.decrementAndGet() <= 0) {
            proxy.shutdown();
            proxy = null;
        }
    }

    public int getReferenceCount() {
        return referenceCount.get();
    }

    public final HttpProxy newProxy() throws ProxyCacheException {
        String userAgent = request != null ? request.userAgent : null;
        // The user agent is null when no request has been stored yet. The cache file is chosen
        // from the url by the config.
        HttpUrlSource httpUrlSource = new HttpUrlSource(url, config.headerInjector, config.httpSourceInjector, config.httpClientInjector, userAgent);
        HttpProxy httpProxy = new HttpProxy(httpUrlSource, new CacheFile(config.getCacheFile(url), config.diskUsage),
                config.preloadInfoStorage, config);
        httpProxy.subscribe(cacheListener);
        return httpProxy;
    }

    public void processRequest(ProxyRequest request, Socket socket) throws ProxyCacheException, IOException {
        // Stored before ensureProxy so that a proxy created here picks up this request's user
        // agent.
        this.request = request;
        boolean acquired = false;
        try {
            // Creating and counting under the same lock as release keeps a finishing request from
            // shutting down a proxy between its creation and this increment.
            synchronized (this) {
                ensureProxy();
                referenceCount.incrementAndGet();
            }
            acquired = true;
            // Serving happens outside the lock, so several requests can use the same proxy at the
            // same time.
            proxy.serve(request, socket);
        } catch (Exception e) {
            // Any exception, including failure to build the proxy, is logged here and not
            // rethrown.
            CacheLogger.error("ProxyCache", "err:", e);
        } finally {
            // If ensureProxy threw, the count was never raised, so it must not be lowered.
            if (acquired) {
                release();
            }
        }
    }

    public final synchronized void ensureProxy() throws ProxyCacheException {
        proxy = (proxy == null) ? newProxy() : proxy;
    }

    /**
     * Hops cache progress onto the main looper and reports it under the key given at construction,
     * not under the url passed to onCacheAvailable.
     */
    public static final class MainThreadListener extends Handler implements CacheListener {
        public final String cacheKey;
        public final List<CacheListener> listeners;

        public MainThreadListener(String cacheKey, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.cacheKey = cacheKey;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File file, String url, int percents) {
            Message message = obtainMessage();
            message.arg1 = percents;
            message.obj = file;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            // The list is copy-on-write, so it can change while this loop iterates over a
            // snapshot.
            for (CacheListener listener : listeners) {
                listener.onCacheAvailable((File) msg.obj, cacheKey, msg.arg1);
            }
        }
    }
}
