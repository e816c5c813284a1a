package com.calteno.open.video.videocache.http;

import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import java.io.IOException;

/** Where the cache proxy reads a video from: opened at an offset, read in chunks, closed. */
public interface Source {
    void open(long offset) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException, IOException;

    void close() throws ProxyCacheException;
}
