/*
 * Keyed store of CacheEntry records by URL, with put, get, delete, a release step and a
 * file-deletion listener; BaseCacheTask reads and writes it.
 */
package com.calteno.open.video.videocache.cache.sourcestorage;

import com.calteno.open.video.videocache.file.OnFileDeleteListener;

import unnamed.CacheEntry;

public interface PreloadInfoStorage {

    void put(final String p0, final CacheEntry p1);

    CacheEntry get(final String p0);

    void delete(final String p0);
    
    void release();

    void setOnFileDeleteListener(OnFileDeleteListener listener);
}
