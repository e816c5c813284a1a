/*
 * Preloads MP4 and M3U8 video into a disk cache for the VideoPreloader interface. load sizes the
 * request (bytes from computeCacheSize for MP4, the configured ts count otherwise), and cacheUrl
 * routes by type to cacheMp4 or cacheM3u8. Those submit a download task to the executor and record
 * it in cacheTasks by url until its callback reports cancel or completion. While isPaused is set,
 * running tasks and new requests wait in pausedTasks, and resumeAll replays them through cacheUrl.
 * isPreloadedFile checks for a non-empty file and schedules checkValid, which deletes caches whose
 * stored entry is missing, expired or, for MP4, of another length.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.videocache.VideoType;
import com.calteno.open.video.videocache.cache.BaseCacheTask;
import com.calteno.open.video.videocache.cache.VideoPreloader;
import com.calteno.open.video.videocache.http.httpproxy.ProxyCacheException;
import com.calteno.open.video.videocache.http.threadpool.DefaultThreadPoolFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class CacheManager implements VideoPreloader {
    /**
     * When AndroidInstantRuntime.support reports this hook active for a method's id, that method
     * hands its arguments to $ipChange and returns the result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public final ProxyCacheConfig config;

    //<url,task>
    public ConcurrentHashMap<String, BaseCacheTask> cacheTasks =new ConcurrentHashMap<>();
    //list<lockinfo>
    public CopyOnWriteArrayList<BaseCacheTask.TaskLockInfo> pausedTasks = new CopyOnWriteArrayList<>();

    /**
     * Set by pauseAll and cleared by resumeAll; while true, cacheMp4 and cacheM3u8 queue requests
     * in pausedTasks and return false.
     */
    public AtomicBoolean isPaused = new AtomicBoolean(false);
    @NonNull
    public final ExecutorService executor;


    /**
     * Per-url locks handed out by getLock; a WeakHashMap holds its keys weakly, so an entry can
     * vanish once nothing else references that url string, and a later request then gets a new
     * lock.
     */
    public final Map<String, ReentrantLock> lockMap = new WeakHashMap<String, ReentrantLock>();



    /**
     * Only urls that VideoTypeUtil classifies as MP4 or M3U8 can be preloaded, matching the two
     * branches in cacheUrl.
     */
    @Override
    public boolean isSupportPreload(@NonNull String url) {
        if (AndroidInstantRuntime.support($ipChange, "41612")) {
            return (boolean) $ipChange.ipc$dispatch("41612", new Object[]{this, url});
        }
        VideoType type = VideoTypeUtil.getVideoType(url);
        return (type == VideoType.MP4 || type == VideoType.M3U8);
    }

    public CacheManager( @NonNull ProxyCacheConfig config) {
        this.config = config;
        // Worker count comes from the configured maximum concurrent preloads, with LIFO queue
        // processing; the executor is then passed to ExecutorTimeoutUtil.enableCoreThreadTimeout.
        this.executor = DefaultThreadPoolFactory.createExecutor(config.getPreloadSetting().getMaxConcurrentPreloads(), 3, DefaultThreadPoolFactory.QueueProcessingType.LIFO);

        ExecutorTimeoutUtil.enableCoreThreadTimeout(getExecutor());
    }



    /**
     * A url that is itself an existing local path is checked directly, otherwise the config's
     * cache file for it. Any non-empty file counts, even one holding part of the video, and a hit
     * schedules checkValid, which may then delete that cache.
     */
    public boolean isPreloadedFile(String file, long fileSize) {
        if (AndroidInstantRuntime.support($ipChange, "41604")) {
            return (boolean) $ipChange.ipc$dispatch("41604", new Object[]{this, file, new Long(fileSize)});
        }

        File targetProxyFile = findExistingFile(file);

        if (targetProxyFile == null) {
            targetProxyFile = config.getCacheFile(file);
        }

        boolean isTargetProxyFileFullCached = targetProxyFile.exists() &&
                targetProxyFile.length() > 0;

        if (isTargetProxyFileFullCached) {
            checkValid(file, fileSize);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns false only when paused, after queueing the request; otherwise true, whether a task
     * was already running, was just started, or was not needed. E.g. needCacheSize 1,048,576 with
     * 600,000 bytes on disk submits a task given the 600,000.
     */
    public boolean cacheMp4(String url, long needCacheSize) throws ProxyCacheException {
        if (AndroidInstantRuntime.support($ipChange, "41541")) {
            return (boolean) $ipChange.ipc$dispatch("41541", new Object[]{this, url, new Long(needCacheSize)});
        }


        DebugLog4.verbose("CacheManager", "cacheFile,url is :" + url);

        BaseCacheTask cacheTask = cacheTasks.get(url);

        long alreadyCacheSize = 0;


        if (cacheTask != null) {

            DebugLog4.debug("CacheManager", "cache task  already exist,url is :" + url);

            return true;

        } else if (isPaused.get()) {

            pausedTasks.add(
                    new BaseCacheTask.TaskLockInfo(url, needCacheSize, getLock(url)));

            return false;

        } else {

            // Opened only to measure how many bytes are already stored, and closed again on both
            // branches below.
            CacheFile cacheFile = new CacheFile(config.getCacheFile(url),
                    config.diskUsage);

            alreadyCacheSize = cacheFile.available();

            if (alreadyCacheSize < needCacheSize) {
                DebugLog4.verbose("CacheManager", "cacheFile--start,url is :" + url);

                BaseCacheTask.TaskLockInfo taskLockInfo = new BaseCacheTask.TaskLockInfo(url, needCacheSize, getLock(url));

                DownloadCacheTask task =
                        new DownloadCacheTask(taskLockInfo, alreadyCacheSize, config, createTaskCallback());

                executor.submit(task);

                cacheTasks.put(url, task);

            } else {
                DebugLog4.debug("CacheManager", "already complete,url is :" + url);
            }

            cacheFile.close(false);
        }

        return true;
    }


    /**
     * Like cacheMp4 but without measuring the disk: when not paused and no task runs for the url,
     * a task is always submitted. needCacheSize here is the ts count from load, or the queued
     * value on resume, not a byte size.
     */
    public final boolean cacheM3u8(String url, long needCacheSize) {
        if (AndroidInstantRuntime.support($ipChange, "41538")) {
            return (boolean) $ipChange.ipc$dispatch("41538", new Object[]{this, url, new Long(needCacheSize)});
        }

        BaseCacheTask cacheTask = cacheTasks.get(url);

        if (cacheTask != null) {

            DebugLog4.debug("CacheManager", "cache task  already exist,url is :" + url);

            return true;

        } else if (isPaused.get()) {

            pausedTasks.add(
                    new BaseCacheTask.TaskLockInfo(url, needCacheSize, getLock(url)));

            return false;

        } else {


            BaseCacheTask.TaskLockInfo taskInfo = new BaseCacheTask.TaskLockInfo(url, needCacheSize, getLock(url));


            M3u8CacheTask m3U8CacheTask = new M3u8CacheTask(taskInfo, 0L, config, createTaskCallback());

            executor.submit(m3U8CacheTask);

            cacheTasks.put(url, m3U8CacheTask);

            return true;
        }

    }





    /**
     * A fresh callback per task, closing over this manager's cacheTasks. Cancel and completion
     * remove the url so a later request can start anew; pause changes nothing, because pauseAll
     * clears cacheTasks itself.
     */
    public final BaseCacheTask.TaskCallBack createTaskCallback() {
        if (AndroidInstantRuntime.support($ipChange, "41591")) {
            return (BaseCacheTask.TaskCallBack) $ipChange.ipc$dispatch("41591", new Object[]{this});
        }

        return new BaseCacheTask.TaskCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onCancel(String url) {
                if (AndroidInstantRuntime.support($ipChange, "41494")) {
                    $ipChange.ipc$dispatch("41494", new Object[]{this, url});

                    return;
                }

                cacheTasks.remove(url);
            }

            @Override
            public void onComplete(String url) {
                if (AndroidInstantRuntime.support($ipChange, "41499")) {
                    $ipChange.ipc$dispatch("41499", new Object[]{this, url});

                    return;
                }

                cacheTasks.remove(url);
            }

            @Override
            public void onPause(String url) {
                if (AndroidInstantRuntime.support($ipChange, "41504")) {
                    $ipChange.ipc$dispatch("41504", new Object[]{this, url});

                    return;
                }
            }


        };
    }



    /**
     * The boolean from cacheMp4 or cacheM3u8 is dropped, so a request queued while paused looks
     * like a started one. Any other type is reported through TrackerLogger2 and nothing is cached.
     */
    public void cacheUrl(String url, long needCacheSize) throws ProxyCacheException {

        if (AndroidInstantRuntime.support($ipChange, "41532")) {
            $ipChange.ipc$dispatch("41532", new Object[]{this, url, new Long(needCacheSize)});

            return;
        }

        DebugLog4.verbose("CacheManager", "cacheFile,url is :" + url+" cache size : "+cacheTasks.size()+" paused size : "+pausedTasks.size());

        VideoType videoType = VideoTypeUtil.getVideoType(url);

        if(videoType == VideoType.MP4){

            cacheMp4( url, needCacheSize );

        }else if(videoType == VideoType.M3U8){
            cacheM3u8( url, needCacheSize );
        }else{
            TrackerLogger2.error("video_player", "preload")
                    .message("cacheFile error:"+url + "  -- UnKnown type")
                    .commit();
        }



    }


    /**
     * @param videoDuration video duration
     * @param videoSize     total video size in bytes
     * @return number of bytes to preload
     */
    public long computeCacheSize(long videoDuration, long videoSize) {
        if (AndroidInstantRuntime.support($ipChange, "41581")) {
            return (long) $ipChange.ipc$dispatch("41581", new Object[]{this, new Long(videoDuration), new Long(videoSize)});
        }

        // Zero or negative duration skips the formula and both bounds and returns a flat 1,048,576
        // bytes, even when videoSize is smaller.
        if (videoDuration <= 0) {

            return 1024 * 1024;

        } else {

            float percent = getCachePercent();

            // Grows linearly with duration on top of a 256,000 base: percent 0.5 and duration
            // 60,000 give 0.5 * 60,000 / 1000 = 30, times 1024 = 30,720, plus 256,000 = 286,720.
            float tmp = (percent * videoDuration / 1000.0f) * 1024.0f

                    + 256 * 1000.0f;

            // Math.round of a float returns an int, so values past Integer.MAX_VALUE saturate
            // there before widening to long.
            long cacheTime = Math.round(tmp);

            long MIN_DEFAULT_CACHE_SIZE = config.getPreloadSetting().getMp4MinCacheSize();

            long MAX_DEFAULT_CACHE_SIZE = config.getPreloadSetting().getMp4MaxCacheSize();

            // Only out-of-range values are replaced, and then by the bound capped at videoSize:
            // with min 500,000, max 2,000,000 and videoSize 300,000, 286,720 becomes 300,000,
            // while an in-range 1,000,000 is returned unchanged even though it exceeds videoSize.
            if (cacheTime < MIN_DEFAULT_CACHE_SIZE) {

                cacheTime = Math.min(MIN_DEFAULT_CACHE_SIZE, videoSize);

            } else if (cacheTime > MAX_DEFAULT_CACHE_SIZE) {

                cacheTime = Math.min(MAX_DEFAULT_CACHE_SIZE, videoSize);

            }

            DebugLog4.verbose("CacheManager", "getCacheSize---tmp=" + tmp + "--cacheTime=" + cacheTime);

            return cacheTime;

        }

    }


    public final long getCacheValidPeriod() {
        if (AndroidInstantRuntime.support($ipChange, "41564")) {
            return (long) $ipChange.ipc$dispatch("41564", new Object[]{this});
        }

        return config.getPreloadSetting().getCacheValidPeriod();
    }


    public final float getCachePercent() {
        if (AndroidInstantRuntime.support($ipChange, "41560")) {
            return (float) $ipChange.ipc$dispatch("41560", new Object[]{this});
        }

        return config.getPreloadSetting().getCachePercent();
    }



    /**
     * The stored entry is removed under the cache file's name, then the file itself; an
     * IOException is logged, not rethrown, so callers get no sign of a failed delete.
     */
    public void deleteCache(String url){
        if (AndroidInstantRuntime.support($ipChange, "41554")) {
            $ipChange.ipc$dispatch("41554", new Object[]{this, url});
            return;
        }
        File file = config.getCacheFile(url);
        try {

            config.preloadInfoStorage.delete(file.getName());

            deleteFileIfExists(file);

        } catch (IOException e) {

            DebugLog4.error("CacheManager", "deleteFileCache error:", e);

        }
    }

    /**
     * Only regular files are deleted; a directory or a missing path is skipped without error.
     */
    public final void deleteFileIfExists(File file) throws IOException {
        if (AndroidInstantRuntime.support($ipChange, "41550")) {
            $ipChange.ipc$dispatch("41550", new Object[]{this, file});

            return;
        }

        if (file.isFile() && file.exists()) {
            deleteFile(file);
        }
    }


    /**
     * A missing file is a no-op; an existing file that File.delete fails to remove raises
     * IOException naming its absolute path.
     */
    public static void deleteFile(File file) throws IOException {
        if (AndroidInstantRuntime.support($ipChange, "41557")) {
            $ipChange.ipc$dispatch("41557", new Object[]{file});

            return;
        }

        if (file.exists() && !file.delete()) {
            throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
        }
    }

    /**
     * A specific task is cancelled by url; null is only logged, as there is no bulk cancel.
     */
    @Override
    public void cancel(@Nullable PreloadTaskInfo info) {
        if (AndroidInstantRuntime.support($ipChange, "41543")) {
            $ipChange.ipc$dispatch("41543", new Object[]{this, info});

            return;
        }
        if (info != null) {
            cancelCache(info.getUrl());
        } else {
            DebugLog4.verbose("CacheManager", "cancel: cancel all preloads at once is not supported.");
        }
    }

    /**
     * The running task is cancelled and forgotten regardless of the pause flag, but a queued
     * request is dropped only while paused. Only the first queued match goes, so a url queued
     * twice keeps one copy for resumeAll.
     */
    public final void cancelCache(String url) {
        if (AndroidInstantRuntime.support($ipChange, "41545")) {
            $ipChange.ipc$dispatch("41545", new Object[]{this, url});

            return;
        }

        BaseCacheTask baseCacheTask = cacheTasks.get(url);

        DebugLog4.verbose("CacheManager", "cancelFileCaches  baseCacheTask:" + baseCacheTask);

        if (baseCacheTask != null) {

            baseCacheTask.cancel();

            cacheTasks.remove(url);

        }

        BaseCacheTask.TaskLockInfo dataModel = findPausedTask(url);

        DebugLog4.verbose("CacheManager", "cancelFileCaches  isPaused.get():" + isPaused.get() + "** url=" + url + "--data=" + dataModel);

        if (isPaused.get()) {

            if (dataModel != null) {

                pausedTasks.remove(dataModel);

                DebugLog4.verbose("CacheManager", "cancelFileCaches  remove:url=" + url);

            }

        }

    }

    public final BaseCacheTask.TaskLockInfo findPausedTask(String url) {

        if (AndroidInstantRuntime.support($ipChange, "41586")) {


            return (BaseCacheTask.TaskLockInfo) $ipChange.ipc$dispatch("41586", new Object[]{this, url});


        }


        // Linear scan by TextUtils.equals, which also matches two null urls; the first match wins
        // and null means not queued.
        for (int i = 0; i < pausedTasks.size(); i++) {

            if (TextUtils.equals(pausedTasks.get(i).url, url)) {

                return pausedTasks.get(i);

            }

        }

        return null;
    }

    /**
     * Expiry starts once elapsed time reaches the period: period 86,400,000 and a createdAt
     * exactly 86,400,000 ms ago gives true; a createdAt in the future gives a negative delta and
     * is never expired.
     */
    public final boolean isExpired(long createdAt) {
        if (AndroidInstantRuntime.support($ipChange, "41593")) {
            return (boolean) $ipChange.ipc$dispatch("41593", new Object[]{this, new Long(createdAt)});
        }

        long period = getCacheValidPeriod();

        long deltaTime = System.currentTimeMillis() - createdAt;

        return deltaTime >= period;
    }

    public final void checkValid(final String url, final long videoSize) {
        if (AndroidInstantRuntime.support($ipChange, "41547")) {
            $ipChange.ipc$dispatch("41547", new Object[]{this, url, new Long(videoSize)});

            return;
        }
        ThreadManager.postTo(
                1,
                new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "41514")) {
                            $ipChange.ipc$dispatch("41514", new Object[]{this});

                            return;
                        }

                        CacheEntry cacheResponse = config.preloadInfoStorage.get(url);

                        if (cacheResponse == null) {
                            deleteCache(url);
                            return;
                        }

                        boolean isExpired = isExpired(cacheResponse.timestamp);

                        // Despite its name, isValid true means the cache is to be deleted: when
                        // expired, or for MP4 when the stored length differs from videoSize, e.g.
                        // stored 5,000,000 against 5,200,000 deletes even a fresh cache.
                        boolean isValid = false;

                        if (VideoTypeUtil.getVideoType(url) == VideoType.MP4) {

                            // mp4 大小不一样了文件就不一样了
                            isValid = isExpired || cacheResponse.length != videoSize;

                        } else {
                            isValid = isExpired;
                        }

                        DebugLog4.verbose("CacheManager", "checkVideoValid: " + isExpired + " isValid:" + isValid);

                        if (isValid) {

                            deleteCache(url);
                        }
                    }
                });


    }

    private void clearCacheDirectory() {
        if (AndroidInstantRuntime.support($ipChange, "41615")) {
            $ipChange.ipc$dispatch("41615", new Object[]{this});

            return;
        }
        // Only the directory contents go; preloadInfoStorage entries and running tasks are left as
        // they are.
        FileUtils6.cleanDirectory(config.cacheDirectory);
    }

    @Override
    public void clear() {
        if (AndroidInstantRuntime.support($ipChange, "41548")) {
            $ipChange.ipc$dispatch("41548", new Object[]{this});

            return;
        }
        ThreadManager.postTo(1, () -> clearCacheDirectory());
    }

    @Override
    public void deleteCacheFile(@Nullable PreloadTaskInfo info) {
        if (AndroidInstantRuntime.support($ipChange, "41552")) {
            $ipChange.ipc$dispatch("41552", new Object[]{this, info});
            return;
        }
        if (info != null) {
            deleteCache(info.getUrl());
        } else {
            DebugLog4.verbose("CacheManager", "deleteCacheFile: delete all cache files at once is not supported.");
        }
    }

    @Override
    public boolean isPreloaded(@NonNull PreloadTaskInfo info) {
        if (AndroidInstantRuntime.support($ipChange, "41609")) {
            return (boolean) $ipChange.ipc$dispatch("41609", new Object[]{this, info});
        }
        // Without a video size the answer is false without touching the disk, since
        // isPreloadedFile needs it for the MP4 length check.
        if (info.getVideoSize() != null) {
            return isPreloadedFile(info.getUrl(), info.getVideoSize());
        } else {
            return false;
        }
    }


    @Override
    public void load(@NonNull PreloadTaskInfo info) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "41619")) {
            $ipChange.ipc$dispatch("41619", new Object[]{this, info});

            return;
        }
        long cacheSize;
        VideoType type = VideoTypeUtil.getVideoType(info.getUrl());
        // MP4 gets bytes from computeCacheSize, which needs getVideoSize non-null as it is
        // unboxed; every other type gets the configured ts count, which cacheUrl only uses for
        // M3U8.
        if (type == VideoType.MP4) {
            cacheSize = computeCacheSize(info.getVideoDuration(), info.getVideoSize());
        }else {
            cacheSize =  config.getPreloadSetting().getCacheTsCount();
        }
        cacheUrl(info.getUrl(), cacheSize);
    }

    @Override
    public void pause(@Nullable PreloadTaskInfo info) {
        if (AndroidInstantRuntime.support($ipChange, "41626")) {
            $ipChange.ipc$dispatch("41626", new Object[]{this, info});

            return;
        }
        // Only null, meaning all preloads, is acted on; pausing one video is just logged.
        if (info == null) {
            pauseAll();
        } else {
            DebugLog4.verbose("CacheManager", "pause: pause preload of the specified video is not supported.");
        }
    }


    @Override
    public void resume(@Nullable PreloadTaskInfo info) {
        if (AndroidInstantRuntime.support($ipChange, "41629")) {
            $ipChange.ipc$dispatch("41629", new Object[]{this, info});
            return;
        }
        if (info == null) {
            resumeAll();
        } else {
            DebugLog4.verbose("CacheManager", "resume: resume preload of the specified video is not supported.");
        }

    }

    public final void pauseAll() {
        if (AndroidInstantRuntime.support($ipChange, "41622")) {
            $ipChange.ipc$dispatch("41622", new Object[]{this});

            return;
        }

        DebugLog4.verbose("CacheManager", "pause  isPaused.get():" + isPaused.get() + "--mCacheTaskList size" + cacheTasks.size());

        // A second call while already paused does nothing, so tasks are not queued twice.
        if (!isPaused.get()) {

            // Set before draining so requests arriving meanwhile queue in pausedTasks instead of
            // starting new tasks.
            isPaused.set(true);

            for (Map.Entry<String, BaseCacheTask> entry : cacheTasks.entrySet()) {

                DebugLog4.verbose("CacheManager", "pause  entry.getKey():" + entry.getKey());

                entry.getValue().pause();

                pausedTasks.add(entry.getValue().sourceInfo);

            }

            // Cleared so a later cacheUrl for these urls is not taken for an already running task.
            cacheTasks.clear();
        }

    }

    public final void resumeAll() {
        if (AndroidInstantRuntime.support($ipChange, "41627")) {
            $ipChange.ipc$dispatch("41627", new Object[]{this});

            return;
        }

        DebugLog4.verbose("CacheManager", "resume  isPaused.get():" + isPaused.get() + "--mPausedTaskList size" + pausedTasks.size());

        if (isPaused.get()) {
            // Cleared before the loop so cacheUrl starts tasks rather than queueing them back into
            // pausedTasks.
            isPaused.set(false);

            for (BaseCacheTask.TaskLockInfo dataModel : pausedTasks) {
                DebugLog4.verbose("CacheManager", "resume  url:" + dataModel.url);

                try {
                    // Each request takes the full cacheUrl path again, so an MP4 already holding
                    // enough bytes starts nothing; a failure is logged and the loop continues.
                    cacheUrl(dataModel.url,dataModel.length);

                } catch (ProxyCacheException e) {

                    DebugLog4.error("CacheManager", "resume", e);

                }

            }

            pausedTasks.clear();

        }
    }

    /**
     * Returns the lock for the url, creating one if none is held yet.
     */
    public final ReentrantLock getLock(String url) {
        if (AndroidInstantRuntime.support($ipChange, "41576")) {
            return (ReentrantLock) $ipChange.ipc$dispatch("41576", new Object[]{this, url});
        }

        // A repeat request for the url, such as on resume, gets the same lock as long as its
        // lockMap entry survives.
        ReentrantLock lock = lockMap.get(url);
        if (lock == null) {
            lock = new ReentrantLock();
            lockMap.put(url, lock);
        }
        return lock;
    }


    @Nullable
    public final File findExistingFile(String url) {
        if (AndroidInstantRuntime.support($ipChange, "41571")) {
            return (File) $ipChange.ipc$dispatch("41571", new Object[]{this, url});
        }
        // The url string is tried as a local file path; if nothing exists there, null tells the
        // caller to fall back to the cache file.
        File ugcFile = new File(url);
        if(ugcFile.exists()){
            return ugcFile;
        }

        return null;
    }

    @NonNull
    public ExecutorService getExecutor() {
        if (AndroidInstantRuntime.support($ipChange, "41567")) {
            return (ExecutorService) $ipChange.ipc$dispatch("41567", new Object[]{this});
        }
        return executor;
    }

}
