package com.calteno.open.prefetcher.model.local;

import androidx.annotation.NonNull;

import com.calteno.open.prefetcher.HttpCacheEntity;

import java.util.List;

import unnamed.CacheUri;

/**
 * Local store for prefetch data: the URIs to prefetch and the cached HTTP entries for them. The
 * list queries are non-null, so "nothing found" is an empty list.
 */
public interface ILocalStoreModel {

    /** 查询出没有命中缓存数据的CacheUri */
    @NonNull
    List<CacheUri> queryMissCacheUri();

    /**
     * 记录CacheUri被命中
     * @param cacheUri 命中缓存的CacheUri，不能为空
     */
    void hitCacheUri(@NonNull CacheUri cacheUri);

    /**
     * 插入CacheUri
     * @param cacheUris 新增的CacheUri，不能为空
     */
    void putUri(@NonNull List<CacheUri> cacheUris);

    /**
     * 插入CacheData
     * @param cacheData 新增的CacheData，不能为空
     */
    void putUriData(@NonNull HttpCacheEntity cacheData);

    /**
     * 读取CacheUri对应的CacheResponse
     * @param cacheUri 命中缓存的CacheUri，不能为空
     * @return 缓存数据
     */
    HttpCacheEntity readCacheResponse(@NonNull CacheUri cacheUri);

    /**
     * 查询缓存的数据
     * @return 缓存的HttpCacheEntity
     */
    @NonNull
    List<HttpCacheEntity> queryCacheData();

    /**
     * 清空数据
     */
    void clear();
}
