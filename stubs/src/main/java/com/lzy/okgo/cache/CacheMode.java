/* Stand-in for OkGo's (com.lzy.okgo) CacheMode, which no registry serves; program B's CachedCall picks its policy by this order. */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
