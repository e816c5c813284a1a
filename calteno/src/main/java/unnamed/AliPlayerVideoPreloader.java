/*
 * Preloads MP4 and M3U8 videos through the shared MediaLoader singleton, acting as a
 * VideoPreloader. A load request either starts at once through startPreload or is pushed to the
 * front of the wait queue. Each start is later matched by a loader callback, or by a failed
 * scheduling, that calls onPreloadTaskFinished; that call frees a slot and drains the queue
 * through checkAndStartNextPreload. The constructor registers the loader status listener that
 * feeds these callbacks. Pause, resume and cancel act on one url when given a task with a url, and
 * on every tracked url otherwise. deleteCacheFile always cancels before it removes cached data.
 */
package unnamed;

import android.text.TextUtils;

import android.annotation.SuppressLint;

import com.aliyun.loader.MediaLoader;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.video.videocache.IPreloadSetting;
import com.calteno.open.video.videocache.VideoType;
import com.calteno.open.video.videocache.cache.PreloadStatus;
import com.calteno.open.video.videocache.cache.VideoPreloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Caps concurrent MediaLoader loads at maxConcurrentPreloads; a value of 0 or less means no cap.
 * Tasks that cannot start wait in waitingTasks. tasksByUrl holds the status of started urls, and
 * preloadingCount rises once per start and falls once per loader callback or failed load call. Rx
 * work runs on new threads, so shared state uses concurrent and atomic types.
 */
public final class AliPlayerVideoPreloader implements VideoPreloader {
    /**
     * Every method first checks this hook. When AndroidInstantRuntime.support accepts it for the
     * method's id, the call and its arguments go to ipc$dispatch and the body below is skipped;
     * methods with a result return the dispatch result.
     */
    private static transient IpChange $ipChange;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Supplies the preload settings read on every check (maximum concurrency, default cache
     * duration) and the cache directory used when deleting one url's files.
     */
    @NotNull
    public final ProxyCacheConfig mConfig;
    /**
     * Keyed by url. startPreload puts entries here in LOADING state and onCompleted switches them
     * to COMPLETED, which keeps them, so a later load of the same url is recognised. onError, a
     * failed load call and cancel remove them.
     */
    @NotNull
    public final Map<String, PreloadTaskInfo> tasksByUrl = new ConcurrentHashMap<>();

    /**
     * The front holds the most recently pushed task and pollFirst takes from the front, so waiting
     * tasks start newest first.
     */
    @NotNull
    public final ConcurrentLinkedDeque<PreloadTaskInfo> waitingTasks = new ConcurrentLinkedDeque<>();

    /**
     * Counts started loads not yet matched by a finish. cancel(null) forces it to 0, and
     * onPreloadTaskFinished clamps it at 0.
     */
    @NotNull
    public final AtomicInteger preloadingCount = new AtomicInteger(0);

    /**
     * Set only by pause(null) and cleared only by resume(null). While it is set,
     * canStartNewPreload refuses every start, so load only queues tasks. A single-url pause leaves
     * it alone.
     */
    @NotNull
    public final AtomicBoolean paused = new AtomicBoolean(false);

    public AliPlayerVideoPreloader(@NotNull ProxyCacheConfig mConfig) {
        this.mConfig = mConfig;
        // Each of the three callbacks ends in onPreloadTaskFinished, which releases the slot
        // counted by the matching startPreload and starts waiting tasks.
        MediaLoader.getInstance().setOnLoadStatusListener(new MediaLoader.OnLoadStatusListener() {
            private static transient IpChange $ipChange;

            // Leaves tasksByUrl alone, since cancel has already removed the entry before asking
            // the loader to cancel.
            @Override
            public void onCanceled(@Nullable String url) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "43671")) {
                    change.ipc$dispatch("43671", new Object[]{this, url});
                } else {
                    TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader onCanceled: url=" + url).log();
                    AliPlayerVideoPreloader.this.onPreloadTaskFinished("onCanceled");
                }
            }

            @Override
            public void onCompleted(@Nullable String url) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "43674")) {
                    change.ipc$dispatch("43674", new Object[]{this, url});
                } else {
                    PreloadTaskInfo taskInfo;
                    // Reports success only on the first completion of a url. The status check runs
                    // before setStatus below, so a second onCompleted for a url still mapped as
                    // COMPLETED sends nothing. The mask 12 is 4 plus 8, so both the error code and
                    // the message are dropped from the report.
                    if (!AliPlayerVideoPreloader.this.isPreloadCompleted(url)) {
                        TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader onCompleted: url=" + url).log();
                        AliPlayerVideoPreloader.reportPreloadResult$default(AliPlayerVideoPreloader.this, true, url, null, null, 12, null);
                    }

                    // A url missing from tasksByUrl, for example one cancelled in the meantime, is
                    // not re-added here.
                    if (url != null && (taskInfo = AliPlayerVideoPreloader.this.tasksByUrl.get(url)) != null) {
                        taskInfo.setStatus(PreloadStatus.COMPLETED);
                    }

                    AliPlayerVideoPreloader.this.onPreloadTaskFinished("onCompleted");
                }
            }

            @Override
            public void onError(@Nullable String url, int code, @Nullable String msg) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "43678")) {
                    change.ipc$dispatch("43678", new Object[]{this, url, code, msg});
                } else {
                    TrackerLogger2.error("video_player", "preload").tag("aliyun").message("AliPlayerPreloader onError:url=" + url + " code=" + code + " msg=" + msg).log();
                    AliPlayerVideoPreloader.this.sendMonitor(false, url, code, msg);
                    // Removing the entry makes isPreloadLoading false again, so a later load or a
                    // queued task for this url can start a fresh attempt.
                    if (url != null) {
                        AliPlayerVideoPreloader.this.tasksByUrl.remove(url);
                    }

                    AliPlayerVideoPreloader.this.onPreloadTaskFinished("onError");
                }
            }
        });
    }

    @Override
    public boolean isSupportPreload(@NotNull String url) {
        IpChange change = $ipChange;
        VideoType videoType;
        // Accepts only urls that VideoTypeUtil classifies as MP4 or M3U8; every other type is
        // reported as unsupported.
        return AndroidInstantRuntime.support(change, "43765") ? (Boolean) change.ipc$dispatch("43765", new Object[]{this, url}) : (videoType = VideoTypeUtil.getVideoType(url)) == VideoType.MP4 || videoType == VideoType.M3U8;
    }

    @Override
    public boolean isPreloaded(@NotNull PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43761")) {
            return (Boolean) change.ipc$dispatch("43761", new Object[]{this, taskInfo});
        } else {
            // Without the dispatch hook, the answer is always false.
            return false;
        }
    }

    @Override
    public void load(@NotNull PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43767")) {
            change.ipc$dispatch("43767", new Object[]{this, taskInfo});
        } else {
            // Queued tasks are not started here ahead of the new one. The new task either takes a
            // free slot directly or goes to the front of the queue.
            if (this.canStartNewPreload()) {
                this.startPreload(taskInfo);
            } else {
                this.pushPreloadTask(taskInfo);
            }

        }
    }

    @Override
    public void pause(@Nullable PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43778")) {
            change.ipc$dispatch("43778", new Object[]{this, taskInfo});
        } else {
            // A null task, or a task with a null url, selects the all-urls branch.
            String url = taskInfo != null ? taskInfo.getUrl() : null;
            if (url == null) {
                // compareAndSet lets only the first of repeated pause-all calls act, until
                // resume(null) clears the flag.
                if (this.paused.compareAndSet(false, true)) {
                    // Only LOADING entries are paused, because COMPLETED ones stay mapped but have
                    // nothing left to load. The urls are copied into a list first, so the join
                    // below logs exactly the set that was paused.
                    Collection<PreloadTaskInfo> loadingTasks = new ArrayList<>();
                    Iterator<PreloadTaskInfo> taskIterator = this.tasksByUrl.values().iterator();

                    while (taskIterator.hasNext()) {
                        PreloadTaskInfo task = taskIterator.next();
                        if (task.getStatus() == PreloadStatus.LOADING) {
                            loadingTasks.add(task);
                        }
                    }

                    Collection<String> loadingUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loadingTasks, 10));
                    taskIterator = loadingTasks.iterator();

                    while (taskIterator.hasNext()) {
                        PreloadTaskInfo task = taskIterator.next();
                        loadingUrls.add(task.getUrl());
                    }

                    List<String> urlList = CollectionsKt.toList(loadingUrls);
                    Iterator<String> urlIterator = urlList.iterator();

                    while (urlIterator.hasNext()) {
                        String loadingUrl = urlIterator.next();
                        MediaLoader.getInstance().pause(loadingUrl);
                    }

                    String allUrls = TextUtils.join(",", urlList);
                    // Nothing is logged when no url was loading, because the joined string is then
                    // empty.
                    if (!StringsKt.isBlank(allUrls)) {
                        TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader pauseAll: " + allUrls).log();
                    }
                }
            } else if (this.tasksByUrl.containsKey(url)) {
                MediaLoader.getInstance().pause(url);
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader pause: url=" + url).log();
            }

        }
    }

    @Override
    public void resume(@Nullable PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43791")) {
            change.ipc$dispatch("43791", new Object[]{this, taskInfo});
        } else {
            String url = taskInfo != null ? taskInfo.getUrl() : null;
            if (url == null) {
                // Mirrors pause(null). It acts only when the flag was set, and resumes the urls
                // that are LOADING now.
                if (this.paused.compareAndSet(true, false)) {
                    Collection<PreloadTaskInfo> loadingTasks = new ArrayList<>();
                    Iterator<PreloadTaskInfo> taskIterator = this.tasksByUrl.values().iterator();

                    while (taskIterator.hasNext()) {
                        PreloadTaskInfo task = taskIterator.next();
                        if (task.getStatus() == PreloadStatus.LOADING) {
                            loadingTasks.add(task);
                        }
                    }

                    Collection<String> loadingUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loadingTasks, 10));
                    taskIterator = loadingTasks.iterator();

                    while (taskIterator.hasNext()) {
                        PreloadTaskInfo task = taskIterator.next();
                        loadingUrls.add(task.getUrl());
                    }

                    List<String> urlList = CollectionsKt.toList(loadingUrls);
                    Iterator<String> urlIterator = urlList.iterator();

                    while (urlIterator.hasNext()) {
                        String loadingUrl = urlIterator.next();
                        MediaLoader.getInstance().resume(loadingUrl);
                    }

                    String allUrls = TextUtils.join(",", urlList);
                    if (!StringsKt.isBlank(allUrls)) {
                        TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader resumeAll: " + allUrls).log();
                    }
                }
            } else if (this.tasksByUrl.containsKey(url)) {
                MediaLoader.getInstance().resume(url);
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader resume: url=" + url).log();
            }

            // Runs for both branches, including when the flag was already clear, so queued tasks
            // start as far as slots allow. For example, after a resume-all with max 3 and 1 load
            // running, up to 2 queued tasks start.
            if (this.canStartNewPreload()) {
                this.checkAndStartNextPreload("resume");
            }

        }
    }

    @Override
    public void cancel(@Nullable PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43743")) {
            change.ipc$dispatch("43743", new Object[]{this, taskInfo});
        } else {
            String url = taskInfo != null ? taskInfo.getUrl() : null;
            if (url == null) {
                // Cancels every load in the loader, then resets local state: the queue is emptied
                // and the count is zeroed directly. Any later decrement below 0 is clamped by
                // onPreloadTaskFinished.
                MediaLoader.getInstance().cancel("");
                this.waitingTasks.clear();
                this.preloadingCount.set(0);
                // The urls are gathered before tasksByUrl is cleared, so the log can still name
                // them.
                Collection<PreloadTaskInfo> tasks = this.tasksByUrl.values();
                Collection<String> taskUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
                Iterator<PreloadTaskInfo> taskIterator = tasks.iterator();

                while (taskIterator.hasNext()) {
                    PreloadTaskInfo task = taskIterator.next();
                    taskUrls.add(task.getUrl());
                }

                List<String> urlList = CollectionsKt.toList(taskUrls);
                this.tasksByUrl.clear();
                String allUrls = TextUtils.join(",", urlList);
                if (!StringsKt.isBlank(allUrls)) {
                    TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader cancelAll: " + allUrls).log();
                }
            } else {
                // Queue removal matches by equals and runs whether or not the url was ever
                // started.
                this.waitingTasks.remove(taskInfo);
                PreloadTaskInfo removed = this.tasksByUrl.remove(url);
                // The loader is asked to cancel only a url this preloader had started. The count
                // is not lowered here; the loader's onCanceled callback lowers it.
                if (removed != null) {
                    MediaLoader.getInstance().cancel(url);
                    TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader cancel: url=" + url).log();
                }
            }

        }
    }

    @Override
    public void deleteCacheFile(@Nullable PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43751")) {
            change.ipc$dispatch("43751", new Object[]{this, taskInfo});
        } else {
            // A null task cancels all tasks and then clears every cache through
            // AliPlayerGlobalSettings. A given task loses only the directory derived from its url.
            if (taskInfo == null) {
                this.cancel(null);
                AliPlayerGlobalSettings.clearCaches();
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader deleteCacheFile: clear all caches.").log();
            } else {
                // The cancel runs before the delete is scheduled. The delete itself happens later
                // on another thread, so this method returns before the files are gone.
                this.cancel(taskInfo);
                this.executeDeleteCacheFile(taskInfo);
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader deleteCacheFile: url=" + taskInfo.getUrl()).log();
            }

        }
    }

    @Override
    public void clear() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43749")) {
            change.ipc$dispatch("43749", new Object[]{this});
        } else {
            // Same as deleteCacheFile(null): cancel everything, then clear all caches.
            this.deleteCacheFile(null);
        }
    }

    /**
     * Starts queued tasks until no slot is free or the queue is empty. Each pass polls one task,
     * so the loop always ends. A task that startPreload refuses (already loading, non-positive
     * duration, failed scheduling) is dropped rather than re-queued. Example: with max 2, count 0
     * and queue [A, B, C], A and B start and C stays.
     */
    public final void checkAndStartNextPreload(String from) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43746")) {
            change.ipc$dispatch("43746", new Object[]{this, from});
        } else {
            Collection<String> urls = new ArrayList<>();

            while (this.canStartNewPreload() && !this.waitingTasks.isEmpty()) {
                PreloadTaskInfo nextTask = this.pollNextTask();
                if (nextTask != null && this.startPreload(nextTask)) {
                    urls.add(nextTask.getUrl());
                }
            }

            String allUrls = TextUtils.join(",", urls);
            IPreloadSetting setting = this.mConfig.getPreloadSetting();
            int max = setting.getMaxConcurrentPreloads();
            int cur = this.preloadingCount.get();
            int size = this.waitingTasks.size();
            // Logs only when something started or tasks are still waiting, so draining an empty
            // queue stays silent.
            if (!urls.isEmpty() || !this.waitingTasks.isEmpty()) {
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader checkAndStartNextPreload: from=" + from + " maxConcurrentPreloads=" + max + " curPreloadingCount=" + cur + " preloadQueueSize=" + size + " urls=" + allUrls).log();
            }

        }
    }

    /**
     * Returns false while paused. Otherwise a max of 0 or less means unlimited; with max 2, a
     * count of 2 is refused and a count of 1 is allowed.
     */
    public final boolean canStartNewPreload() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43740")) {
            return (Boolean) change.ipc$dispatch("43740", new Object[]{this});
        } else if (this.paused.get()) {
            return false;
        } else {
            IPreloadSetting setting = this.mConfig.getPreloadSetting();
            int max = setting.getMaxConcurrentPreloads();
            return max <= 0 ? true : this.preloadingCount.get() < max;
        }
    }

    /**
     * True only for a non-null url whose mapped task is LOADING. Unknown urls, COMPLETED tasks and
     * null all give false.
     */
    public final boolean isPreloadLoading(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43758")) {
            return (Boolean) change.ipc$dispatch("43758", new Object[]{this, url});
        } else {
            boolean loading;
            if (url != null) {
                PreloadTaskInfo task = this.tasksByUrl.get(url);
                PreloadStatus status = task != null ? task.getStatus() : null;
                loading = status == PreloadStatus.LOADING;
            } else {
                loading = false;
            }

            return loading;
        }
    }

    /**
     * True only for a non-null url whose mapped task is COMPLETED. Tasks that are only queued or
     * were removed by an error or a cancel give false.
     */
    public final boolean isPreloadCompleted(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43755")) {
            return (Boolean) change.ipc$dispatch("43755", new Object[]{this, url});
        } else {
            boolean completed;
            if (url != null) {
                PreloadTaskInfo task = this.tasksByUrl.get(url);
                PreloadStatus status = task != null ? task.getStatus() : null;
                completed = status == PreloadStatus.COMPLETED;
            } else {
                completed = false;
            }

            return completed;
        }
    }

    /**
     * Deletes recursively the directory named by the url's MD5 under the configured cache
     * directory, on a new Rx thread. A null MD5 skips both the delete and the log.
     */
    public final void executeDeleteCacheFile(PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43753")) {
            change.ipc$dispatch("43753", new Object[]{this, taskInfo});
        } else {
            if (taskInfo == null) {
                return;
            }

            Observable.fromCallable(new Callable<KotlinUnit>() {
                private static transient IpChange $ipChange;

                @Override
                public final KotlinUnit call() {
                    IpChange callChange = $ipChange;
                    if (AndroidInstantRuntime.support(callChange, "43693")) {
                        return (KotlinUnit) callChange.ipc$dispatch("43693", new Object[]{this});
                    } else {
                        String urlMd5 = Md5Util.md5String(taskInfo.getUrl());
                        KotlinUnit result;
                        if (urlMd5 != null) {
                            File cacheRoot = AliPlayerVideoPreloader.this.mConfig.cacheDirectory;
                            boolean success = FilesKt.deleteRecursively(FilesKt.resolve(cacheRoot, urlMd5));
                            TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader executeDeleteCacheFile: success=" + success + " urlMd5=" + urlMd5 + " url=" + taskInfo.getUrl()).log();
                            result = KotlinUnit.INSTANCE;
                        } else {
                            result = KotlinUnit.INSTANCE;
                        }

                        return result;
                    }
                }
            }).subscribeOn(RxSchedulers.getNewThread()).subscribe();
        }
    }

    /**
     * Puts the task at the front when its url is completed or not loading, removing any equal
     * waiting task first so it is held only once. A url that is loading and not completed is not
     * queued, because its load is already under way. The log covers only the case of an idle url.
     */
    public final void pushPreloadTask(PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43787")) {
            change.ipc$dispatch("43787", new Object[]{this, taskInfo});
        } else {
            boolean isCompleted = this.isPreloadCompleted(taskInfo.getUrl());
            boolean isLoading = this.isPreloadLoading(taskInfo.getUrl());
            if (isCompleted || !isLoading) {
                this.waitingTasks.remove(taskInfo);
                this.waitingTasks.offerFirst(taskInfo);
            }

            if (!isCompleted && !isLoading) {
                IPreloadSetting setting = this.mConfig.getPreloadSetting();
                int max = setting.getMaxConcurrentPreloads();
                int cur = this.preloadingCount.get();
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader pushPreloadTask: maxConcurrentPreloads=" + max + " curPreloadingCount=" + cur + " isPaused=" + this.paused + " url=" + taskInfo.getUrl()).log();
            }

        }
    }

    /**
     * Returns false without changing state when the url is already loading. A task's own
     * preloadDuration overrides the setting's cacheDuration; for example, a task duration of 5000
     * is used even if the setting holds 10000, and a null task duration falls back to the setting.
     */
    @SuppressLint({"CheckResult"})
    public final boolean startPreload(PreloadTaskInfo taskInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43794")) {
            return (Boolean) change.ipc$dispatch("43794", new Object[]{this, taskInfo});
        } else if (this.isPreloadLoading(taskInfo.getUrl())) {
            return false;
        } else {
            final String url = taskInfo.getUrl();
            Long preloadDuration = taskInfo.getPreloadDuration();
            long cacheDuration;
            if (preloadDuration != null) {
                cacheDuration = preloadDuration;
            } else {
                IPreloadSetting setting = this.mConfig.getPreloadSetting();
                cacheDuration = setting.getCacheDuration();
            }

            // A non-positive duration refuses the task before the count is raised, so no slot has
            // to be released.
            if (cacheDuration <= 0L) {
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader startPreload: cacheDuration <= 0  url=" + url).log();
                return false;
            } else {
                try {
                    final boolean preloaded = this.isPreloadCompleted(url);
                    // Counted before the load is scheduled, even for a completed url, since
                    // the loader callback for it will decrement the count.
                    this.preloadingCount.incrementAndGet();
                    // Marking the task LOADING and mapping the url before scheduling makes an
                    // immediate second call for the same url return false through
                    // isPreloadLoading. A completed url keeps its COMPLETED entry and is loaded
                    // again without being remapped.
                    if (!preloaded) {
                        taskInfo.setStatus(PreloadStatus.LOADING);
                        this.tasksByUrl.put(url, taskInfo);
                    }
                    // The loader call runs on a new thread, so returning true means only that the
                    // load was scheduled, not that it succeeded.
                    Observable.fromCallable(new Callable<KotlinUnit>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public KotlinUnit call() {
                            IpChange callChange = $ipChange;
                            if (AndroidInstantRuntime.support(callChange, "43707")) {
                                callChange.ipc$dispatch("43707", new Object[]{this});
                            } else {
                                MediaLoader.getInstance().load(url, cacheDuration);
                            }
                            return KotlinUnit.INSTANCE;
                        }
                    }).subscribeOn(RxSchedulers.getNewThread()).subscribe(new Consumer<KotlinUnit>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public final void accept(KotlinUnit result) {
                            IpChange acceptChange = $ipChange;
                            if (AndroidInstantRuntime.support(acceptChange, "43715")) {
                                acceptChange.ipc$dispatch("43715", new Object[]{this, result});
                            } else {
                                // Success here means only that the load call returned; completion
                                // arrives later through onCompleted.
                                if (!preloaded) {
                                    TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader execute preload success: url=" + url + " cacheDuration=" + cacheDuration + "ms").log();
                                }

                            }
                        }
                    }, new Consumer<Throwable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public final void accept(Throwable throwable) {
                            IpChange acceptChange = $ipChange;
                            if (AndroidInstantRuntime.support(acceptChange, "43725")) {
                                acceptChange.ipc$dispatch("43725", new Object[]{this, throwable});
                            } else {
                                // The two-argument remove drops the entry only while it still maps
                                // to this task, so a newer task for the url registered meanwhile
                                // stays.
                                if (!preloaded) {
                                    TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader execute preload fail: url=" + url + " e=" + Logger4.getStackTraceString(throwable)).log();
                                    AliPlayerVideoPreloader.this.tasksByUrl.remove(url, taskInfo);
                                }

                                // The failed call is counted as finished here, which releases the
                                // slot raised above and lets queued tasks start.
                                AliPlayerVideoPreloader.this.onPreloadTaskFinished("loadError");
                            }
                        }
                    });
                    if (preloaded) {
                        return true;
                    } else {
                        TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader startPreload: cacheDuration=" + cacheDuration + "ms url=" + url).log();
                        return true;
                    }
                } catch (Exception exception) {
                    // Exceptions raised while scheduling are logged and returned as a refusal, so
                    // checkAndStartNextPreload drops the task.
                    TrackerLogger2.error("video_player", "preload").tag("aliyun").message("AliPlayerPreloader startPreload: e:" + Logger4.getStackTraceString(exception)).log();
                    return false;
                }
            }
        }
    }

    /**
     * Takes the most recently pushed waiting task from the front, or null when the queue is empty.
     */
    public final PreloadTaskInfo pollNextTask() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "43784") ? (PreloadTaskInfo) change.ipc$dispatch("43784", new Object[]{this}) : this.waitingTasks.pollFirst();
    }

    /**
     * Each finish releases one slot and then tries to fill it. If a callback arrives after
     * cancel(null) set the count to 0, decrementAndGet gives -1, which is logged and reset to 0 so
     * the cap check stays meaningful.
     */
    public final void onPreloadTaskFinished(String from) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43775")) {
            change.ipc$dispatch("43775", new Object[]{this, from});
        } else {
            int result = this.preloadingCount.decrementAndGet();
            if (result < 0) {
                this.preloadingCount.set(0);
                TrackerLogger2.info("video_player", "preload").tag("aliyun").message("AliPlayerPreloader onPreloadTaskFinished: curPreloadingCount=" + result + ", reset to 0").log();
            }

            this.checkAndStartNextPreload(from);
        }
    }

    /**
     * Builds a media/preload monitor event with is_success always set, and with url, error_code
     * and error_msg added only when non-null. For example, onError(url, -3, null) sends
     * is_success=false, the url and error_code "-3", with no error_msg.
     */
    public final void sendMonitor(boolean success, String url, Integer code, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43770")) {
            change.ipc$dispatch("43770", new Object[]{this, success, url, code, msg});
        } else {
            MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("media", "preload").addDimension("is_success", success);
            if (url != null) {
                builder.addDimension("url", url);
            }

            if (code != null) {
                builder.addDimension("error_code", String.valueOf(code.intValue()));
            }

            if (msg != null) {
                builder.addDimension("error_msg", msg);
            }

            Seer.getMonitorTracker().monitor(builder.build());
        }
    }

    // Bit 4 of the mask drops the error code, bit 8 drops the error message.
    public static void reportPreloadResult$default(AliPlayerVideoPreloader preloader, boolean success, String url, Integer code, String msg, int mask, Object marker) {
        if ((mask & 4) != 0) {
            code = null;
        }

        if ((mask & 8) != 0) {
            msg = null;
        }

        preloader.sendMonitor(success, url, code, msg);
    }

    /**
     * Has no members of its own; it exists only to back the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and the call just delegates to the private constructor,
         * which lets the outer class create the instance.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
