package com.calteno.open.video.videocache.http.httpproxy;

/** A fetch of the cache proxy that was interrupted. */
public class InterruptedProxyCacheException extends ProxyCacheException {
    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
