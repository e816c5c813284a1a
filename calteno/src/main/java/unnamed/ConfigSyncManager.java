/*
 * Keeps the signed-in user's server-side config entries in memory, fills them first from an
 * encrypted per-user cache file and then from a network query, and lets callers read typed values
 * by key. init, or an EventBus TimestampHolder event carrying a new user id, sets userId, loads
 * the cache and calls requestSync. A good response replaces configs, stops the retry timer,
 * rewrites the cache, sets configSynced and notifies listeners, while a failure starts a one-shot
 * timer that calls requestSync again. The user_settings agua value supplies the retry interval and
 * the setting-page urls, and the activity watchers trigger a sync when a watched setting page
 * stops. Disk and network work run on new threads, and results are applied on the main thread.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.services.account.IUserSettingsListener;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 服务器配置缓存类，封装账户配置的请求和各种事件变更刷新，
 * 以及从agua配置读取设置页地址
 */
public class ConfigSyncManager {
    /**
     * Log tag shared by the manager and its watchers through getTag.
     */
    public static final String TAG = "ro0";

    public static String getTag() {
        return TAG;
    }

    /**
     * Shape of both the server response data and the decrypted cache file, parsed by parseConfigs;
     * userId lets onSyncResponse reject a reply that belongs to a different user.
     */
    public static class ConfigPayload {
        @SerializedName("userId")
        public long userId;

        @SerializedName("configs")
        public List<ConfigEntry> configs;
    }

    /**
     * Holds the single instance, created when this holder class is first loaded, which is also
     * when the private constructor registers it with EventBus.
     */
    public static class InstanceHolder {
        public static ConfigSyncManager INSTANCE = new ConfigSyncManager();

        private InstanceHolder() {
        }

        public static ConfigSyncManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigSyncManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Set only after init finishes without throwing; it stays false if anything in init fails,
     * since the catch swallows the error.
     */
    public boolean initialized;

    /**
     * 配置缓存区
     */
    public List<ConfigEntry> configs;

    /**
     * 用户配置项agua配置
     */
    @Nullable
    public SettingsConfig settings;

    /**
     * Current user id; 0 means no user, and requestSync returns at once while it is 0.
     */
    public long userId = 0L;

    /**
     * 配置是否同步完成
     */
    public boolean configSynced;

    /**
     * One-shot retry timer started by startSyncTimer; null when none is pending.
     */
    @Nullable
    public Disposable syncTimer;

    /**
     * Fires when the retry timer elapses and starts a sync tagged retry; if that fails too,
     * onSyncError arms the timer again, so retries repeat until one succeeds or the interval is
     * not positive.
     */
    private void onTimerTick(Long tick) {
        requestSync("retry");
    }

    /**
     * Ignores the passed value and rereads user_settings, so the interval and page urls follow
     * agua updates; the next startSyncTimer uses the new interval.
     */
    private void onAguaChanged(AguaInfo newValue) {
        settings = AguaEntry.getInstance().getValue("user_settings", SettingsConfig.class);

        Logger4.debug(TAG, "auga listener call, settings:" + settings);
    }

    /**
     * Copy-on-write list, so notifyListeners can iterate while listeners add or remove themselves.
     */
    public final List<IUserSettingsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Returns the settings directory under the app cache dir, replacing a plain file of that name
     * with a directory; returns null if mkdirs fails.
     */
    @Nullable
    public final File getCacheDir2() {
        File file = new File(AppContextHolder3.getInstance().getCacheDir(), "settings");
        if (file.exists() && file.isDirectory()) {
            return file;
        }

        //不是目录就删除
        if (file.exists()) {
            FileUtils6.deleteFile(file.getAbsolutePath());
        }

        //创建文件夹
        boolean ret = file.mkdirs();

        return ret ? file : null;
    }

    /**
     * Reads the file, decrypts it and parses it as a ConfigPayload, emitting its configs once; an
     * unparsable or config-less file becomes an error rather than an empty list.
     */
    private void readCache(File cacheFile, ObservableEmitter<List<ConfigEntry>> emitter) {
        try {
            byte[] bytes = FileUtils6.readBytes(cacheFile);
            ConfigPayload rsp = parseConfigs(EncryptUtils.decrypt(new String(bytes)));
            if (rsp == null || rsp.configs == null) {
                throw new IllegalArgumentException("Invalid cache setting file:" + cacheFile);
            }

            emitter.onNext(rsp.configs);
            emitter.onComplete();
        } catch (Throwable ex) {
            emitter.onError(ex);
        }
    }

    /**
     * The cache file is named after the user id, e.g. user 42 maps to settings/42. When it exists,
     * it is read on a new thread and the configs are set on the main thread, and errors are only
     * printed. Listeners are not notified and configSynced is left unchanged.
     */
    public final void loadCache(long userId) {
        File dir = getCacheDir2();
        File cache = new File(dir, String.valueOf(userId));
        if (!cache.exists()) {
            Logger4.debug(TAG, "loadCache file not exist:" + cache);
            return;
        }

        Observable.<List<ConfigEntry>>create(emitter -> readCache(cache, emitter))
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> setConfigs(res)
                        , ex -> ex.printStackTrace()
                );
    }

    /**
     * Encrypts the raw response text and writes it as the file named by userId in the settings dir
     * on a new thread, so the next loadCache for that user reads the same payload; a failed write
     * is only printed.
     */
    public final void saveCache(long userId, @NonNull String response) {
        File dir = getCacheDir2();
        Observable.create((emitter) -> {
                    try {
                        byte[] bytes = EncryptUtils.encrypt(response).getBytes();
                        String path = dir.getAbsolutePath();
                        // Adds a trailing separator because the directory and the file name are
                        // passed to writeBytes separately.
                        if (!path.endsWith("/")) {
                            path += "/";
                        }

                        boolean ret = FileUtils6.writeBytes(path, userId + "", null, bytes, 0, bytes.length, true);
                        if (!ret) {
                            throw new IOException("Write cache setting file failed:" + dir + "/" + userId);
                        }

                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (Throwable ex) {
                        emitter.onError(ex);
                    }
                }
        ).subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> Logger4.debug(TAG, "saveCache success, id:" + userId)
                        , ex -> ex.printStackTrace()
                );
    }

    /**
     * Calls onRefresh on each listener; onSyncResponse calls this after a successful sync, while
     * loadCache does not.
     */
    public final void notifyListeners() {
        for (IUserSettingsListener l : listeners) {
            l.onRefresh();
        }
    }

    /**
     * Registers an app-wide lifecycle watcher that treats the activity opened with this url as the
     * setting page and requests a sync when that activity stops.
     */
    public void watchH5SettingPage(@NonNull String url) {
        Application app = AppContextHolder3.getInstance();
        app.registerActivityLifecycleCallbacks(new H5SettingWatcher(this, url));
    }

    /**
     * Same as watchH5SettingPage, but the setting page is recognised by its exact activity class.
     */
    public void watchNativeSettingPage(@NonNull String path, @NonNull Class<?> cls) {
        Application app = AppContextHolder3.getInstance();
        app.registerActivityLifecycleCallbacks(new NativeSettingWatcher(this, cls, path));
    }

    /**
     * 打开设置页，地址取自agua配置
     *
     * @param key 设置页key
     */
    @UiThread
    public void openSettingPage(@NonNull String key) {
        // Looks up the route by key in setting_page_url and navigates to it; a missing config or
        // an empty url goes to AssertUtil.failWith instead of navigating.
        if (settings != null && settings.setting_page_url != null) {
            String url = settings.setting_page_url.get(key);
            if (!TextUtils.isEmpty(url)) {
                CRouter.postcardForPath(url)
                        .navigation();
                return;
            } else {
                AssertUtil.failWith("settings page url empty when open " + key);
            }
        } else {
            AssertUtil.failWith("settings page agua config invalid when open " + key);
        }
    }

    @Nullable
    public final ConfigPayload parseConfigs(@NonNull String payload) {
        try {
            return JsonUtils.fromJson(payload, ConfigPayload.class);
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Replaces the config list with cache results; the parameter is Object because it receives the
     * emitted list through an unchecked cast.
     */
    private void setConfigs(Object o1) {
        this.configs = (List<ConfigEntry>) o1;
    }

    /**
     * Skips a listener that is already present, so each listener is notified once per refresh.
     */
    public void addListener(@NonNull IUserSettingsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Runs from doFinally when the request ends; it clears the field only if the stored disposable
     * is already disposed.
     */
    private void clearRequestDisposable() {
        synchronized (this) {
            if (requestDisposable != null && requestDisposable.isDisposed()) {
                requestDisposable = null;
            }
        }
    }

    /**
     * Runs on the main thread. The reply is rejected when it cannot be parsed, has no configs, or
     * carries a user id other than the current one, e.g. a reply for user 42 arriving after a
     * switch to user 7. RxJava's lambda subscriber routes the thrown exception to onSyncError,
     * which arms the retry timer. On success, configs are set before listeners are notified so
     * onRefresh reads the new values, and the cache is written under the userId captured at
     * request time.
     */
    private void onSyncResponse(long userId, CommonCallback.Response response) {
        ConfigPayload rsp = parseConfigs(response.getData());
        String reason = "";
        if (rsp == null || rsp.configs == null || rsp.userId != this.userId) {
            if (rsp == null) {
                reason = "解析配置失败";
            } else if (rsp.configs == null) {
                reason = "服务返回configs为空";
            } else if (rsp.userId != this.userId) {
                reason = "服务返回时userId已经变更";
            }
            Logger4.error(TAG, reason);

            throw new IllegalStateException(reason);
        }

        Logger4.info(TAG, "同步配置成功");

        this.configs = rsp.configs;

        stopSyncTimer();

        saveCache(userId, response.getData());

        configSynced = true;

        notifyListeners();
    }

    /**
     * Logs the failure and arms the retry timer.
     */
    private void onSyncError(Throwable ex) {
        Logger4.error(TAG, "同步配置失败:" + ex.getMessage());

        startSyncTimer();
    }

    /**
     * The in-flight query, read and written under this object's monitor; isSyncing checks it.
     */
    @Nullable
    public Disposable requestDisposable;

    /**
     * Does nothing without a user. Each call is reported to the monitor tracker with its scene,
     * then any in-flight query is disposed so only the newest request can deliver a result. The
     * user id is captured before the query, so the cache is written for the user the request was
     * made for.
     */
    public void requestSync(@Nullable String scene) {
        if (userId == 0) {
            return;
        }

        Logger4.debug(TAG, "requestSync scene:" + scene);
        Seer.getMonitorTracker()
                .monitor(SettingsSyncTarget.Builder.create()
                        .setScene(scene)
                        .build()
                );

        synchronized (this) {
            if (requestDisposable != null) {
                requestDisposable.dispose();
                requestDisposable = null;
            }

            long userId = this.userId;
            requestDisposable = LoginApi.getInstance()
                    .queryUserConfig(RecommendKeys.recommendKeys)
                    .subscribeOn(RxSchedulers.getNewThread())
                    .doFinally(this::clearRequestDisposable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            res -> onSyncResponse(userId, res)
                            , ex -> onSyncError(ex)
                    );
        }
    }

    /**
     * Replaces any pending timer. The interval is in minutes: 10 when there is no agua config,
     * otherwise sync_interval; a value of 0 or below leaves no timer, which ends retries.
     */
    public final void startSyncTimer() {
        stopSyncTimer();

        int interval = settings == null
                ? 10
                : settings.sync_interval;
        Logger4.debug(TAG, "启动同步定时器,间隔:" + interval + "m");
        if (interval > 0) {
            syncTimer = Observable
                    .timer(interval, TimeUnit.MINUTES)
                    .subscribe(res -> onTimerTick(res), ex -> {
                    });
        }
    }

    /**
     * Disposes a pending timer and nulls the field, so a later startSyncTimer starts with no timer
     * pending.
     */
    public final void stopSyncTimer() {
        if (syncTimer != null) {
            if (!syncTimer.isDisposed()) {
                Logger4.debug(TAG, "停止同步定时器");
                syncTimer.dispose();
            }

            syncTimer = null;
        }
    }

    /**
     * Base for the page watchers: subclasses set currentActivity in onActivityCreated, and this
     * class requests a sync each time that activity stops. It unregisters itself when that
     * activity is destroyed, so a watcher serves one page instance. As an inner class it is bound
     * to the manager whose requestSync it calls.
     */
    public class SettingActivityWatcher extends ActivityLifecycleListener {
        public Activity currentActivity;

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            super.onActivityDestroyed(activity);
            if (activity == currentActivity) {
                AppContextHolder3.getInstance().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            super.onActivityStopped(activity);
            if (activity == currentActivity) {
                Logger4.debug(ConfigSyncManager.getTag(), "fire sync when setting page stopped:" + activity);
                requestSync("settings_stopped");
            }
        }
    }

    public void removeListener(@NonNull IUserSettingsListener listener) {
        listeners.remove(listener);
    }

    @Nullable
    public SettingsConfig getSettings() {
        return settings;
    }

    /**
     * 获取配置修改的时间戳
     *
     * @return 修改时间戳，如果不存在返回0
     */
    public long getConfigModifiedTime(@NonNull String key) {
        if (configs != null) {
            for (ConfigEntry entry : configs) {
                if (entry.configKey.equalsIgnoreCase(key)) {
                    return entry.gmtModified;
                }
            }
        }

        return 0;
    }

    /**
     * Chooses the parse from the runtime class of defaultValue, e.g. an Integer default of 5 turns
     * "12" into 12, and a Boolean default turns "TRUE" into true but any other text into false. A
     * null default, an unsupported class or a null String value returns the default, and a
     * malformed number throws NumberFormatException to the caller of getConfig.
     */
    public final <T> T convertConfigValue(String key, T defaultValue, @NonNull ConfigEntry entry) {
        Class<?> cls = defaultValue == null ? Object.class : defaultValue.getClass();
        Object value = null;
        if (cls.equals(Long.class)) {
            value = Long.parseLong(entry.configValue);
        } else if (cls.equals(Integer.class)) {
            value = Integer.parseInt(entry.configValue);
        } else if (cls.equals(Double.class)) {
            value = Double.parseDouble(entry.configValue);
        } else if (cls.equals(Float.class)) {
            value = Float.parseFloat(entry.configValue);
        } else if (cls.equals(String.class)) {
            value = entry.configValue;
        } else if (cls.equals(Boolean.class)) {
            value = Boolean.parseBoolean(entry.configValue);
        }

        return value != null ? (T) value : defaultValue;
    }

    /**
     * 获取配置值
     *
     * @param key          配置key
     * @param defaultValue 默认值，支持long,int,string,Double,float,boolean类型，用于类型转换
     * @return 值
     */
    public <T> T getConfig(@NonNull String key, @Nullable T defaultValue) {
        if (configs != null) {
            for (ConfigEntry entry : configs) {
                if (entry.configKey.equalsIgnoreCase(key)) {
                    return convertConfigValue(key, defaultValue, entry);
                }
            }
        }

        return defaultValue;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 配置是否同步完成
     *
     * @return false表示还没同步成功
     */
    @UiThread
    public boolean isConfigSynced() {
        return configSynced;
    }

    /**
     * Reads user_settings first so startSyncTimer has an interval, registers for its changes,
     * then, for a signed-in user, loads the cache and syncs. Any exception is swallowed and leaves
     * initialized false.
     */
    public void init() {
        try {
            settings = AguaEntry.getInstance().getValue("user_settings", SettingsConfig.class);
            Logger4.debug(TAG, "init auga config, settings:" + settings);
            AguaEntry.getInstance().registerListener(this::onAguaChanged, "user_settings");

            userId = AccountManager2.getInstance().getUserId();
            if (userId != 0) {
                loadCache(userId);
                requestSync("init");
            }

            initialized = true;
        } catch (Throwable e) {
        }
    }

    /**
     * True while a query is stored and not yet disposed; it reads under the same lock that
     * requestSync writes under.
     */
    public boolean isSyncing() {
        synchronized (this) {
            return requestDisposable != null && !requestDisposable.isDisposed();
        }
    }

    /**
     * holder.value is compared with and stored as the user id. For the same id, a sync is only
     * retried when the last one has not succeeded and none is in flight.
     */
    @Subscribe
    public void onUserIdUpdate(@NonNull TimestampHolder holder) {
        if (holder.value == userId) {
            if (userId != 0 && !configSynced && !isSyncing()) {
                requestSync("init");
            }
            return;
        }

        // For a new id, the old user's state is cleared before the cache load, so reads fall back
        // to defaults until the new user's cache or sync arrives; requestSync also runs for id 0,
        // where it returns at once.
        userId = holder.value;
        configSynced = false;
        configs = null;

        if (userId != 0) {
            loadCache(userId);
        }

        requestSync("userId_changed");
    }

    /**
     * Registers with EventBus so onUserIdUpdate receives TimestampHolder events; the isRegistered
     * check avoids EventBus's error on a second registration.
     */
    private ConfigSyncManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
