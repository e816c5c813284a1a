/*
 * Gives out video providers by business scene, registered as the IVideoProviderManager
 * implementation through AutoService. Every scene except the immersive one shares one provider per
 * scene name, kept in a map of weak references. A cached provider that has been garbage collected
 * is replaced on the next request. The immersive scene gets a new provider on every call and is
 * never cached.
 */
package com.calteno.open.feedsimpl.service.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.feedsimpl.service.base.IVideoProviderManager;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.interfaces.IVideoProvider;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseWeMediaService;
import unnamed.StringUtils5;

@AutoService(IVideoProviderManager.class)
public class VideoProviderManagerImpl extends BaseWeMediaService implements IVideoProviderManager {

    /**
     * Weak references let a provider be collected once no caller holds it, and ConcurrentHashMap
     * lets remove run without the lock.
     */
    @NonNull
    public final Map<String, WeakReference<IVideoProvider>> videoProviderCache = new ConcurrentHashMap<>(4);

    @Nullable
    @Override
    public IVideoProvider getVideoProvider(Context context, String bizName) {
        // An empty scene name gets no provider, so callers must handle null.
        if (StringUtils5.isEmpty(bizName)) {
            return null;
        }

        IVideoProvider videoProvider = null;
        // 沉浸式视频每次创建新内核，其余场景按标识复用
        if (StringUtils5.equals(bizName, BUSINESS_IMMERSIVE_VIDEO)) {
            videoProvider = MediaProviderFactory.createMediaProvider(context);
        } else {
            // Locking makes the lookup-then-create step atomic, so two threads asking for the same
            // scene at once get the same provider instead of each creating one.
            synchronized (videoProviderCache) {
                WeakReference<IVideoProvider> reference = videoProviderCache.get(bizName);
                if (reference != null) {
                    videoProvider = reference.get();
                }
                // Reached when no entry exists or the weak reference was cleared; the new provider
                // replaces the stale entry.
                if (videoProvider == null) {
                    videoProvider = MediaProviderFactory.createMediaProvider(context);
                    videoProviderCache.put(bizName, new WeakReference<>(videoProvider));
                }
            }
        }
        return videoProvider;
    }

    @Override
    public void removeVideoProvider(String bizName) {
        if (bizName != null) {
            // ConcurrentHashMap throws on a null key, so null is skipped here.
            videoProviderCache.remove(bizName);
        }
    }
}
