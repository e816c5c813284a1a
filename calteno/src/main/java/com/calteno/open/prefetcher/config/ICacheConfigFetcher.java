package com.calteno.open.prefetcher.config;

/**
 * Fetches the prefetch config and hands each new one to the listener.
 */
public interface ICacheConfigFetcher {
    void init(CacheConfigFetcherListener listener);
}
