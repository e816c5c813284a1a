/*
 * Declares the operations for fetching HTTP resources: a batch of cache misses, or one entry with
 * a callback.
 */
package com.calteno.open.prefetcher.resource;

import com.calteno.open.prefetcher.HttpCacheEntity;

import java.util.List;

import unnamed.PrefetchCallback;

public interface IHttpResourceFetcher {

    public void postTasks(final List<HttpCacheEntity> cacheMiss);
    public void postTask(final HttpCacheEntity httpCacheEntity, final PrefetchCallback log);


}
