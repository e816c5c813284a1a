/*
 * Keeps the app-wide location: the last good fix lives in memory and in the default shared
 * preferences, and this class decides when to start a new fix and tells the grant and change
 * listeners. On construction it loads the cached location and the config, clears the first-launch
 * flag when the main activity is destroyed, and tries to relocate each time the app enters the
 * foreground. Fixes go through getLocationManager and LocationModel.locateWithFallback, subscribed
 * on a new thread with results observed on the main thread. The "refresh_location_success_time"
 * stamp is written on every success and by the test override, and every expiry check reads it.
 */
package com.calteno.open.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.eason.JsonParser;
import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.location.manager.ILocationManager;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.home.IEmotionKeyboardLog;
import com.calteno.open.service.module.services.location.ILocationChangedListener;
import com.calteno.open.service.module.services.location.ILocationGrantListener;
import com.calteno.open.service.module.services.location.ILocationModuleService;
import com.calteno.open.service.module.services.location.IMainActivityDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityLifecycleListener;
import unnamed.AmapLocationManager;
import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.LocationConfig;
import unnamed.Logger4;
import unnamed.LogUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResourceStrings;
import unnamed.RxSchedulers;
import unnamed.SharedPrefsProvider;
import unnamed.STLocation;
import unnamed.StringUtils5;
import unnamed.SystemLocationManager;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;
import unnamed.NetworkStatus;

/**
 * Registered with AutoService as the ILocationModuleService implementation. All state is held in
 * public, unsynchronized fields, and the Rx results are observed on the main thread.
 */
@SuppressWarnings("Convert2Lambda")
@AutoService(ILocationModuleService.class)
public class STLocationServiceImpl implements ILocationModuleService {

    /**
     * 定位配置
     */
    public LocationConfig config;

    /**
     * 上次一定位成功的结果
     */
    @Nullable
    public STLocation location;

    /**
     * True from the moment startLocation subscribes until doFinally runs after success or error.
     * Once periodic relocation is scheduled, forceReLocation reads it so that it does not start a
     * second fix.
     */
    public boolean locating;

    /**
     * Only notified when a caller passes this list on. That happens on the first launch with no
     * recorded success (foreground or periodic relocation), or from requestDefaultAlert every
     * time. Nothing in this class removes entries, so a listener can be granted more than once.
     */
    @Deprecated
    public List<ILocationGrantListener> grantListeners;

    /**
     * Copy-on-write lets the one-shot listeners from forceUpdateWhenExpired unregister themselves
     * while handleLocationSuccess or handleLocationError is iterating, with no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ILocationChangedListener> locationListeners = new CopyOnWriteArrayList<>();

    /**
     * While this is null, destruction of the main activity is ignored and firstIn keeps its stored
     * value.
     */
    public IMainActivityDetector mainActivityDetector;

    /**
     * Created lazily by getLocationManager and kept afterwards. loadLocationConfig pushes new
     * settings into it but never swaps the implementation.
     */
    public ILocationManager locationManager;

    /**
     * Read from "first_in", which defaults to true. It is set false and persisted only when the
     * main activity is destroyed.
     */
    public boolean firstIn;

    /**
     * Set by scheduleDelayedRelocation. After that, forceReLocation only starts a fix when none is
     * running.
     */
    public boolean relocationScheduled;

    public STLocationServiceImpl() {
        // The default config must exist before anything below reads it, for example
        // hasLocationPermissions or getUpdateInterval.
        config = new LocationConfig();
        grantListeners = new ArrayList<>();
        firstIn = readFirstIn();

        // Restores the persisted fix before any callback can read location; an entry without a
        // valid adCode is ignored.
        loadLocationFromCache();

        AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (null != mainActivityDetector && mainActivityDetector.isMainActivity(activity)) {
                    Logger4.log("STLocationServiceImpl", "---onReceiveEvent ON_HOME_ACTIVITY_DESTROYED---");
                    firstIn = false;
                    persistFirstIn();
                }
            }
        });

        TopActivityTracker.addAppStateListener(new AppStateListener() {

            @Override
            public void onEnterBackground() {

            }

            @Override
            public void onEnterForeground() {
                List<ILocationGrantListener> listeners = null;
                // Stamp 0 means no fix has ever succeeded, so grant listeners ride along only on a
                // first launch that has never located.
                if (firstIn && getSharedPreferences().getLong("refresh_location_success_time", 0) <= 0) {
                    listeners = grantListeners;
                }
                Logger4.log("STLocationServiceImpl", "---onReceiveEvent ON_APPLICATION_START mFirstIn = " + firstIn);
                // Passing true enables the freshness check in relocateIfNeeded, so a recent, valid
                // cached fix is reused rather than re-requested.
                relocateIfNeeded(true, listeners);
            }
        });

        // Replaces the default config synchronously with the remote one if present, then keeps
        // listening for changes.
        registerConfigListener();
    }

    /**
     * Reads the separate "location" preferences file, not the default one. True makes
     * getLocationManager try the Amap manager even when the config disables it.
     */
    public static boolean isForceAmap() {
        return SharedPrefsProvider.getPreferencesByName("location").getBoolean("force_amap", false);
    }

    /**
     * The AguaInfo payload is ignored; the whole config is re-read from AguaEntry.
     */
    private void onConfigChanged(AguaInfo info) {
        loadLocationConfig();
    }

    /**
     * 获取实时定位结果
     */
    private void handleRealtimeResult(ILocationChangedListener listener, IEmotionKeyboardLog log, STLocation newLoc) throws Throwable {
        // Like handleLocationSuccess this stores and stamps the fix, but it notifies only the
        // caller's listener, not locationListeners or grant listeners. persistLocation stores ""
        // if the new fix lacks a valid adCode.
        STLocation oldLoc = location;
        location = newLoc;
        persistLocation();
        getSharedPreferences().edit().putLong("refresh_location_success_time", TimeUtils2.getCurrentServerTime()).apply();
        if (listener != null) {
            listener.onLocationChanged(oldLoc, location);
        }
        if (log != null) {
            log.getCityInfo(StringUtils5.concat("获取逆地理编码成功，address:", location != null ? location.lbsAddress : ""));
        }
    }

    /**
     * 定位失败
     */
    private void handleLocationError(Throwable throwable) throws Throwable {
        // Each registered listener receives the raw throwable message, including the one-shot
        // wrappers, which remove themselves here.
        for (ILocationChangedListener l : locationListeners) {
            l.onLocationFailed(throwable.getMessage());
        }
        LogUtil.warn("location_service", "refreshLocation error: " + throwable.getMessage());
    }

    /**
     * 定位结果获取成功
     */
    private void handleLocationSuccess(List<ILocationGrantListener> listeners, STLocation newLoc) throws Throwable {
        STLocation oldLoc = location;
        location = newLoc;
        persistLocation();
        getSharedPreferences().edit()
                .putLong("refresh_location_success_time", TimeUtils2.getCurrentServerTime())
                .apply();

        // Grant listeners need a non-empty list and a fix with a valid adCode. Change listeners
        // are told regardless of adCode validity.
        if (!CollectionUtils3.isCollectionEmpty(listeners) && location != null && location.hasValidAdCode()) {
            for (ILocationGrantListener subscriber : listeners) {
                subscriber.onLocationGranted();
            }
        }

        for (ILocationChangedListener l : locationListeners) {
            l.onLocationChanged(oldLoc, location);
        }
    }

    /**
     * 获取实时定位结果
     *
     * @param listener 定位结果回调
     */
    public final void requestLocation(final ILocationChangedListener listener) {
        // Offline check comes first: the listener gets the localized network-error string and no
        // manager or model is created.
        if (!NetworkStatus.isNetworkConnected()) {
            if (listener != null) {
                listener.onLocationFailed(AppContextHolder3.getApplication().getString(ResourceStrings.network_error_please_retry));
            }
            return;
        }
        IEmotionKeyboardLog log = ServiceManager.instance.getService(IEmotionKeyboardLog.class);

        ILocationManager manager = getLocationManager();
        if (manager != null) {
            final LocationModel model = new LocationModel(AppContextHolder3.getApplication());
            // Uses 6 as the last locateWithFallback argument where startLocation passes -1. The
            // handler runs on the main thread and never touches the locating flag.
            model.locateWithFallback(manager, 2, 6)
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newLoc -> handleRealtimeResult(listener, log, newLoc), throwable -> {
                        // Failure reaches only the caller's listener and the optional log;
                        // registered listeners are not notified.
                        if (listener != null) {
                            listener.onLocationFailed(throwable.getMessage());
                        }
                        if (log != null) {
                            log.getCityInfo(StringUtils5.concat("获取逆地理编码异常，msg = ", throwable.getMessage()));
                        }
                        Logger4.log("location_service", "refreshLocation error: " + throwable.getMessage());
                    });
        }
    }

    /**
     * 判断定位数据是否过期，默认过期时间为10分钟
     */
    public final boolean isLocationCacheExpired() {
        // 定位数据过期时间
        long expiredTime = AguaEntry.getInstance().getDictValue("live_interaction", "location_cache", 600000L).longValue();
        // With no recorded success the stamp is 0, so the delta equals the whole server time and
        // the cache always counts as expired.
        long lastTime = getSharedPreferences().getLong("refresh_location_success_time", 0);
        long deltaTime = TimeUtils2.getCurrentServerTime() - lastTime;
        // Example with the default 600000 ms: success at T, checked at T+599999, gives false;
        // checked at T+600000, gives true.
        return deltaTime >= expiredTime;
    }

    /**
     * 判断定位离上次过去了多久
     */
    public final boolean isLocationExpired() {
        // Same stamp as isLocationCacheExpired, but the limit comes from config.getUpdateInterval
        // instead of the remote dictionary value.
        long lastTime = getSharedPreferences().getLong("refresh_location_success_time", 0);
        long deltaTime = TimeUtils2.getCurrentServerTime() - lastTime;
        return deltaTime >= config.getUpdateInterval();
    }

    /**
     * Holds every key this class persists except "force_amap".
     */
    public final SharedPreferences getSharedPreferences() {
        return SharedPrefsProvider.getDefault();
    }

    /**
     * 开始定位
     *
     * @param listeners 定位成功后的回调
     */
    @SuppressLint("CheckResult")
    public final void startLocation(final List<ILocationGrantListener> listeners) {
        // A developer override with both ad_code and city_code non-empty replaces real locating
        // through setLocationForTest; locating is never set on that path.
        IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
        if (devConfigService != null) {
            String adCode = devConfigService.getValue("ad_code", "");
            String cityCode = devConfigService.getValue("city_code", "");
            if (!TextUtils.isEmpty(adCode) && !TextUtils.isEmpty(cityCode)) {
                setLocationForTest(adCode, cityCode);
                return;
            }
        }

        TrackerLogger2.debug("location", "location_service").message("发起定位").commit();

        // Set before subscribing so forceReLocation sees the fix as in flight at once; doFinally
        // clears it on both outcomes.
        locating = true;
        // The first call here may build the manager, choosing Amap or the system one from the
        // current config.
        ILocationManager manager = getLocationManager();

        final LocationModel model = new LocationModel(AppContextHolder3.getApplication());
        model.locateWithFallback(manager, 2, -1)
                .subscribeOn(RxSchedulers.getNewThread())       // 新线程发起请求
                .observeOn(AndroidSchedulers.mainThread())       // 结果回调在主线程
                .doFinally(() -> onLocatingFinished())
                .subscribe(newLoc -> handleLocationSuccess(listeners, newLoc),
                        throwable -> handleLocationError(throwable));
    }

    /**
     * 定位结束
     */
    private void onLocatingFinished() throws Throwable {
        locating = false;
    }

    public final void scheduleDelayedRelocation() {
        // The update interval is passed as both timing arguments. Each run uses
        // fromForeground=false, so the freshness check is skipped and a fix starts whenever
        // permission and config allow.
        ThreadManager.schedulePeriodic(2, new Runnable() {
            @Override
            public void run() {
                // 首次进入且无定位成功记录时才回调授权监听
                List<ILocationGrantListener> listeners = null;
                if (firstIn && getSharedPreferences().getLong("refresh_location_success_time", 0) <= 0) {
                    listeners = grantListeners;
                }
                relocateIfNeeded(false, listeners);
            }
        }, config.getUpdateInterval(), config.getUpdateInterval());
        // Calling this again would schedule another periodic task; forceReLocation checks this
        // flag first to avoid that.
        relocationScheduled = true;
    }

    /**
     * 触发定位
     */
    public final void relocateIfNeeded(boolean fromForeground, List<ILocationGrantListener> listeners) {
        Logger4.log("STLocationServiceImpl", "relocationBackground onEnterForeground = " + fromForeground + " listeners = " + listeners);

        // 无定位权限，本地定位信息清空，不发起定位
        if (!hasLocationPermissions()) {
            // Must run before location is nulled, because extendLocationDialogInterval only widens
            // the interval while a valid fix is still held.
            extendLocationDialogInterval();
            location = null;
            persistLocation();
            return;
        }

        // Location disabled by config clears both the memory and the persisted copy.
        if (!config.getCanLocation()) {
            clearLocation();
            return;
        }
        if(fromForeground){
            long lastSuccessTime = getSharedPreferences().getLong("refresh_location_success_time", 0);
            long currentServerTime = TimeUtils2.getCurrentServerTime();
            STLocation cachedLocation = getLocation();
            // Example: update interval 300000 ms, last success 200000 ms ago, cached fix with a
            // valid adCode, so no fix is started. Math.abs also treats a stamp that lies ahead of
            // the server clock as recent.
            if (Math.abs(currentServerTime - lastSuccessTime) < config.getUpdateInterval()
                    && null != cachedLocation && cachedLocation.hasValidAdCode()) {
                LogUtil.info("location_service", "上次定位数据未过期且有效,不发起定位");
                return;
            }
        }
        startLocation(listeners);
    }

    public final void persistFirstIn() {
        getSharedPreferences().edit().putBoolean("first_in", firstIn).apply();
    }

    /**
     * An empty string is written for a null or adCode-less fix, so loadLocationFromCache returns
     * early next time.
     */
    public final void persistLocation() {
        getSharedPreferences().edit()
                .putString("location_data",
                        (location == null || !location.hasValidAdCode()) ? "" : JsonParser.get().toJSONString(location)).apply();
    }

    /**
     * 按间隔显示定位权限提示页面
     */
    public final void showLocationDialogIfNeeded(Activity activity) {
        long lastCheckTime = getSharedPreferences().getLong("show_location_dialog_time", 0);
        // A stored time of 0 means never shown. After one show, a config that forbids repeats
        // stops all later prompts.
        if (0 != lastCheckTime && !config.getCanShowMultipleTimes()) {
            return;
        }
        long currentTime = TimeUtils2.getCurrentServerTime();
        long dialogShowInterval = getSharedPreferences().getLong("show_location_dialog_interval", 0);
        // The stored interval starts at 0, so the first prompt passes. After that each show widens
        // the gap the next one must wait.
        if (currentTime - lastCheckTime < dialogShowInterval) {
            return;
        }
        if (!config.getCanLocation()) {
            clearLocation();
            return;
        }
        // Skipped when the activity was opened with a "to_page" extra.
        if (activity.getIntent() != null && !TextUtils.isEmpty(activity.getIntent().getStringExtra("to_page"))) {
            return;
        }
        showLocationDialog(activity, dialogShowInterval);
    }

    public final void showLocationDialog(final Context context, final long dialogShowInterval) {
        // The context is cast to Activity, so callers must pass one; showLocationDialogIfNeeded
        // does. The show time and the new interval are saved only after startActivity returns.
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                // 无动画打开定位提示页
                Intent intent = new Intent();
                intent.setClass(context, AlertLocationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);

                getSharedPreferences().edit().putLong("show_location_dialog_time", TimeUtils2.getCurrentServerTime()).apply();
                // 每次显示后间隔增加一周，最长四周
                long newInterval = dialogShowInterval + 604800000L;
                if (newInterval > 2419200000L) {
                    newInterval = 2419200000L;
                }

                getSharedPreferences().edit().putLong("show_location_dialog_interval", newInterval).apply();
            }
        });
    }

    public final void loadLocationConfig() {
        // A missing remote value keeps the previous config, which is the default one on the first
        // load.
        LocationConfig tempConfig = AguaEntry.getInstance().getValue("stlocation_configure", LocationConfig.class);
        if (tempConfig != null) {
            config = tempConfig;
        }
        if (locationManager != null) {
            // Only updates a manager that already exists; one created later reads the current
            // config itself.
            locationManager.updateLocationSetting(config);
        }
    }

    @Deprecated
    @Override
    public void addLocationGrantListener(ILocationGrantListener listener) {
        // Duplicates are not checked here, unlike registerLocationChangedListener.
        grantListeners.add(listener);
    }

    @Override
    public void forceReLocation(Activity context) {
        // Once periodic relocation exists, the config and permission checks are skipped and only
        // the in-flight check remains.
        if (relocationScheduled) {
            // 正在定位时不重复发起
            if (!locating) {
                startLocation(null);
            }
            return;
        }

        // 定位开关关闭，本地定位信息清空，不发起定位
        if (!config.getCanLocation()) {
            clearLocation();
            return;
        }

        if (hasLocationPermissions()) {
            startLocation(null);
        } else {
            // Without permission: widen the prompt interval if a valid fix is held, then maybe
            // show the prompt page.
            extendLocationDialogInterval();
            showLocationDialogIfNeeded(context);
        }

        // Reached after either branch, so the first successful pass always sets up periodic
        // relocation.
        scheduleDelayedRelocation();
    }

    @Override
    public void forceUpdateWhenExpired(final ILocationChangedListener listener) {
        if (!hasLocationPermissions()) {
            LogUtil.info("location_service", "forceUpdateWhenExpired no location permissions");
            return;
        }

        // A fresh, valid fix is delivered at once with a null old location.
        if (location != null && location.hasValidAdCode() && !isLocationExpired()) {
            if (listener != null) {
                listener.onLocationChanged(null, location);
            }
        } else {
            // One-shot wrapper that unregisters itself on the first success or failure. The test
            // override in startLocation also notifies it.
            registerLocationChangedListener(new ILocationChangedListener() {
                @Override
                public void onLocationChanged(STLocation oldLocation, STLocation newLocation) {
                    unregisterLocationChangedListener(this);
                    if (listener != null) {
                        listener.onLocationChanged(oldLocation, newLocation);
                    }
                }

                @Override
                public void onLocationFailed(String errorMsg) {
                    unregisterLocationChangedListener(this);
                    if (listener != null) {
                        listener.onLocationFailed(errorMsg);
                    }
                    LogUtil.info("location_service", "forceUpdateWhenExpired onLocationFailed " + errorMsg);
                }
            });
            startLocation(null);
        }
    }

    /**
     * 获取当前定位信息
     */
    @Override
    public STLocation getLocation() {
        // 无定位权限，定位信息直接返回null
        if (!hasLocationPermissions()) {
            // Clears only the in-memory value; the persisted copy stays, and getLocation can
            // reload it once permission returns.
            location = null;
        } else if (location == null || !location.hasValidAdCode()) {
            // Lazy reload when memory holds nothing usable; the value stays null or invalid if the
            // cache is empty or bad.
            loadLocationFromCache();
        }

        return location;
    }

    @Override
    public void getLocationRealTime() {
        // 无定位权限
        if (!hasLocationPermissions()) {
            // Without permission every registered listener fails with an empty message.
            for (ILocationChangedListener l : locationListeners) {
                l.onLocationFailed("");
            }
            return;
        }

        startLocation(null);
    }

    public final void extendLocationDialogInterval() {
        if (location != null && location.hasValidAdCode()) {
            // Jumps straight to the four-week maximum.
            getSharedPreferences().edit()
                    .putLong("show_location_dialog_interval", 2419200000L)
                    .apply();
        }
    }

    public final void registerConfigListener() {
        loadLocationConfig();
        // The listener is registered on each construction, and config is loaded before it.
        AguaEntry.getInstance().registerListener(info -> onConfigChanged(info), "stlocation_configure");
    }

    public final void clearLocation() {
        location = null;
        persistLocation();
    }

    @Override
    public void liveRelocation(ILocationChangedListener lstener, boolean justGetLocation) {
        IEmotionKeyboardLog log = ServiceManager.instance.getService(IEmotionKeyboardLog.class);
        // Reuse needs a cache inside the remote expiry window, a non-empty address and address
        // sign, and justGetLocation false. True forces a network fix.
        if (!isLocationCacheExpired() && isLocationValid(getLocation()) && !justGetLocation) {
            STLocation location = getLocation();
            if (log != null) {
                log.getLocation("已获取到经纬度[复用已有]");
            }
            // The same object is passed as both old and new location.
            lstener.onLocationChanged(location, location);
        } else {
            if (log != null) {
                log.getLocation("开始获取经纬度[重新获取]");
            }
            requestLocation(lstener);
        }
    }

    public final boolean readFirstIn() {
        return getSharedPreferences().getBoolean("first_in", true);
    }

    public final String readLocationData() {
        return getSharedPreferences().getString("location_data", "");
    }

    @NonNull
    @Override
    public ILocationManager getLocationManager() {
        if (locationManager == null) {
            // Example: useAmap true but the client is not ready, so the system manager is used and
            // kept even if Amap becomes available later.
            if (config.getUseAmap() || isForceAmap()) {
                AmapLocationManager manager = new AmapLocationManager(config);
                if (manager.isClientReady()) {
                    locationManager = manager;
                }
            }
            if (locationManager == null) {
                // Fallback that guarantees the @NonNull return.
                locationManager = new SystemLocationManager();
            }
        }
        return locationManager;
    }

    /**
     * 系统是否授予定位权限
     *
     * <Permission>
     * FINE_LOCATION   | COARSE_LOCATION | canGetLocation
     * ---------------------------------------
     *       0                 0               0
     *       0                 1               1
     *       1                 1               1
     */
    public final boolean hasLocationPermissions() {
        try {
            // With onlyFineLocation set, coarse permission alone is not enough.
            if (config.getOnlyFineLocation()) {
                return EasyPermissions.hasPermissions(AppContextHolder3.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                return EasyPermissions.hasPermissions(AppContextHolder3.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION)
                        || EasyPermissions.hasPermissions(AppContextHolder3.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        } catch (Throwable throwable) {
            // Any failure while checking counts as no permission.
            LogUtil.error("location_service", "hasLocationPermissions/fine+coarse: exception=" + throwable);
            return false;
        }
    }

    public final void loadLocationFromCache() {
        String locData = readLocationData();
        if (StringUtils5.isEmpty(locData)) {
            return;
        }

        try {
            STLocation temp = JsonParser.get().parseObject(locData, STLocation.class);
            // A parsed entry without a valid adCode is discarded and location keeps its current
            // value.
            if (temp != null && temp.hasValidAdCode()) {
                location = temp;
            }
        } catch (Throwable throwable) {
            // Malformed JSON is logged and otherwise ignored.
            LogUtil.error("location_service", "parse location error: " + Logger4.getStackTraceString(throwable));
        }
    }

    public final boolean isLocationValid(STLocation location) {
        // Checks address and address sign, not adCode, so it can differ from hasValidAdCode.
        return !(location == null
                || TextUtils.isEmpty(location.lbsAddress)
                || TextUtils.isEmpty(location.lbsAddressSign));
    }

    @Override
    public void registerLocationChangedListener(ILocationChangedListener listener) {
        // Checked before adding, so registering the same listener twice adds it once.
        if (!locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    @Override
    public void requestDefaultAlert() {
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                Activity activity = TopActivityTracker.getCurrentActivity();
                // Only a FragmentActivity on top can host the request; otherwise nothing happens.
                if (activity != null && activity instanceof FragmentActivity) {
                    RxPermissions rxPermissions = RxPermissions.newInstance((FragmentActivity) activity);
                    rxPermissions
                            .ensure(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION})
                            .subscribe(granted -> relocateIfNeeded(false, grantListeners), throwable -> {
                            });
                }
            }
        });
    }

    @Override
    public void setLocationForTest(@Nullable String adCode, @Nullable String cityCode) {
        // Snapshot taken before mutating in place, so listeners see the prior values. Other fields
        // such as the address are kept.
        STLocation oldLoc = location != null ? location.copy() : null;
        if (location == null) {
            location = new STLocation();
        }
        location.adCode = adCode;
        location.cityCode = cityCode;

        // An adCode that is not valid is persisted as "", while memory still holds the test
        // values.
        persistLocation();
        getSharedPreferences().edit()
                .putLong("refresh_location_success_time", TimeUtils2.getCurrentServerTime())
                .apply();

        for (ILocationChangedListener l : locationListeners) {
            l.onLocationChanged(oldLoc, location);
        }
    }

    @Override
    public void setMainActivityDetector(IMainActivityDetector mainActivityDetector) {
        this.mainActivityDetector = mainActivityDetector;
    }

    @Override
    public void unregisterLocationChangedListener(ILocationChangedListener listener) {
        locationListeners.remove(listener);
    }
}
