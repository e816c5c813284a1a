package com.calteno.open.video.videocache.http.httpproxy;

/** A video that the cache proxy fails to fetch, read or store. */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
