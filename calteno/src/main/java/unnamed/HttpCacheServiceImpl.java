/*
 * Prefetches web pages and their linked resources into a cache and serves them back to the WebView
 * when it asks for a URL. Startup runs in two stages: the private constructor re-fetches entries
 * kept from before, and init waits two seconds and for the app to be in the foreground before
 * starting the config fetcher and the network watcher. A config update or a regained connection
 * yields root entities, which are fetched, parsed for meta URLs whose targets are fetched too, and
 * stored in the shared cache model. shouldInterceptRequest answers from that model, gated by the
 * prefetch policy and a blank-page counter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.prefetcher.CacheType;
import com.calteno.open.prefetcher.HttpCacheEntity;
import com.calteno.open.prefetcher.IHttpCacheService;
import com.calteno.open.prefetcher.config.CacheConfigFetcherListener;
import com.calteno.open.prefetcher.config.ICacheConfigFetcher;
import com.calteno.open.prefetcher.config.IH5DocumentParser;
import com.calteno.open.prefetcher.model.HttpCacheModel;
import com.calteno.open.prefetcher.resource.IHttpResourceFetcher;
import com.calteno.open.prefetcher.util.NetworkConnectionListener;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpCacheServiceImpl implements IHttpCacheService, CacheConfigFetcherListener {

    /**
     * Bound to the main looper in the constructor; the delayed start in init and the listener
     * removal both run through it.
     */
    public final Handler handler;
    public final IH5DocumentParser parser = new H5MetaUrlParser();
    /**
     * Shared by onConfigUpdated and loadCacheEntities, so entities from either route end up in
     * fetchRootEntities.
     */
    public final HttpCacheModel.ICacheEntitiesListener entitiesListener = new HttpCacheModel.ICacheEntitiesListener() {
        @Override
        public void cacheEntities(List<HttpCacheEntity> entities) {
            fetchRootEntities(entities);
        }
    };
    /**
     * Raised by onBlankPage and checked by interceptRequest; once it reaches three, interception
     * stops, and nothing here lowers it again.
     */
    public final AtomicInteger blankPageCount = new AtomicInteger();
    public final ICacheConfigFetcher configFetcher = new WebPrefetchConfigFetcher();
    public final IHttpResourceFetcher resourceFetcher = new HttpResourcePrefetcher();
    public final HttpCacheModel cacheModel = new HttpCacheModel();
    /**
     * Its active flag, set by applyConfig from config.enable, gates both interception and
     * loadCacheEntities.
     */
    public final StateHolder prefetchPolicy = new StateHolder();

    /**
     * INSTANCE is built, and the constructor's boot refresh runs, only when getInstance first
     * touches this holder class, and JVM class initialisation makes that happen once even across
     * threads.
     */
    public static class SingletonHolder {
        public static final HttpCacheServiceImpl INSTANCE = new HttpCacheServiceImpl();

        private SingletonHolder() {}
    }

    public static IHttpCacheService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void init(@NonNull ValueHolder4 pattern) {
        parser.setPatternContentMeta(pattern.getValue());
        // Delayed by 2000 ms on the main thread; if the app is in the background at that point,
        // the start waits for the next foreground event instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean inBackground = TopActivityTracker.isInBackground();
                if (inBackground) {
                    TopActivityTracker.addAppStateListener(new AppStateListener() {
                        @Override
                        public void onEnterForeground() {
                            // Hands this listener over for removal, so the start runs on the first
                            // foreground event only.
                            addAppStateListener(this);
                            initFetcherAndNetwork();
                            HttpCacheUtils.logMessage("HttpCacheServiceImpl.init() invoke when app enter foreground");
                        }

                        @Override
                        public void onEnterBackground() {
                            // nothing
                        }
                    });
                } else {
                    initFetcherAndNetwork();
                    HttpCacheUtils.logMessage("HttpCacheServiceImpl.init() invoke directly");
                }
            }
        }, 2000);
    }

    // Unregisters the listener on the main thread
    public final void addAppStateListener(final AppStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TopActivityTracker.removeAppStateListener(listener);
            }
        });
    }

    public final void initFetcherAndNetwork() {
        // Registers this object as the config listener, so fetched configs arrive in
        // onConfigUpdated.
        configFetcher.init(this);
        final NetworkConnectionListener listener = new NetworkConnectionListener();
        // Each time the network comes back, entities the cache model reports as missing are
        // fetched again through loadCacheEntities.
        listener.startListening(new NetworkConnectionListener.NetworkStateChangedListener() {
            @Override
            public void onNetworkStateChanged(boolean isConnected) {
                if (isConnected) {
                    loadCacheEntities();
                }
            }
        });
    }

    // 重启时拿旧的Urls去预取新的资源
    private void refreshOnBoot(List<HttpCacheEntity> urls) {
        // Each stored entity is fetched again under its own URI with no WebView; a null entry is
        // reported through AssertUtil and skipped.
        for (HttpCacheEntity entity : urls) {
            if (entity == null) {
                AssertUtil.dieEmpty();
                continue;
            }
            HttpCacheUtils.traceEvent("prefetcher", "boot refresh:" + entity);
            preloadEntity(null, entity.getUri(), entity);
        }
    }

    @Override
    public void onBlankPage() {
        // Counted for the life of the process; from the third call on, interceptRequest returns
        // null.
        blankPageCount.incrementAndGet();
    }

    /** A config handed in directly (a pop-up's resources) is taken as a fetched one. */
    @Override
    public void updateCacheConfig(PrefetchConfig config) {
        onConfigUpdated(config);
    }

    @Override
    public void onConfigUpdated(@NonNull PrefetchConfig config) {
        // Applied before prefetching so the policy already reflects the new config; the model
        // hands the entities to entitiesListener and so to fetchRootEntities.
        applyConfig(config);
        cacheModel.prefetchEntities(config, entitiesListener);
    }

    @Override
    public CacheType queryCacheType(String uri) {
        // Looks up with isCache false, so nothing is read from local storage just to answer the
        // query; WEB_CACHE means a valid entry with response data was found.
        final HttpCacheEntity entity = findEntity(uri, false);
        return (entity != null) ? CacheType.WEB_CACHE : CacheType.NO_CACHE;
    }

    @Override
    public void onWebViewDestroyed(WebView view, String url) {
        final HttpCacheEntity entity = findEntity(url, false);
        if (entity != null) {
            // Clearing the pending mark means the next served hit on this URL starts a fresh
            // preload.
            entity.clearPending();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Any Throwable is reported and turned into null, the same answer as a cache miss.
        try {
            return interceptRequest(view, url);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        return null;
    }

    @Nullable
    public final WebResourceResponse interceptRequest(WebView view, String url) {
        // Start time for the debug timing check at the end.
        final long uptimeMillis = SystemClock.uptimeMillis();

        // 没有打开预取功能
        if (!prefetchPolicy.isActive()) {
            return null;
        }
        // 有过多白页
        if (blankPageCount.get() >= 3) {
            return null;
        }
        // 找不到可用的缓存
        HttpCacheEntity entity = findEntity(url, true);
        if (entity == null) {
            return null;
        }
        // net work available
        WebResourceResponse response = null;
        // Cached data is served only while the network is connected; offline the method returns
        // null. A hit on an entry already refreshed and marked pending just clears the mark, while
        // any other hit queues a background preload to refresh the entry.
        if (NetworkStatus.isNetworkConnected()) {
            response = buildResponse(entity);
            cacheModel.hitCache(entity);
            if (entity.isPending()) {
                entity.clearPending();
            } else {
                preloadEntity(view, url, entity);
            }
        }
        if (HttpCacheUtils.isDebugEnabled()) {
            final long timeInterval = SystemClock.uptimeMillis() - uptimeMillis;
            // 整个方法执行太耗时
            if (timeInterval > 10 && AppContextHolder3.isDebuggable()) {
                AssertUtil.reportFatal(new RuntimeException(
                        "HttpCacheService#shouldInterceptRequest takes too long: " + timeInterval + " url: " + entity.getUri()));
            }
            HttpCacheUtils.logError("shouldInterceptRequest takes time:" + timeInterval);
        }
        return response;
    }

    /**
     * Refetches an entity in the background. On success an entity already marked pending is left
     * alone; otherwise it is saved and marked pending, a mark that interceptRequest and
     * onWebViewDestroyed clear later.
     */
    public final void preloadEntity(final WebView view, final String uri, final HttpCacheEntity entity) {
        resourceFetcher.postTask(entity, new PrefetchCallback() {

            @Override
            public void onSuccess() {
                if (entity.isPending()) {
                    return;
                }
                saveEntity(entity);
                entity.markPending(); // 标记
                HttpCacheUtils.traceEvent("post_request", uri);
                trggerWebViewLoadUrl();
            }

            // Logs the reload trigger on a worker thread
            public final void trggerWebViewLoadUrl() {
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        HttpCacheUtils.logMessage("HttpCache trigger reload");
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Wraps the cached bytes in a response whose MIME type comes from the entity's URI and whose
     * headers are the stored response headers.
     */
    public final WebResourceResponse buildResponse(HttpCacheEntity entity) {
        final InputStream content = toInputStream(entity.getResponse());
        final String mimeType = UrlUtils2.getMimeType(entity.getUri());
        final String encoding = "";
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, content);
        webResourceResponse.setResponseHeaders(entity.getResponseHeaders());
        return webResourceResponse;
    }

    /**
     * If building the stream throws, as it would for a null array, the error is reported and null
     * is returned as the content.
     */
    public final InputStream toInputStream(byte[] response) {
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(response);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        return byteArrayInputStream;
    }

    /**
     * maxRetryCount goes into the policy as its extra value next to the enable flag.
     */
    public final void applyConfig(@NonNull PrefetchConfig config) {
        prefetchPolicy.setState(config.enable);
        prefetchPolicy.setExtra(config.maxRetryCount);
    }

    /**
     * Puts the entry first, then the meta URLs, skipping an empty entry; for example entry a with
     * metas [b, c] gives [a, b, c] for the model's prefetchUris.
     */
    public final void updateCacheUrls(String entry, List<String> metas) {
        List<String> uris = new ArrayList<String>();
        if (!TextUtils.isEmpty(entry)) {
            uris.add(entry);
        }
        if (!CollectionUtils3.isCollectionEmpty(metas)) {
            uris.addAll(metas);
        }
        cacheModel.prefetchUris(uris);
    }

    /**
     * 第一次进入的时候都是没有缓存, 需要对这些url进行缓存预取
     */
    public final void prefetchUrls(List<String> uris) {
        // Each URI gets a fresh entity and its own fetch task; only a successful fetch with a
        // non-null response is put into the model under that URI and saved.
        if (CollectionUtils3.isCollectionEmpty(uris)) {
            return;
        }
        for (final String uri : uris) {
            final HttpCacheEntity entity = new HttpCacheEntity(uri);
            resourceFetcher.postTask(entity, new PrefetchCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (entity.getResponse() != null) {
                        cacheModel.putEntity(uri, entity);
                        saveEntity(entity);
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    public final void loadCacheEntities() {
        if (!prefetchPolicy.isActive()) {
            return;
        }
        // Asks the model for the entities it lacks; they arrive through entitiesListener in
        // fetchRootEntities.
        cacheModel.queryMissEntities(entitiesListener);
    }

    public final void fetchRootEntities(List<HttpCacheEntity> entries) {
        if (CollectionUtils3.isCollectionEmpty(entries)) {
            return;
        }
        // On success the body is decoded with the platform default charset and scanned for meta
        // URLs. Their fetches are queued first, then the root is stored, the URL list is rebuilt
        // as root plus metas, and the root is saved.
        for (final HttpCacheEntity entity : entries) {
            HttpCacheUtils.traceEvent("prefetcher", "fetchRootEntities url:" + entity.getUri());
            resourceFetcher.postTask(entity, new PrefetchCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (entity.getResponse() != null) {
                        String content = new String(entity.getResponse());
                        List<String> metas = parser.parserMetaUrl(content);
                        prefetchUrls(metas);
                        cacheModel.putEntity(entity.getUri(), entity);
                        updateCacheUrls(entity.getUri(), metas);
                        saveEntity(entity);
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    public final void saveEntity(HttpCacheEntity entity) {
        cacheModel.saveEntity(entity);
    }

    public final HttpCacheEntity findEntity(String url, boolean isCache) {
        // The query string is stripped, so a?x=1 and a?x=2 share one entry; an empty key counts as
        // a miss.
        final String key = HttpCacheUtils.stripQuery(url);
        HttpCacheEntity entity = null;
        if (!TextUtils.isEmpty(key)) {
            entity = cacheModel.getEntity(key);
        }
        if (entity == null) {
            return null;
        }

        final boolean cacheValid = HttpCacheUtils.isCacheValid(entity);
        if (!cacheValid) {
            return null;
        }
        // Only interception passes isCache true, so only it loads an entry's data from local
        // storage when the entry is not held in memory.
        if (!entity.isMemoryCache() && isCache) {
            cacheModel.loadLocalCache(entity);
        }
        // An entry without response data counts as a miss even after passing the validity check.
        if (!HttpCacheEntity.hasResponseData(entity)) {
            return null;
        }
        return entity;
    }

    private HttpCacheServiceImpl() {
        handler = new Handler(Looper.getMainLooper());
        // Runs once, when the singleton is built: the entities the model hands back are fetched
        // again by refreshOnBoot.
        cacheModel.refreshCacheEntities(new HttpCacheModel.ICacheEntitiesRefreshListener() {
            @Override
            public void refreshEntities(List<HttpCacheEntity> entities) {
                refreshOnBoot(entities);
            }
        });
    }

}
