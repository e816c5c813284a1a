/*
 * Contract to cache length bytes from start of a URL's file, or cancel that caching.
 */
package com.calteno.open.feeds.ui.biz.video;

public interface IVideoPreloader {
    void cacheFile(String url, long start, long length);
    void cancelFileCache(String url);
}
