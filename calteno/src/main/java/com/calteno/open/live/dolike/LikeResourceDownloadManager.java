/*
 * Downloads like resources and ensures at most one download runs for each resource key, while any
 * number of listeners wait on it. download either joins a pending key or starts a new download
 * through ResourceDownloadUtil. The download's callback routes through dispatchSuccess or
 * dispatchFail to notifySuccess or notifyFail. Those remove the key's listener set from
 * pendingListeners, call each listener, and report the result. All state lives in the single
 * pendingListeners map, guarded by the manager's monitor in the synchronized methods. For example,
 * two download calls for resource A register L1 and then L2; on success both receive onSuccess,
 * and a later call starts a new download.
 */
package com.calteno.open.live.dolike;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.commonui.like.download.ResourceDownloadListener;
import com.calteno.open.commonui.like.download.util.ResourceDownloadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.BizExceptionTracker;
import unnamed.CacheUtils;
import unnamed.DownloadRequest2;
import unnamed.DownloadResultHandle;
import unnamed.LikeResourceInfo;
import unnamed.LiveRoomLikeConfigLoader;
import unnamed.ResourceMonitorReporter;
import unnamed.TrackerLogger2;

/**
 * 点赞资源下载管理器
 */
public final class LikeResourceDownloadManager {

    /**
     * 静态内部类单例
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes the holder class once, on first access, so the instance is created
         * lazily and only once without explicit locking.
         */
        @NonNull
        public static final LikeResourceDownloadManager INSTANCE = new LikeResourceDownloadManager();

        private InstanceHolder() {}

        public static LikeResourceDownloadManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 进行中的请求
     */
    @NonNull
    public final Map<Integer, WeakHashMap<DownloadListener, Integer>> pendingListeners = new HashMap<>();

    /**
     * tracker操作类
     */
    @NonNull
    public final ResourceMonitorReporter tracker;

    /**
     * 私有化
     */
    private LikeResourceDownloadManager() {
        tracker = new ResourceMonitorReporter();
    }

    @NonNull
    public static LikeResourceDownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * DownloadListener list 中添加 listener
     */
    public final void addListener(int key, @Nullable DownloadListener listener) {
        // Each key maps to a WeakHashMap used as a set of listeners, and its Integer values are
        // always 0. Callers in this class hold the manager's lock, because this method does not
        // take it itself.
        WeakHashMap<DownloadListener, Integer> listeners = pendingListeners.get(key);
        if (listeners == null) {
            listeners = new WeakHashMap<>();
            pendingListeners.put(key, listeners);
        }
        // WeakHashMap accepts a null key, so a null listener still creates the entry and marks the
        // key as pending. The containsKey check means a listener added twice is called only once.
        if (!listeners.containsKey(listener)) {
            listeners.put(listener, 0);
        }
    }

    /**
     * 生成hashCode
     */
    public final int keyOf(@NonNull LikeResourceInfo likeResourceInfo) {
        // Objects.hashCode gives 0 for a null id. Resources whose ids have equal hash codes share
        // one pending entry.
        return Objects.hashCode(likeResourceInfo.likeResourceId);
    }

    /**
     * 判断 pendingListeners 是否包含指定 key 的值
     * @param key listener key
     */
    public final synchronized boolean hasPendingKey(int key) {
        return pendingListeners.containsKey(key);
    }

    /**
     * pendingListeners 是否包含指定的点赞资源
     */
    public synchronized boolean isDownloading(@NonNull LikeResourceInfo likeResourceInfo) {
        return hasPendingKey(keyOf(likeResourceInfo));
    }

    /**
     * 回调DownloadListener, 执行onFail
     */
    public final synchronized void notifyFail(@NonNull LikeResourceInfo likeResourceInfo,
        @Nullable String message,
        @NonNull DownloadResultHandle result) {
        int key = keyOf(likeResourceInfo);
        // Removing the entry before the callbacks run means a download call made afterward starts
        // a new download instead of joining this finished one.
        WeakHashMap<DownloadListener, Integer> listeners = pendingListeners.remove(key);
        if (listeners != null) {
            Set<DownloadListener> downloadListeners = listeners.keySet();
            for (DownloadListener downloadListener : downloadListeners) {
                // A null key stored by addListener comes back here as null and is skipped. A
                // listener collected by the garbage collector is simply absent from the set.
                if (downloadListener != null) {
                    try {
                        downloadListener.onFail(message);
                    } catch (Throwable throwable) {
                        TrackerLogger2.error("live", "do_like_resource_apply")
                                .message("点赞资源下载失败回调异常: " + likeResourceInfo + "\r\n" + Log.getStackTraceString(throwable))
                                .log();
                    }
                }
            }
        }
        // The result is reported even when no listener set was found for the key.
        tracker.reportApply(result);
        tracker.reportDownload(result);
        // Failures are also sent to logLikeEvent as error and business exception events with extra
        // code "-1"; success only writes an info log.
        logLikeEvent("do_like_resource_apply", "点赞资源下载失败: " + message + ", " + likeResourceInfo, "-1");
    }

    /**
     * 回调DownloadListener, 执行onSuccess
     */
    public final synchronized void notifySuccess(@NonNull LikeResourceInfo likeResourceInfo,
        @NonNull Map<String, Object> localData,
        @NonNull DownloadResultHandle result) {
        int key = keyOf(likeResourceInfo);
        // Follows the same remove-then-notify order as notifyFail. A throwing listener is logged
        // and does not stop the others from being called.
        WeakHashMap<DownloadListener, Integer> listeners = pendingListeners.remove(key);
        if (listeners != null) {
            Set<DownloadListener> set = listeners.keySet();
            for (DownloadListener downloadListener : set) {
                if (downloadListener != null) {
                    try {
                        downloadListener.onSuccess(localData);
                    } catch (Throwable throwable) {
                        TrackerLogger2.error("live", "do_like_resource_apply")
                                .message("点赞资源下载成功回调异常: " + likeResourceInfo + "\r\n" + Log.getStackTraceString(throwable))
                                .log();
                    }
                }
            }
        }
        tracker.reportApply(result);
        tracker.reportDownload(result);
        TrackerLogger2.info("live", "do_like_resource_apply")
                .message("点赞资源下载成功: " + likeResourceInfo).log();
    }

    /**
     * 告警和日志监控
     */
    public void logLikeEvent(@NonNull String code, String msg, String extraCode) {
        // Every event goes to two places: an error log and a business exception report, both under
        // the "live" domain with the same code and message.
        TrackerLogger2.error("live", code).message(msg).code(extraCode).log();
        BizExceptionTracker.report("live", code, "live_do_like", extraCode, msg);
    }

    /**
     * 点赞资源下载, 生成点赞的HashKey, 然后请求下载资源
     */
    public synchronized void download(@NonNull Context context, @NonNull final LikeResourceInfo likeResourceInfo, @Nullable final DownloadListener downloadListener) {
        final int key = keyOf(likeResourceInfo);
        // If the key is already pending, the listener joins that download, so one download serves
        // all callers for the resource.
        if (hasPendingKey(key)) {
            //存在进行中的资源下载, 不重复下载, 添加 listener
            addListener(key, downloadListener);
            TrackerLogger2.info("live", "do_like_resource_apply")
                    .message("点赞资源正在下载中, 不执行重复下载: " + likeResourceInfo).log();
            return;
        }

        final String resourceId = likeResourceInfo.likeResourceId;
        String url = likeResourceInfo.likeResourceUrl;
        String sign = likeResourceInfo.likeResourceSign;

        // The cache file path is per resource, while the request gets the shared cache directory
        // and names the archive resourceId plus ".zip".
        final String cacheDirPath = CacheUtils.getCacheFilePath(context, resourceId);
        //构造请求参数
        DownloadRequest2 newCache = ResourceDownloadUtil.buildDownloadParam(CacheUtils.getCacheDirPath(context),
                resourceId, url, resourceId + ".zip", true,
                true, true, sign);
        // Read from the live room like config on each call and passed on to downloadResource along
        // with the encryption flag.
        final int triggerThreshold = LiveRoomLikeConfigLoader.load().getDynamicListSize();
        final boolean fileEncrypt = false;
        //直播间点赞下载资源回调
        ResourceDownloadUtil.downloadResource(cacheDirPath, newCache, new ResourceDownloadListener() {
            @Override
            public void onFail(String message, DownloadResultHandle result) {
                // The callback goes back into this manager, whose synchronized notify methods need
                // its lock.
                dispatchFail(LikeResourceDownloadManager.this, likeResourceInfo, message, result);
            }

            @Override
            public void onSuccess(Map<String, Object> localData, DownloadResultHandle result) {
                dispatchSuccess(LikeResourceDownloadManager.this, likeResourceInfo, localData, result);
            }
        }, triggerThreshold, fileEncrypt);
        // The listener is registered only after downloadResource has been called; with a null
        // listener this still marks the key as pending.
        addListener(key, downloadListener);
    }

    /**
     * 下载点赞资源成功回调
     * @param downloadManager 点赞下载管理器
     */
    public static void dispatchSuccess(LikeResourceDownloadManager downloadManager, LikeResourceInfo likeResourceInfo, Map localData, DownloadResultHandle result) {
        // The raw Map is passed on to notifySuccess unchecked, as Map<String, Object>.
        downloadManager.notifySuccess(likeResourceInfo, localData, result);
    }

    /**
     * 下载点赞资源失败回调
     * @param downloadManager 点赞下载管理器
     */
    public static void dispatchFail(LikeResourceDownloadManager downloadManager, LikeResourceInfo likeResourceInfo, String message, DownloadResultHandle result) {
        downloadManager.notifyFail(likeResourceInfo, message, result);
    }

    /**
     * Callbacks get only the message or the local data, and run while the manager's lock is held.
     */
    public interface DownloadListener {
        void onFail(@Nullable String message);

        void onSuccess(@NonNull Map<String, Object> resourceLocal);
    }

}
