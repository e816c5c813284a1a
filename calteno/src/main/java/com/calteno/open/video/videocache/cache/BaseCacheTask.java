/*
 * Base for runnable tasks that cache an HTTP source into a CacheFile and track their state in a
 * status field. Subclasses do the work. pause and cancel only change the status, and
 * notifyCallback later reports that status to the TaskCallBack along with the source URL. Length
 * lookups read the preload info storage held by the ProxyCacheConfig and fall back to the HTTP
 * source. saveCacheInfo writes a CacheEntry back into that storage, keyed by URL, and tryComplete
 * marks the cache file complete once its available bytes equal the source length.
 */
package com.calteno.open.video.videocache.cache;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.CacheEntry;
import com.calteno.open.video.videocache.cache.CacheLogger;
import unnamed.ProxyCacheConfig;
import unnamed.CacheFile;
import unnamed.HttpUrlSource;

public abstract class BaseCacheTask implements Runnable {
    private static transient IpChange $ipChange;
    public long sourceLength;
    /**
     * Holds the URL, expected length and lock of the source this task works on. notifyCallback
     * reports sourceInfo.url, so this must be non-null whenever a callback is set.
     */
    public TaskLockInfo sourceInfo;
    /**
     * Holds preloadInfoStorage, which getCachedLength reads and saveCacheInfo writes.
     */
    public ProxyCacheConfig cacheManager;
    /**
     * Starts at INIT. pause and cancel overwrite it, and notifyCallback reads it to choose which
     * callback fires.
     */
    public CacheTaskStatus status = CacheTaskStatus.INIT;
    public TaskCallBack callback;
    public enum CacheTaskStatus {
        INIT, // 任务初始化
        DOWNLOADING, // 下载中
        PAUSE, // 暂停
        CANCEL, // 取消
        COMPLETE; // 完成
    }
    
    /**
     * Bundles a source URL and its length with a ReentrantLock; the constructor stores the given
     * lock as is.
     */
    public static class TaskLockInfo {
        public String url;
        public long length;
        public ReentrantLock lock;
        
        public TaskLockInfo(String url, long length, ReentrantLock lock) {
            this.url = url;
            this.length = length;
            this.lock = lock;
        }
    }

    /**
     * Receives the task's source URL when notifyCallback finds a PAUSE, CANCEL or COMPLETE status.
     */
    public interface TaskCallBack {

        void onPause(String url);

        void onCancel(String url);

        void onComplete(String url);

    }

    public BaseCacheTask(TaskLockInfo sourceInfo, long sourceLength, ProxyCacheConfig cacheManager, TaskCallBack callback) {
        this.sourceInfo = sourceInfo;
        this.sourceLength = sourceLength;
        this.cacheManager = cacheManager;
        this.callback = callback;
    }

    /**
     * Only sets the status. No thread is interrupted, and no callback fires until notifyCallback
     * is called.
     */
    public final void pause() {
        IpChange change = BaseCacheTask.$ipChange;
        // When AndroidInstantRuntime reports support for this key, the call goes to the IpChange
        // dispatcher and the body below is skipped. The same guard opens each method body in these
        // files.
        if (AndroidInstantRuntime.support(change, "41471")) {
            change.ipc$dispatch("41471", new Object[] { this });
            return;
        }
        this.status = CacheTaskStatus.PAUSE;
    }

    /**
     * Works like pause: only the status changes, so a later notifyCallback reports onCancel.
     */
    public final void cancel() {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41446")) {
            change.ipc$dispatch("41446", new Object[] { this });
            return;
        }
        this.status = CacheTaskStatus.CANCEL;
    }
    
    public void notifyCallback() {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41451")) {
            change.ipc$dispatch("41451", new Object[] { this });
            return;
        }
        // Without a callback nothing is reported and the status is left unchanged.
        if (this.callback == null) {
            return;
        }
        // INIT and DOWNLOADING match no case, so a task that has not started, or is still running,
        // reports nothing. Example: cancel() followed by notifyCallback() calls
        // onCancel(sourceInfo.url).
        switch (this.status) {
            case COMPLETE: {
                this.callback.onComplete(this.sourceInfo.url);
                break;
            }
            case CANCEL: {
                this.callback.onCancel(this.sourceInfo.url);
                break;
            }
            case PAUSE: {
                this.callback.onPause(this.sourceInfo.url);
                break;
            }
        }
    }

    /**
     * Returns the length recorded for the URL in preload info storage if an entry exists.
     * Otherwise it asks the reader, which may throw ProxyCacheException.
     */
    public long getCachedLength(final String url, final HttpUrlSource reader) throws ProxyCacheException {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41456")) {
            return (long)change.ipc$dispatch("41456", new Object[] { this, url, reader });
        }
        final CacheEntry info = this.cacheManager.preloadInfoStorage.get(url);
        if (info != null) {
            return info.length;
        }
        return reader.length();
    }
    
    /**
     * Uses exact equality: 1000 cached of 1000 matches, 999 of 1000 does not. There is no
     * tolerance.
     */
    public boolean isLengthMatched(final long sourceLength, final long cacheLength) {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41466")) {
            return (boolean)change.ipc$dispatch("41466", new Object[] { this, sourceLength, cacheLength });
        }
        return sourceLength == cacheLength;
    }
    
    /**
     * Returns true when the URL does not end with its own file extension, which happens when a
     * query or fragment follows the path. Example: .../a.mp4 yields extension mp4 and ends with
     * it, so the result is false. .../a.mp4?key=1 also yields mp4 but ends with 1, so the result
     * is true. A null or empty URL returns false.
     */
    public boolean hasAuthorKey(final String url) {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41462")) {
            return (boolean)change.ipc$dispatch("41462", new Object[] { this, url });
        }
        CacheLogger.verbose("BaseCacheTask", "hasAuthorKey--url=" + url);
        if (!TextUtils.isEmpty((CharSequence)url)) {
            final String suffix = MimeTypeMap.getFileExtensionFromUrl(url);
            CacheLogger.verbose("BaseCacheTask", "hasAuthorKey--extension=" + suffix);
            return !url.endsWith(suffix);
        }
        return false;
    }

    public void saveCacheInfo(final String url, final boolean isCompleted, final HttpUrlSource reader, final String cacheInfo) throws ProxyCacheException {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41475")) {
            change.ipc$dispatch("41475", new Object[] { this, url, isCompleted, reader, cacheInfo });
            return;
        }
        CacheLogger.verbose("BaseCacheTask", "saveCacheInfo URL:" + url + " cache info =" + cacheInfo);

        // A fresh entry replaces any stored entry for this URL, so earlier fields are not merged.
        // length and mimeType come from the reader and can throw ProxyCacheException before
        // anything is stored.
        final CacheEntry fileInfo = new CacheEntry();
        fileInfo.url = url;
        fileInfo.length = reader.length();
        fileInfo.mimeType = reader.getMimeType();
        // The cacheInfo argument is stored as the entry's file name.
        fileInfo.fileName = cacheInfo;
        // finished is stored as 1 or 0 rather than as a boolean.
        fileInfo.finished = (isCompleted ? 1 : 0);
        // Records the wall-clock time of this save.
        fileInfo.timestamp = System.currentTimeMillis();

        this.cacheManager.preloadInfoStorage.put(url, fileInfo);

    }

    public void tryComplete(final CacheFile cache, final HttpUrlSource reader) throws ProxyCacheException {
        IpChange change = BaseCacheTask.$ipChange;
        if (AndroidInstantRuntime.support(change, "41479")) {
            change.ipc$dispatch("41479", new Object[] { this, cache, reader });
            return;
        }
        // Completes only when the cache holds exactly reader.length() bytes; a shorter cache is
        // left as is.
        final boolean isCompleted = this.isLengthMatched(cache.available(), reader.length());
        CacheLogger.info("BaseCacheTask", "tryComplete---cache.available()=" + cache.available() + "----length=" + reader.length());
        if (isCompleted) {
            cache.complete();
        }
    }
}
