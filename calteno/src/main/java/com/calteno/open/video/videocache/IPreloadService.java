/*
 * Declares what a video preload cache offers: caching byte ranges of a source URL, cancelling,
 * pausing, resuming and clearing, and reporting its directory and PreloadSettings.
 */
package com.calteno.open.video.videocache;

import androidx.annotation.NonNull;

public interface IPreloadService {

    void cacheFile(String sourceUrl, long position, long endPosition);

    void cacheFile(String sourceUrl, long t, long position, long endPosition);

    void cancelFileCache(String url);

    @NonNull
    String getCacheDir();

    boolean canPreload(int itemType);

    void pause();

    void resume();

    void clear();

    @NonNull
    PreloadSettings getPreloadSettings();
}
