/*
 * Coordinates video preloading and local caching through one shared instance. init builds a
 * ProxyCacheConfig from the given settings and injectors, picks one of two VideoPreloader
 * implementations, starts a ProxyCacheServer, and marks itself initialized only when the cache
 * directory has room. Later calls such as preload, cancelPreload, deleteCache and getPlayUrl go
 * through isPreloadEnabled or isUrlPreloadable, which read the shared initialized, preloadSetting
 * and disabledAfterCrash state, so before a successful init they do nothing or return the URL
 * unchanged. A crash timestamp passed to init can switch preloading off for a settings-driven
 * interval and starts a background wipe of the cache directory, done once per timestamp and
 * tracked in shared preferences. Most methods first ask AndroidInstantRuntime.support whether a
 * handler is registered under their key and, if so, forward the call through $ipChange instead of
 * running the body.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.video.videocache.IPreloadSetting;
import com.calteno.open.video.videocache.cache.CacheLogger;
import com.calteno.open.video.videocache.cache.VideoPreloader;
import com.calteno.open.video.videocache.file.OnFileDeleteListener;
import com.calteno.open.video.videocache.http.headers.HeaderInjector;
import com.calteno.open.video.videocache.http.headers.HttpClientInjector;
import com.calteno.open.video.videocache.http.headers.HttpSourceInjector;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Singleton holder for the preload components; the constructor is private, so callers reach it
 * through getInstance or INSTANCE.
 */
public class PreloadManager {
    /**
     * Consulted at the top of most methods; when AndroidInstantRuntime.support returns true for a
     * method's key, the method returns whatever ipc$dispatch returns and skips its own body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public static final String TAG = "rs4";
    @NonNull
    public static PreloadManager INSTANCE = new PreloadManager();
    /**
     * Assigned only inside init when hasEnoughStorage passes; toProxyUrl and getPlayUrl
     * dereference it directly.
     */
    public ProxyCacheServer cacheProxy;
    /**
     * Either an AliPlayerVideoPreloader or a CacheManager, chosen in init by isUseAliPlayerCache;
     * null until a successful init, which clearCache and isPreloaded check for.
     */
    public VideoPreloader preloader;
    /**
     * Stays null when init finds too little storage; getCacheDirPath and setPreloadSetting check
     * for that.
     */
    public ProxyCacheConfig cacheConfig;
    /**
     * Set at the start of init, before the storage check, so it can be non-null even when
     * initialized stays false.
     */
    public IPreloadSetting preloadSetting;
    /**
     * Result of shouldDisablePreloadAfterCrash at init; when true, isPreloadEnabled reports false
     * for the whole life of this instance.
     */
    public boolean disabledAfterCrash = false;
    /**
     * Becomes true only at the end of the successful branch of init, after cacheConfig, preloader
     * and cacheProxy are all set.
     */
    public boolean initialized = false;

    private PreloadManager() {
    }

    /**
     * Static accessor taking the instance explicitly, used by the Runnable in deleteCache to reach
     * the preloader of the enclosing manager.
     */
    public static VideoPreloader getPreloader(PreloadManager manager) {
        return manager.preloader;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessor used by the file-delete listener to reach the enclosing manager's
     * cacheConfig.
     */
    public static ProxyCacheConfig getCacheConfig(PreloadManager manager) {
        return manager.cacheConfig;
    }

    @NonNull
    public static PreloadManager getInstance() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "41212")) {
            return (PreloadManager) ipChange2.ipc$dispatch("41212", new Object[0]);
        }
        return INSTANCE;
    }

    public static boolean isLocalPath(@Nullable String str) {
        boolean z = true;
        if (AndroidInstantRuntime.support($ipChange, "41370")) {
            return ((Boolean) $ipChange.ipc$dispatch("41370", new Object[]{str})).booleanValue();
        }
        if (str == null || !str.startsWith("/")) {
            z = false;
        }
        return z;
    }

    /**
     * Runs on an RxJava io thread from scheduleCrashCacheClear. It deletes the cache directory
     * chosen with the flag set to true and then stores the crash time in preferences, so a later
     * init with the same time skips the wipe. The store happens only if FileUtils.delete returns
     * without throwing.
     */
    private Boolean clearCacheOnCrash(long j) throws Exception {
        String path;
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "41377")) {
            File cacheDir = getCacheDir(true);
            FileUtils.delete(cacheDir);
            SharedPrefsProvider.getDefault().putLong("ali_player_clear_cache_time_on_crash", j);
            StringBuilder sb = new StringBuilder();
            sb.append("clearAliPlayerCacheOnCrash: path=");
            // getCacheDir may return null, so the log line falls back to the text "null" instead
            // of dereferencing it.
            if (cacheDir != null) {
                path = cacheDir.getAbsolutePath();
            } else {
                path = "null";
            }
            sb.append(path);
            TrackerLogger.info("video_player", "preload").message(sb.toString()).report();
            return Boolean.TRUE;
        }
        return (Boolean) ipChange2.ipc$dispatch("41377", new Object[]{this, Long.valueOf(j)});
    }

    /**
     * Pausing checks isPreloadEnabled, while resumePreload checks shouldPreload; both require
     * initialized, so preloader is non-null whenever either call reaches it.
     */
    public void pausePreload() {
        if (!AndroidInstantRuntime.support($ipChange, "41386")) {
            if (isPreloadEnabled()) {
                this.preloader.pause(null);
            }
        } else {
            $ipChange.ipc$dispatch("41386", new Object[]{this});
        }
    }

    public void resumePreload() {
        if (!AndroidInstantRuntime.support($ipChange, "41392")) {
            if (shouldPreload()) {
                this.preloader.resume(null);
            }
        } else {
            $ipChange.ipc$dispatch("41392", new Object[]{this});
        }
    }

    /**
     * Switches logging on or off for both InjectorUtils and CacheLogger together; init calls it
     * with true only in debug or dev mode.
     */
    public final void setLogEnabled(boolean z) {
        if (!AndroidInstantRuntime.support($ipChange, "41393")) {
            InjectorUtils.setEnabled(z);
            CacheLogger.setEnabled(z);
            return;
        }
        $ipChange.ipc$dispatch("41393", new Object[]{this, Boolean.valueOf(z)});
    }

    /**
     * Needs cacheConfig to be set, so init calls it only after assigning cacheConfig. When the
     * info storage reports a deleted file name, the same name is removed from diskUsage so the
     * disk accounting matches the files.
     */
    public final void registerFileDeleteListener() {
        if (!AndroidInstantRuntime.support($ipChange, "41394")) {
            this.cacheConfig.preloadInfoStorage.setOnFileDeleteListener(new OnFileDeleteListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onFileDelete(String str) {
                    if (!AndroidInstantRuntime.support($ipChange, "41137")) {
                        CacheLogger.verbose(PreloadManager.getTag(), "onFileDelete--fileName=" + str);
                        PreloadManager.getCacheConfig(PreloadManager.this).diskUsage.delete(str);
                        return;
                    }
                    $ipChange.ipc$dispatch("41137", new Object[]{this, str});
                }
            });
            return;
        }
        $ipChange.ipc$dispatch("41394", new Object[]{this});
    }

    /**
     * Decides whether a recent crash should turn preloading off. j is the last crash time in
     * milliseconds; non-positive values return false. The elapsed time is measured against server
     * time and converted to whole seconds; if it is not positive, for example a crash time ahead
     * of server time, it also returns false. Example: crash at 1,000,000 ms and server time
     * 1,600,000 ms give 600 s, and with a configured interval of 1800 the method returns true.
     */
    public final boolean shouldDisablePreloadAfterCrash(@NonNull IPreloadSetting iPreloadSetting, long j) {
        if (!AndroidInstantRuntime.support($ipChange, "41395")) {
            if (j <= 0) {
                TrackerLogger.info("video_player", "preload").message("shouldDisablePreloadAfterCrash: last crash time invalid: " + j).report();
                return false;
            }
            // Device time is read only for the log line; the decision itself uses the server time.
            long currentTimeMillis = System.currentTimeMillis();
            long currentServerTime = TimeUtils.getCurrentServerTime();
            long j2 = (currentServerTime - j) / 1000;
            if (j2 <= 0) {
                TrackerLogger.info("video_player", "preload").message("shouldDisablePreloadAfterCrash: interval time invalid: " + j2).report();
                return false;
            }
            long disablePreloadIntervalAfterCrash = iPreloadSetting.getDisablePreloadIntervalAfterCrash();
            SimpleDateFormat dateFormat = DateFormatCache.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            TrackerLogger.info("video_player", "preload").message(String.format("shouldDisablePreloadAfterCrash: AguaIntervalTime=%s curIntervalTime=%s lastCrashTime=%s curDeviceTime=%s curServerTime=%s", Long.valueOf(j2), Long.valueOf(disablePreloadIntervalAfterCrash), dateFormat.format(Long.valueOf(j)), dateFormat.format(Long.valueOf(currentTimeMillis)), dateFormat.format(Long.valueOf(currentServerTime)))).report();
            // Preloading stays off only while the elapsed seconds are below the configured
            // interval; once the interval is reached or passed, preloading is allowed again.
            if (j2 >= disablePreloadIntervalAfterCrash) {
                return false;
            }
            return true;
        }
        return ((Boolean) $ipChange.ipc$dispatch("41395", new Object[]{this, iPreloadSetting, Long.valueOf(j)})).booleanValue();
    }

    /**
     * Unlike isPreloadEnabled, this ignores disabledAfterCrash and isPreloadEnable, and asks the
     * setting's own shouldPreload; a null setting or an uninitialized manager gives false.
     */
    public final boolean shouldPreload() {
        boolean z;
        if (!AndroidInstantRuntime.support($ipChange, "41397")) {
            if (this.initialized) {
                IPreloadSetting iPreloadSetting = this.preloadSetting;
                if (iPreloadSetting == null || !iPreloadSetting.shouldPreload()) {
                    z = false;
                } else {
                    z = true;
                }
                return z;
            }
        } else {
            return ((Boolean) $ipChange.ipc$dispatch("41397", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Keeps the manager and the config on the same setting object; before a successful init
     * cacheConfig is null and only the field here is updated.
     */
    public void setPreloadSetting(@NonNull IPreloadSetting iPreloadSetting) {
        if (!AndroidInstantRuntime.support($ipChange, "41400")) {
            this.preloadSetting = iPreloadSetting;
            ProxyCacheConfig proxyCacheConfig = this.cacheConfig;
            if (proxyCacheConfig != null) {
                proxyCacheConfig.setPreloadSetting(iPreloadSetting);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41400", new Object[]{this, iPreloadSetting});
    }

    /**
     * Delegates to cacheProxy without checking initialized, so it is usable only after a
     * successful init.
     */
    public String toProxyUrl(String str) {
        if (!AndroidInstantRuntime.support($ipChange, "41161")) {
            return this.cacheProxy.toLocalUrl(str);
        }
        return (String) $ipChange.ipc$dispatch("41161", new Object[]{this, str});
    }

    /**
     * Starts a preload for str. It does nothing when preloading is disabled, the setting says not
     * to preload, or isPreloaded already holds for str and j2. URLs the preloader cannot handle
     * are logged and reported to Seer under module video_preload with the URL, or "null", as a
     * dimension. Any exception from the preloader is reported and logged rather than thrown to the
     * caller.
     */
    public void preload(String str, long j, long j2, long j3) {
        if (!AndroidInstantRuntime.support($ipChange, "41166")) {
            boolean isPreloadEnabled = isPreloadEnabled();
            boolean shouldPreload = shouldPreload();
            // All three checks run before the branch so that each result appears in the verbose
            // log line when the preload is skipped.
            boolean isPreloaded = isPreloaded(str, j2);
            if (!isPreloadEnabled || !shouldPreload || isPreloaded) {
                StringBuilder sb = new StringBuilder();
                sb.append("预加载条件不满足:");
                sb.append(str);
                sb.append("  isPreloadEnable() ");
                sb.append(isPreloadEnabled);
                sb.append(" shouldPreload ");
                sb.append(shouldPreload);
                sb.append(" isPreLoaded ");
                sb.append(isPreloaded);
                CacheLogger.verbose(TAG, sb.toString());
                return;
            }
            try {
                if (!this.preloader.isSupportPreload(str)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("预加载条件不满足:");
                    sb2.append(str);
                    sb2.append(" -- ");
                    sb2.append("获取文件类型错误");
                    TrackerLogger.error("video_player", "preload").message(sb2.toString()).report();
                    MonitorTarget monitorTarget = new MonitorTarget();
                    monitorTarget.setModule("video_preload");
                    monitorTarget.setPoint("video_type_error");
                    monitorTarget.setMeasureSet(MeasureSet.create(new HashMap()));
                    HashMap hashMap = new HashMap();
                    String str2 = "null";
                    if (str != null) {
                        str2 = str;
                    }
                    hashMap.put("url", str2);
                    monitorTarget.setDimensionSet(DimensionSet.create(hashMap));
                    Seer.getMonitorTracker().monitor(monitorTarget);
                    return;
                }
                // j3 is passed on only when positive; zero or a negative value becomes null in the
                // task info.
                PreloadTaskInfo preloadTaskInfo = new PreloadTaskInfo(str, Long.valueOf(j), Long.valueOf(j2), j3 > 0 ? Long.valueOf(j3) : null);
                this.preloader.load(preloadTaskInfo);
            } catch (Exception e) {
                AssertUtil.reportFatal(e);
                CacheLogger.error(TAG, "error:", e);
            }
        } else {
            $ipChange.ipc$dispatch("41166", new Object[]{this, str, Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3)});
        }
    }

    /**
     * Cancelling is gated by a separate VideoConfig switch in addition to isUrlPreloadable, so a
     * null or empty URL, or preloading being disabled, makes this a no-op.
     */
    public void cancelPreload(String str) {
        if (!AndroidInstantRuntime.support($ipChange, "41173")) {
            if (VideoConfig.isEnableCancelPreload() && isUrlPreloadable(str)) {
                this.preloader.cancel(new PreloadTaskInfo(str));
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41173", new Object[]{this, str});
    }

    public void clearCache() {
        if (!AndroidInstantRuntime.support($ipChange, "41175")) {
            VideoPreloader videoPreloader = this.preloader;
            if (videoPreloader != null) {
                videoPreloader.clear();
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41175", new Object[]{this});
    }

    /**
     * Compares the stored wipe time with j, so each distinct crash time causes at most one
     * successful background wipe. The subscribe call has no error handler, and the stored time is
     * written only after the delete completes.
     */
    public final void scheduleCrashCacheClear(final long j) {
        if (!AndroidInstantRuntime.support($ipChange, "41179")) {
            if (SharedPrefsProvider.getDefault().getLong("ali_player_clear_cache_time_on_crash", 0) != j) {
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return clearCacheOnCrash(j);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41179", new Object[]{this, Long.valueOf(j)});
    }

    /**
     * The cleared flag is written before the asynchronous delete starts, so the old directory from
     * MediaCacheConfig.createDefault is attempted once per install even if the deletion later
     * fails.
     */
    public final void clearOldCache() {
        if (!AndroidInstantRuntime.support($ipChange, "41181")) {
            if (!SharedPrefsProvider.getDefault().getBoolean("ali_player_old_cache_cleared", false)) {
                SharedPrefsProvider.getDefault().putBoolean("ali_player_old_cache_cleared", true);
                final MediaCacheConfig createDefault = MediaCacheConfig.createDefault();
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        if (!AndroidInstantRuntime.support($ipChange, "41381")) {
                            File file = new File(createDefault.dir);
                            // Skips the delete when the path is missing or is a plain file, but
                            // still logs the path and returns true.
                            if (file.exists() && file.isDirectory()) {
                                FileUtils.delete(file);
                            }
                            TrackerLogger.info("video_player", "preload").message("clearAliPlayerOldCache: path=" + createDefault.dir).report();
                            return Boolean.TRUE;
                        }
                        return (Boolean) $ipChange.ipc$dispatch("41381", new Object[]{createDefault});
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41181", new Object[]{this});
    }

    /**
     * Deletion runs on a thread chosen through ThreadManager.postTo rather than on the caller's
     * thread; nothing happens when preloading is disabled or str is null or empty.
     */
    public void deleteCache(final String str) {
        if (!AndroidInstantRuntime.support($ipChange, "41184")) {
            if (isUrlPreloadable(str)) {
                ThreadManager.postTo(1, new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (!AndroidInstantRuntime.support($ipChange, "41121")) {
                            // isUrlPreloadable returned true before posting, which implies
                            // initialized and therefore a non-null preloader.
                            PreloadManager.getPreloader(PreloadManager.this).deleteCacheFile(new PreloadTaskInfo(str));
                        } else {
                            $ipChange.ipc$dispatch("41121", new Object[]{this});
                        }
                    }
                });
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41184", new Object[]{this, str});
    }

    /**
     * Points the AliPlayer global local cache at the directory chosen with the flag set to true,
     * then passes clear limits taken from the setting after unit conversion. Any exception,
     * including a null cacheConfig, is caught and only logged.
     */
    public final void enableLocalCache() {
        String absolutePath;
        if (!AndroidInstantRuntime.support($ipChange, "41190")) {
            try {
                File cacheDir = getCacheDir(true);
                if (cacheDir != null) {
                    absolutePath = cacheDir.getAbsolutePath();
                } else {
                    absolutePath = null;
                }
                AliPlayerGlobalSettings.enableLocalCache(true, 200, absolutePath);
                // The valid period is divided by 60000, milliseconds to minutes: 86,400,000 ms
                // gives 1440.
                long validPeriod = this.cacheConfig.getPreloadSetting().getCacheValidPeriod() / 60000;
                // Size values are divided by 1048576, bytes to MB: 524,288,000 bytes gives 500;
                // integer division drops any remainder below 1 MB.
                long cacheMaxSize = this.cacheConfig.getPreloadSetting().getCacheMaxSize() / 1048576;
                long freeStorageSize = this.cacheConfig.getPreloadSetting().getFreeStorageSize() / 1048576;
                AliPlayerGlobalSettings.setCacheFileClearConfig(validPeriod, cacheMaxSize, freeStorageSize);
                StringBuilder sb = new StringBuilder();
                sb.append("enableAliPlayerLocalCache: localCacheDir=");
                sb.append(absolutePath);
                sb.append(" expireMin=");
                sb.append(validPeriod);
                sb.append("min cacheMaxSize=");
                sb.append(cacheMaxSize);
                sb.append("MB freeStorageSize=");
                sb.append(freeStorageSize);
                sb.append("MB");
                TrackerLogger.info("video_player", "preload").message(sb.toString()).report();
            } catch (Exception e) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("enableAliPlayerLocalCache: e:");
                sb2.append(Logger.toLogString(e));
                TrackerLogger.error("video_player", "preload").message(sb2.toString()).report();
            }
        } else {
            $ipChange.ipc$dispatch("41190", new Object[]{this});
        }
    }

    /**
     * Returns an empty string, never null, when cacheConfig or its cacheDirectory is missing.
     */
    @NonNull
    public String getCacheDirPath() {
        if (AndroidInstantRuntime.support($ipChange, "41204")) {
            return (String) $ipChange.ipc$dispatch("41204", new Object[]{this});
        }
        ProxyCacheConfig proxyCacheConfig = this.cacheConfig;
        if (proxyCacheConfig != null) {
            File file = proxyCacheConfig.cacheDirectory;
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Resolves the directory through the app context held by AppContextHolder; the flag is
     * forwarded unchanged to VideoCacheStorageUtils.
     */
    @Nullable
    public final File getCacheDir(boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "41208")) {
            return (File) $ipChange.ipc$dispatch("41208", new Object[]{this, Boolean.valueOf(z)});
        }
        return VideoCacheStorageUtils.getAppCacheDirectory(AppContextHolder.getContext(), AppContextHolder.isDebugMode(), z);
    }

    /**
     * Returns the proxy's local play URL only when the content is already preloaded and the proxy
     * path is used instead of the AliPlayer cache; otherwise the original URL is returned
     * unchanged.
     */
    public String getPlayUrl(String str, long j) {
        if (!AndroidInstantRuntime.support($ipChange, "41214")) {
            if (isPreloaded(str, j) && !this.preloadSetting.isUseAliPlayerCache()) {
                return this.cacheProxy.getLocalPlayUrl(str);
            }
            return str;
        }
        return (String) $ipChange.ipc$dispatch("41214", new Object[]{this, str, Long.valueOf(j)});
    }

    /**
     * Recovers the original URL from a local proxy URL by taking the URI path, dropping its
     * leading slash and decoding it. For example, a loopback URL with path "/abc" yields the
     * decoded "abc". Non-proxy URLs, a URI parse failure and an empty path all return null.
     */
    @Nullable
    public String getOriginalUrl(@Nullable String str) {
        if (!AndroidInstantRuntime.support($ipChange, "41221")) {
            if (isUrlPreloadable(str) && isLocalProxyUrl(str) && !TextUtils.isEmpty(str)) {
                try {
                    String path = new URI(str).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        return UrlUtils.decodeUrl(path.substring(1));
                    }
                } catch (URISyntaxException e) {
                    CacheLogger.error(TAG, "err:", e);
                }
            }
            return null;
        }
        return (String) $ipChange.ipc$dispatch("41221", new Object[]{this, str});
    }

    /**
     * Order matters here. preloadSetting is set first so isPreloadEnabled can read it, the crash
     * decision is made before anything is built, and cacheConfig is assigned before
     * enableLocalCache and registerFileDeleteListener, which both read it. When hasEnoughStorage
     * fails, initialized stays false and the log label becomes "disable".
     */
    public void init(Context context, HttpSourceInjector httpSourceInjector, HeaderInjector headerInjector, @NonNull HttpClientInjector httpClientInjector, @NonNull IPreloadSetting iPreloadSetting, long j) {
        boolean z;
        String str;
        if (!AndroidInstantRuntime.support($ipChange, "41333")) {
            this.preloadSetting = iPreloadSetting;
            boolean shouldDisablePreloadAfterCrash = shouldDisablePreloadAfterCrash(iPreloadSetting, j);
            this.disabledAfterCrash = shouldDisablePreloadAfterCrash;
            if (shouldDisablePreloadAfterCrash) {
                scheduleCrashCacheClear(j);
            }
            clearOldCache();
            // The same isUseAliPlayerCache flag picks the directory here, in hasEnoughStorage and
            // in the preloader type, so all three refer to one cache location.
            File cacheDir = getCacheDir(iPreloadSetting.isUseAliPlayerCache());
            ProxyCacheConfig.Builder builder = new ProxyCacheConfig.Builder(context, iPreloadSetting);
            builder.setHttpSourceInjector(httpSourceInjector).setHeaderInjector(headerInjector).setCacheDirectory(cacheDir).setHttpClientInjector(httpClientInjector);
            ProxyCacheConfig build = builder.build();
            if (hasEnoughStorage(context, iPreloadSetting)) {
                this.cacheConfig = build;
                enableLocalCache();
                if (iPreloadSetting.isUseAliPlayerCache()) {
                    this.preloader = new AliPlayerVideoPreloader(this.cacheConfig);
                } else {
                    this.preloader = new CacheManager(this.cacheConfig);
                }
                this.cacheProxy = new ProxyCacheServer(this.cacheConfig);
                registerFileDeleteListener();
                this.initialized = true;
            }
            // Logging is turned on only in debug or dev builds, and regardless of whether
            // initialization succeeded.
            if (AppContextHolder.isDebugMode() || AppContextHolder.isDevMode()) {
                z = true;
            } else {
                z = false;
            }
            setLogEnabled(z);
            // The label reports which preloader was chosen, or "disable" when isPreloadEnabled is
            // false for any reason, including a recent crash or too little storage.
            String str2 = "aliyun";
            if (iPreloadSetting.isUseAliPlayerCache()) {
                str = str2;
            } else {
                str = "ccnews";
            }
            if (!isPreloadEnabled()) {
                str = "disable";
            }
            TrackerLogger.info("video_player", "preload").category("core").message("videoPreloadTarget: " + str).report();
            FileUtils4.StorageInfo storageInfo = FileUtils4.getStorageInfo(Environment.getDataDirectory().getAbsolutePath());
            if (storageInfo != null) {
                StringBuilder sb = new StringBuilder();
                // Total and available bytes of the data partition are reported in whole MB using
                // the same 1048576 divisor as enableLocalCache.
                long j2 = storageInfo.totalBytes / 1048576;
                sb.append("总磁盘空间: ");
                sb.append(j2);
                sb.append("MB");
                sb.append(" 剩余磁盘空间: ");
                sb.append(storageInfo.availableBytes / 1048576);
                sb.append("MB");
                TrackerLogger.info("video_player", "preload").category("device_info").message(sb.toString()).report();
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("41333", new Object[]{this, context, httpSourceInjector, headerInjector, httpClientInjector, iPreloadSetting, Long.valueOf(j)});
    }

    // True when the cache directory has at least the configured maximum cache size available.
    public final boolean hasEnoughStorage(Context context, @NonNull IPreloadSetting iPreloadSetting) {
        if (!AndroidInstantRuntime.support($ipChange, "41346")) {
            // The directory is looked up with the debug flag fixed to true, unlike getCacheDir,
            // which uses the app's real debug mode.
            File appCacheDirectory = VideoCacheStorageUtils.getAppCacheDirectory(context, true, iPreloadSetting.isUseAliPlayerCache());
            long j = 0;
            if (appCacheDirectory == null) {
                return false;
            }
            try {
                j = FileUtils4.getAvailableSize(appCacheDirectory);
            } catch (FileNotFoundException e) {
                AssertUtil.reportFatal(e);
                CacheLogger.error(TAG, "error:", e);
            }
            return j >= iPreloadSetting.getCacheMaxSize();
        }
        return ((Boolean) $ipChange.ipc$dispatch("41346", new Object[]{this, context, iPreloadSetting})).booleanValue();
    }

    /**
     * Local file paths never count as preloaded. For network URLs the answer comes from the
     * preloader, with j as the second value of the task info; a null preloader gives false.
     */
    public final boolean isPreloaded(String str, long j) {
        if (!AndroidInstantRuntime.support($ipChange, "41352")) {
            if (!isUrlPreloadable(str)) {
                return false;
            }
            if (!isLocalPath(str)) {
                VideoPreloader videoPreloader = this.preloader;
                if (videoPreloader != null && videoPreloader.isPreloaded(new PreloadTaskInfo(str, null, Long.valueOf(j), null))) {
                    return true;
                }
            }
            return false;
        }
        return ((Boolean) $ipChange.ipc$dispatch("41352", new Object[]{this, str, Long.valueOf(j)})).booleanValue();
    }

    /**
     * All four conditions must hold. Before init, after a failed storage check, with the setting's
     * switch off, or after a recent crash, it returns false.
     */
    public boolean isPreloadEnabled() {
        if (!AndroidInstantRuntime.support($ipChange, "41356")) {
            return this.initialized && this.preloadSetting != null && this.preloadSetting.isPreloadEnable() && !this.disabledAfterCrash;
        }
        return ((Boolean) $ipChange.ipc$dispatch("41356", new Object[]{this})).booleanValue();
    }

    /**
     * Shared gate for the URL-based methods: preloading must be enabled and the string non-empty.
     */
    public final boolean isUrlPreloadable(@Nullable String str) {
        if (!AndroidInstantRuntime.support($ipChange, "41361")) {
            if (!isPreloadEnabled() || !StringUtils.isNotEmpty(str)) {
                return false;
            }
            return true;
        }
        return ((Boolean) $ipChange.ipc$dispatch("41361", new Object[]{this, str})).booleanValue();
    }

    public boolean isLocalProxyUrl(@Nullable String str) {
        if (!AndroidInstantRuntime.support($ipChange, "41364")) {
            if (!isUrlPreloadable(str)) {
                return false;
            }
            if (!TextUtils.isEmpty(str)) {
                try {
                    String host = new URI(str).getHost();
                    if (!TextUtils.isEmpty(host) && host.contains("127.0.0.1")) {
                        return true;
                    }
                } catch (URISyntaxException e) {
                    AssertUtil.reportFatal(e);
                    CacheLogger.error(TAG, "err:", e);
                }
            }
            return false;
        }
        return ((Boolean) $ipChange.ipc$dispatch("41364", new Object[]{this, str})).booleanValue();
    }
}
