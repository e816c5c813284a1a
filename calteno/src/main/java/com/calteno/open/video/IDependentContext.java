/*
 * Lists what the video code takes from outside itself: the app context and current activity,
 * adapters for events, web pages, settings, monitoring, log upload, caching and multiple
 * instances, a few URLs and flags, and a release hook.
 */
package com.calteno.open.video;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import unnamed.MediaProvider;

/**
 * 外部依赖
 */

public interface IDependentContext {
    Context getContext();

    void setNewActivity(Activity activity);

    IAppEvent getAppEvent();

    IWebAdapter getWebAdapter();

    IExternalSetting getExternalSetting();

    /**
     * Unlike the other getters, this one takes a context and a media provider.
     */
    IFullAnchor getFullAnchor(Context context, MediaProvider mediaProvider);

    IVideoMonitor getVideoMonitor();

    ILogUpload getLogUpload();

    IDataCache getDataCache();

    IMultipleInstanceAdapter getMultipleInstanceAdapter();

    boolean allowFloating();

    IAuthUrl getAuthUrl();

    String getFagUrl();

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    VideoLifecycle getLifecycle();

    void release();
}
