package com.alibaba.android.uc.business.bailing;

import androidx.annotation.NonNull;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.calteno.open.video.videocache.IPreloadService;

import unnamed.ServiceLocator;
import unnamed.StringUtils5;

/**
 * Caches the start of a pager video ahead of its page through the app's preload service (address,
 * duration, no size known).
 */
public class ImmersiveVideoPreloader {

    public void preload(@NonNull VideoData videoData) {
        IPreloadService preloadService = ServiceLocator.getService(IPreloadService.class);
        if (preloadService != null && StringUtils5.isNotEmpty(videoData.url)) {
            preloadService.cacheFile(videoData.url, videoData.length, 0);
        }
    }
}
