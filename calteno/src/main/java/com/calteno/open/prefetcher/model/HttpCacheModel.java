/*
 * Keeps prefetched entities in a concurrent map keyed by uri and mirrors them to a local store.
 * Most public methods post their work through runAsync and report results to listener callbacks
 * from that background task, while getEntity, putEntity and loadLocalCache run on the caller's
 * thread. refreshCacheEntities loads stored entities into the map and hands back those marked for
 * boot refresh; prefetchEntities compares server config against the map, updating known entries
 * and returning only new ones; saveEntity persists a fetched entity and then drops the body of
 * disk-type entries; loadLocalCache refills a dropped body when it is needed; hitCache records
 * use. Because prefetchEntities checks only the map, every config item looks new until the map has
 * been filled.
 */
package com.calteno.open.prefetcher.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.prefetcher.HttpCacheEntity;
import com.calteno.open.prefetcher.model.local.ILocalStoreModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CacheDatabase;
import unnamed.CacheUri;
import unnamed.CollectionUtils3;
import unnamed.HttpCacheUtils;
import unnamed.PrefetchConfig;
import unnamed.ThreadManager;

/**
 * Describe:
 * 预拉取的数据缓存在内存中，并持久化到本地存储
 */
public class HttpCacheModel {
    private static transient IpChange $ipChange;

    /**
     * Gets the entity list built by a background task, called on that task's thread.
     */
    public interface ICacheEntitiesListener {
        void cacheEntities(List<HttpCacheEntity> entities);
    }

    public interface ICacheEntitiesRefreshListener {
        void refreshEntities(List<HttpCacheEntity> entities);
    }

    /**
     * 本地持久化的数据库
     */
    public final ILocalStoreModel localStore;

    /**
     * 内存的预拉取缓存列表
     */
    public final Map<String, HttpCacheEntity> entityByUri;

    /**
     * A concurrent map because async tasks write it while callers read it through getEntity and
     * loadLocalCache.
     */
    public HttpCacheModel() {
        this.localStore = new CacheDatabase();
        this.entityByUri = new ConcurrentHashMap<>(4);
    }

    /**
     * 查询没有被拉取的缓存列表，并回调给监听者
     */
    private void notifyMissEntities(ICacheEntitiesListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9000")) {
            ipChange.ipc$dispatch("9000", new Object[]{this, listener});
            return;
        }
        // Each missed CacheUri becomes a bare entity with only its uri, so listeners see default
        // DISK type and no boot refresh, not the configured values.
        List<CacheUri> cacheUries = localStore.queryMissCacheUri();
        List<HttpCacheEntity> cacheEntities = new ArrayList<>(cacheUries.size());
        for (CacheUri cacheUri : cacheUries) {
            HttpCacheEntity cacheEntity = new HttpCacheEntity(cacheUri.getUri());
            cacheEntities.add(cacheEntity);
        }
        HttpCacheUtils.traceEvent("prefetcher", "cacheNotFetchedEntities list:" + cacheEntities.toString());
        // Called even when nothing is missing, with an empty list.
        listener.cacheEntities(cacheEntities);
    }

    /**
     * 处理后台下发预拉取数据
     */
    private void buildPrefetchEntities(PrefetchConfig config, List<HttpCacheEntity> cacheEntities, ICacheEntitiesListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9061")) {
            ipChange.ipc$dispatch("9061", new Object[]{this, config, cacheEntities, listener});
            return;
        }
        if (!CollectionUtils3.isCollectionEmpty(config.prefetchList)) {
            // Taken once before the loop and used only in the trace text.
            int dataSize = entityByUri.size();
            for (PrefetchConfig.PrefetchItem item : config.prefetchList) {
                HttpCacheEntity entity;
                if (entityByUri.containsKey(item.url)) {
                    // 内存中已有该地址，配置未变化则跳过
                    entity = entityByUri.get(item.url);
                    // Unchanged items are skipped. If the map holds DISK with no boot refresh and
                    // the item says type 0 with boot refresh, both flags are updated and saved,
                    // but the entity is not added to the result list.
                    if (entity.getCacheType() == item.cacheType && entity.isBootRefresh() == item.bootRefresh) {
                        continue;
                    }
                    // 缓存类型或启动刷新标识变化，更新后重新保存
                    entity.setBootRefresh(item.bootRefresh);
                    entity.setCacheType(item.cacheType);
                    saveEntity(entity);
                    continue;
                }
                // New entities go only into the returned list, not into the map, so a second call
                // before they are put there returns them again.
                entity = new HttpCacheEntity(item.url);
                entity.setCacheType(item.cacheType);
                entity.setBootRefresh(item.bootRefresh);
                cacheEntities.add(entity);
                HttpCacheUtils.traceEvent("prefetcher", "cacheRemoteEntity:" + item.url + "  cache data size:" + dataSize);
            }
        }
        // The listener gets only the newly seen entries, an empty list when the config has none.
        listener.cacheEntities(cacheEntities);
    }

    private void loadCacheEntities(ICacheEntitiesRefreshListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9268")) {
            ipChange.ipc$dispatch("9268", new Object[]{this, listener});
            return;
        }
        // clear runs before queryCacheData, so the query sees the store as it is after that call.
        localStore.clear();
        List<HttpCacheEntity> allEntities = localStore.queryCacheData();
        HttpCacheUtils.traceEvent("prefetcher", "queryCacheData:" + allEntities.size());
        List<HttpCacheEntity> refreshDataList = new ArrayList<>();
        for (HttpCacheEntity entity : allEntities) {
            // Null rows from the store are skipped rather than put in the map.
            if (entity == null) {
                continue;
            }
            // An entry with the same uri already in the map is replaced by the stored one.
            putEntity(entity.getUri(), entity);
            if (entity.isBootRefresh()) {
                refreshDataList.add(entity);
            }
        }
        // A null listener is allowed here: the map is still filled, only the callback is skipped.
        if (listener != null) {
            listener.refreshEntities(refreshDataList);
        }
    }

    private void reportCacheHit(HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9321")) {
            ipChange.ipc$dispatch("9321", new Object[]{this, entity});
            return;
        }
        // The hit is recorded by uri alone; nothing on the entity changes.
        localStore.hitCacheUri(new CacheUri(entity.getUri()));
        HttpCacheUtils.traceEvent("prefetcher", "url:" + entity.getUri() + "  use cache");
    }

    private void saveUris(List<String> uris) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9324")) {
            ipChange.ipc$dispatch("9324", new Object[]{this, uris});
            return;
        }
        // All uris are wrapped first and written in one putUri call.
        List<CacheUri> cacheUries = new ArrayList<>();
        for (String uri : uris) {
            CacheUri cacheUri = new CacheUri(uri);
            cacheUries.add(cacheUri);
            HttpCacheUtils.traceEvent("prefetcher", "url:" + cacheUri.getUri() + "  save base data");
        }
        localStore.putUri(cacheUries);
    }

    private void saveEntityData(HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9391")) {
            ipChange.ipc$dispatch("9391", new Object[]{this, entity});
            return;
        }
        // The entity is written before its payload is cleared; disk-type entries then keep only
        // uri and flags in memory, and loadLocalCache refills them from the store.
        localStore.putUriData(entity);
        HttpCacheUtils.traceEvent("prefetcher", "url:" + entity.getUri() + "  save cache");
        if (!entity.isMemoryCache()) {
            // 清理掉不用数据
            entity.clearData();
        }
    }

    public void putEntity(String uri, HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8501")) {
            ipChange.ipc$dispatch("8501", new Object[]{this, uri, entity});
            return;
        }
        // A null or empty uri is ignored; entity must be non-null because ConcurrentHashMap
        // rejects null values.
        if (!TextUtils.isEmpty(uri)) {
            entityByUri.put(uri, entity);
        }
    }

    /**
     * 查询未预拉取缓存的请求地址
     *
     * @param listener 查询监听结果
     */
    public void queryMissEntities(ICacheEntitiesListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8660")) {
            ipChange.ipc$dispatch("8660", new Object[]{this, listener});
            return;
        }
        // Without a listener the query is not run at all.
        if (listener == null) {
            return;
        }
        runAsync(() -> notifyMissEntities(listener));
    }

    /**
     * 根据下发的预拉取配置生成需要拉取的缓存实体
     *
     * @param config   预拉取配置
     * @param listener 查询监听结果
     */
    public void prefetchEntities(PrefetchConfig config, ICacheEntitiesListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8698")) {
            ipChange.ipc$dispatch("8698", new Object[]{this, config, listener});
            return;
        }
        if (listener == null) {
            return;
        }
        // The list is created on the caller's thread and filled and delivered by the background
        // task.
        List<HttpCacheEntity> cacheEntities = new ArrayList<>();
        runAsync(() -> buildPrefetchEntities(config, cacheEntities, listener));
    }

    public HttpCacheEntity getEntity(String mUri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8851")) {
            return (HttpCacheEntity) ipChange.ipc$dispatch("8851", new Object[]{this, mUri});
        }
        // Returns null for a uri not loaded yet; a null mUri throws, as ConcurrentHashMap does not
        // accept null keys.
        return entityByUri.get(mUri);
    }

    public void refreshCacheEntities(ICacheEntitiesRefreshListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9446")) {
            ipChange.ipc$dispatch("9446", new Object[]{this, listener});
            return;
        }
        runAsync(() -> loadCacheEntities(listener));
    }

    public void loadLocalCache(@NonNull HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9522")) {
            ipChange.ipc$dispatch("9522", new Object[]{this, entity});
            return;
        }
        // Both a non-null body and non-empty headers are needed to skip the read; a body with
        // empty headers still reloads from the store.
        if (entity.getResponse() != null && !CollectionUtils3.isMapEmpty(entity.getResponseHeaders())) {
            HttpCacheUtils.traceEvent("prefetcher", "url:" + entity.getUri() + "  has mem cache");
            return;
        }
        // Reads the store synchronously on the caller's thread.
        HttpCacheEntity localEntity = localStore.readCacheResponse(new CacheUri(entity.getUri()));
        // If nothing is stored the entity stays as it was, yet the trace below still reports a
        // local read.
        if (localEntity != null) {
            entity.setResponseHeaders(localEntity.getResponseHeaders());
            entity.setResponse(localEntity.getResponse());
        }
        HttpCacheUtils.traceEvent("prefetcher", "url:" + entity.getUri() + "  read local cache");
    }

    public void hitCache(HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9669")) {
            ipChange.ipc$dispatch("9669", new Object[]{this, entity});
            return;
        }
        runAsync(() -> reportCacheHit(entity));
    }

    public final void runAsync(Runnable runnable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9674")) {
            ipChange.ipc$dispatch("9674", new Object[]{this, runnable});
            return;
        }
        // Every async step in this class is posted with the same first argument 0 to
        // ThreadManager.postTo.
        ThreadManager.postTo(0, runnable);
    }

    public void prefetchUris(List<String> uris) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9678")) {
            ipChange.ipc$dispatch("9678", new Object[]{this, uris});
            return;
        }
        // An empty list returns early; otherwise the list is read later on the background task, so
        // changes the caller makes after this call change what is saved.
        if (CollectionUtils3.isCollectionEmpty(uris)) {
            return;
        }
        runAsync(() -> saveUris(uris));
    }

    public void saveEntity(HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9722")) {
            ipChange.ipc$dispatch("9722", new Object[]{this, entity});
            return;
        }
        // Saving and the clearing of disk-type data happen later, so right after this call the
        // entity still holds its body.
        runAsync(() -> saveEntityData(entity));
    }
}
