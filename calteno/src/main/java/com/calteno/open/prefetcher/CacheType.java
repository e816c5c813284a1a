package com.calteno.open.prefetcher;

/**
 * Where a resource's cached copy lives: in the web prefetch cache, or nowhere.
 */
public enum CacheType {
    WEB_CACHE,
    NO_CACHE
}
