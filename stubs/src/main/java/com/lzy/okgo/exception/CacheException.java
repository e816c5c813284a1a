/* Stand-in for OkGo's (com.lzy.okgo) CacheException, which no registry serves. */
package com.lzy.okgo.exception;

public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }

    /** The server answered 304 (not modified) but nothing is cached under the key. */
    public static CacheException NON_AND_304(String cacheKey) {
        return new CacheException("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null");
    }
}
