/*
 * Keeps one process-wide model of the local feed channel: the city the user has confirmed, the
 * remote province list, and the ChannelItem whose name and localAdcode it rewrites. Events enter
 * through dispatch and go to the current state object, where UnconfirmedState and ConfirmedState
 * weigh the device location, the province list and the saved choice to pick a CityInfo. switchCity
 * then saves that choice and posts a CityChoice on EventBus. The province list is fetched at most
 * once per getDistrictObservable cycle, kept behind a WeakReference and in preferences, and each
 * fetch re-checks the confirmed city's name. Location updates arrive through locationListener as
 * loc_changed events, and cross-province moves are forwarded to IDistrictChangedListener
 * subscribers.
 */
package com.calteno.open.feedsimpl.channel.local.model;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.local.LocalChannelPermissionHelper;
import com.calteno.open.feedsimpl.channel.local.bean.CityInfo;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationChangedListener;
import com.calteno.open.service.module.services.location.ILocationModuleService;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import unnamed.CityChoice;
import unnamed.ChannelHolder;
import unnamed.CollectionUtils3;
import unnamed.FeedRpcRequests;
import unnamed.JsonUtils;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;
import unnamed.SharedPrefsProvider;
import unnamed.STLocation;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.TrackerLogger2;
import unnamed.ChannelItemUtils2;
import com.google.gson.reflect.TypeToken;

public class LocalChannelModel {

    /**
     * Event names accepted by dispatch. Each state matches on these exact strings, so any other
     * string is ignored without error.
     */
    private static final String EVENT_SWITCH_MANUALLY = "switch_manually";
    private static final String EVENT_RECV_LOCAL_CHANNEL = "recv_local_channel";
    private static final String EVENT_LOC_CHANGED = "loc_changed";
    private static final String EVENT_NO_LOCAL_CHANNEL = "no_local_channel";

    /**
     * Keys in the "local_channel" preferences file. clear() resets three of them but leaves the
     * cached district list in place.
     */
    private static final String PREFS_CONFIRMED_DISTRICT = "confirmed_district_info";
    private static final String PREFS_DISTRICT_LIST = "district_info_list";
    private static final String PREFS_LOCAL_LAST_LOCATION_ADCODE = "local_last_location_adcode";
    private static final String PREFS_KEY_HAS_SHOW_GOTO_SETTING = "has_show_goto_setting";

    /**
     * A copy-on-write list, so notifyDistrictChanged iterates over a snapshot and a listener may
     * add or remove listeners during its callback.
     */
    @NonNull
    public final List<IDistrictChangedListener> districtListeners = new CopyOnWriteArrayList<>();

    /**
     * Live only while a province-list request cycle is open. It is created in
     * getDistrictObservable and set back to null by that request's doFinally.
     */
    @Nullable
    public PublishSubject<List<CityInfo>> subject;

    /**
     * The subject wrapped with the request-starting doOnSubscribe. It is created and cleared
     * together with subject.
     */
    @Nullable
    public Observable<List<CityInfo>> pendingRequest;

    /**
     * The parsed list may be garbage collected. getCachedDistricts then rebuilds it from the JSON
     * saved in preferences.
     */
    @Nullable
    public WeakReference<List<CityInfo>> cachedDistricts;

    /**
     * The last ChannelItem received through recv_local_channel. Its name and localAdcode are
     * changed in place by applyCity and initLocalChannel.
     */
    @Nullable
    public ChannelItem localChannel;

    /**
     * In-memory copy of the persisted confirmed city. It is filled lazily by getConfirmedCity and
     * nulled by resetState.
     */
    @Nullable
    public CityInfo confirmedCity;

    /**
     * Current state object. Transitions replace it, for example Unconfirmed to Confirmed once a
     * city is chosen, and resetState sets it back to Unconfirmed.
     */
    @NonNull
    public DistrictState state;

    @Nullable
    public ILocationModuleService locationService;

    public final ILocationChangedListener locationListener = new ILocationChangedListener() {
        @Override
        public void onLocationChanged(STLocation oldLocation, STLocation newLocation) {
            // Updates without a valid adcode are dropped here, so the states can treat a non-null
            // loc_changed payload as carrying a usable adCode.
            if (newLocation != null && newLocation.hasValidAdCode()) {
                LocalChannelModel.this.dispatch(EVENT_LOC_CHANGED, newLocation);
            }
        }

        @Override
        public void onLocationFailed(String msg) {
            TrackerLogger2.warn("feeds", "local")
                    .msg(String.format("onLocationChanged, 定位失败 %s", msg))
                    .log();
        }
    };

    /**
     * Called by notifyDistrictChanged when a location update lands in a province that differs from
     * both the last located one and the confirmed one.
     */
    public interface IDistrictChangedListener {
        void onDistrictChanged(@NonNull STLocation loc);
    }

    @NonNull
    public static LocalChannelModel getInstance() {
        // The holder class is loaded on first use, so the constructor, and with it the location
        // registration, runs lazily and once per class loader.
        return SingletonHolder.instance;
    }

    private LocalChannelModel() {
        locationService = ServiceManager.INSTANCE.getService(ILocationModuleService.class);
        // Runs after locationService is set because initState registers locationListener on it.
        initState();
    }

    public void addDistrictChangedListener(@NonNull IDistrictChangedListener listener) {
        // Guards against duplicate entries, so each listener is notified at most once per change.
        if (!districtListeners.contains(listener)) {
            districtListeners.add(listener);
        }
    }

    public void removeDistrictChangedListener(@NonNull IDistrictChangedListener listener) {
        districtListeners.remove(listener);
    }

    /**
     * 清理本地频道数据
     */
    public void clear() {
        // Preferences are cleared first, so when resetState later nulls confirmedCity,
        // getConfirmedCity reloads an empty string and returns null.
        getPrefs().putString(PREFS_CONFIRMED_DISTRICT, "");
        getPrefs().putString(PREFS_LOCAL_LAST_LOCATION_ADCODE, "");
        getPrefs().putBoolean(PREFS_KEY_HAS_SHOW_GOTO_SETTING, false);
        // resetState runs later on the thread chosen by ThreadManager, not on the caller's thread.
        ThreadManager.postTo(2,
                this::resetState);
    }

    /**
     * 初始化state
     */
    public final void initState() {
        if (locationService != null) {
            locationService.registerLocationChangedListener(locationListener);
        }

        // The starting state depends only on whether a confirmed city is cached in memory or
        // preferences.
        if (getConfirmedCity() != null) {
            state = new ConfirmedState();
        } else {
            state = new UnconfirmedState();
        }
    }

    @NonNull
    public String getConfirmedAdcode() {
        CityInfo cityInfo = getConfirmedCity();
        // Returns an empty string rather than null when nothing is confirmed, matching the
        // @NonNull contract.
        if (cityInfo != null) {
            return cityInfo.getAdCode();
        } else {
            return "";
        }
    }

    /**
     * 通过adcode获取省份
     */
    @Nullable
    public CityInfo findDistrictByAdcode(@Nullable String adcode) {
        // Reads the weakly cached list, which falls back to preferences. With no list fetched yet,
        // every lookup returns null.
        List<CityInfo> cityInfoList = getCachedDistricts();

        if (StringUtils5.isEmpty(adcode) || CollectionUtils3.isCollectionEmpty(cityInfoList)) {
            return null;
        } else {
            for (CityInfo cityInfo : cityInfoList) {
                // Entries with no name are skipped, because the result takes its name from the
                // entry.
                if (cityInfo == null || StringUtils5.isEmpty(cityInfo.getName())) {
                    continue;
                }

                if (ChannelItemUtils2.isSameProvince(adcode, cityInfo.getAdCode())) {
                    // The result keeps the caller's adcode, not the list entry's. If the list
                    // holds name A with province code P, and adcode C falls in P according to
                    // isSameProvince, the result is {A, C}. The first matching entry wins.
                    return new CityInfo(cityInfo.getName(), adcode);
                }
            }
        }

        return null;
    }

    /**
     * 重新刷新当前定位
     */
    public void refreshLocation() {
        // Pushes the current fix through the same loc_changed path as a listener callback, so the
        // active state reacts as if the location had just changed.
        if (locationService != null) {
            STLocation location = locationService.getLocation();
            if (location != null && location.hasValidAdCode()) {
                dispatch(EVENT_LOC_CHANGED, location);
            }
        }
    }

    @MainThread
    public synchronized Observable<List<CityInfo>> getDistrictObservable() {
        // Only one subject and request exist at a time. Later callers get the same pendingRequest
        // and wait for its result instead of starting another query. These fields are checked and
        // set under this object's lock, since the request clears them on a worker thread.
        if (subject == null) {
            // A PublishSubject only delivers to observers subscribed at emission time, so callers
            // must subscribe before the request answers to see the list.
            subject = PublishSubject.create();
            pendingRequest = subject
                    .doOnSubscribe(new Consumer<Disposable>() {
                        // Belongs to this consumer, which exists once per subject. It is never
                        // reset here; after resetRequest the next call builds a fresh consumer and
                        // flag.
                        public AtomicBoolean requesting = new AtomicBoolean(false);

                        @SuppressLint("CheckResult")
                        @Override
                        public void accept(Disposable disposable) throws Throwable {
                            // Only the first subscription starts the RPC. Later subscriptions in
                            // the same cycle just log and receive the result that the first one
                            // triggers.
                            if (requesting.compareAndSet(false, true)) {
                                // The query is subscribed on RxSchedulers' new-thread scheduler,
                                // so parseResponse and its parseDistricts call run off the main
                                // thread, as parseDistricts requires.
                                FeedRpcRequests.queryLocalCities()
                                        .subscribeOn(RxSchedulers.getNewThread())
                                        .map(response -> parseResponse(response))
                                        .doFinally(this::resetRequest)
                                        .subscribe(list -> emitList(list), error -> emitError(error));
                            } else {
                                TrackerLogger2.warn("feeds", "local")
                                        .msg("等待前一个省份列表请求返回").log();
                            }
                        }

                        private void resetRequest() throws Throwable {
                            // Locks the same monitor as the synchronized getDistrictObservable, so
                            // a caller never receives a pendingRequest while it is being cleared.
                            synchronized (LocalChannelModel.this) {
                                LocalChannelModel.this.subject = null;
                                LocalChannelModel.this.pendingRequest = null;
                            }
                        }

                        private List parseResponse(CommonCallback.Response response) throws Throwable {
                            // A non-zero code becomes an error thrown from map. It reaches
                            // emitError, and subscribers get onError instead of a list.
                            if (response.getCode() != 0) {
                                TrackerLogger2.warn("feeds", "local")
                                        .msg("服务接口返回省份列表失败:" + response.getCode() + "," + response.getMessage())
                                        .log();
                                throw new Throwable(response.getMessage());
                            }

                            List<CityInfo> cityInfoList = parseDistricts(response.getData());
                            // Stored unmodifiable, so callers of getCachedDistricts cannot change
                            // the shared list. A null parse drops the in-memory cache entirely.
                            cachedDistricts = cityInfoList == null ? null : new WeakReference<>(Collections.unmodifiableList(cityInfoList));
                            // An empty string is stored when parsing failed, which
                            // parseCachedDistricts later turns back into null.
                            getPrefs().putString(PREFS_DISTRICT_LIST, cityInfoList == null ? "" : JsonUtils.toJson(cityInfoList));
                            // The name check is posted to ThreadManager's queue after the new list
                            // is cached, so checkDistrictChange's lookups see the fresh list.
                            ThreadManager.postTo(2, this::refreshLocalChannel);
                            // Subscribers get an empty list rather than null when the payload
                            // could not be parsed.
                            return cityInfoList == null ? Collections.emptyList() : cityInfoList;
                        }

                        private void refreshLocalChannel() {
                            LocalChannelModel.this.checkDistrictChange(localChannel);
                        }

                        private void emitList(List list) throws Throwable {
                            // subject may already be null if the cycle was torn down, in which
                            // case the result is dropped.
                            if (LocalChannelModel.this.subject != null) {
                                LocalChannelModel.this.subject.onNext(list);
                            }
                        }

                        private void emitError(Throwable t) throws Throwable {
                            if (LocalChannelModel.this.subject != null) {
                                LocalChannelModel.this.subject.onError(t);
                            }
                        }
                    });
        }

        // Returns the shared wrapped observable, never the raw subject, so each subscription
        // passes through doOnSubscribe.
        return pendingRequest;
    }

    public void markGotoSettingShown() {
        getPrefs().putBoolean(PREFS_KEY_HAS_SHOW_GOTO_SETTING, true);
    }

    public boolean hasShownGotoSetting() {
        return getPrefs().getBoolean(PREFS_KEY_HAS_SHOW_GOTO_SETTING, false);
    }

    public void saveConfirmedCity(@NonNull CityInfo cityInfo) {
        // Memory and preferences are updated together, so getConfirmedCity sees the new city
        // immediately without re-parsing JSON.
        confirmedCity = cityInfo;
        getPrefs().putString(PREFS_CONFIRMED_DISTRICT,
                JsonUtils.toJson(cityInfo));
    }

    public void saveLastLocationAdcode(@NonNull String lastLocationAdcode) {
        getPrefs().putString(PREFS_LOCAL_LAST_LOCATION_ADCODE, lastLocationAdcode);
    }

    @NonNull
    public SharedPrefsProvider.SafeSharedPreferences getPrefs() {
        // Every preference read and write in this class goes through this one named file.
        return SharedPrefsProvider.getPreferencesByName("local_channel");
    }

    @Nullable
    public ChannelItem getLocalChannel() {
        return localChannel;
    }

    public void switchCity(@NonNull CityInfo targetCity) {
        CityInfo oldCity = getConfirmedCity();
        boolean changeCity = true;
        // changeCity is false only when a city was already confirmed in the same province. A move
        // to another city within a province is reported as no change, and the first choice counts
        // as a change.
        if (oldCity != null && ChannelItemUtils2.isSameProvince(oldCity.getAdCode(), targetCity.getAdCode())) {
            changeCity = false;
        }
        saveConfirmedCity(targetCity);
        // The new city is saved before the event is posted, so receivers that call
        // getConfirmedCity read the new value.
        EventBus.getDefault().post(new CityChoice(targetCity, changeCity));
    }

    @Nullable
    public CityInfo getConfirmedCity() {
        // Loaded lazily. An empty or missing preference means nothing is confirmed, and a parse
        // failure is logged while the method returns null.
        if (confirmedCity == null) {
            String string = getPrefs().getString(PREFS_CONFIRMED_DISTRICT, null);
            if (!StringUtils5.isEmpty(string)) {
                confirmedCity = JsonUtils.fromJson(string,
                        CityInfo.class);
                AssertUtil.assertNotNull(confirmedCity);
                if (confirmedCity == null) {
                    TrackerLogger2.warn("feeds", "local")
                            .msg(String.format("解析confirmed地区信息失败%s", string))
                            .log();
                }
            }
        }

        return confirmedCity;
    }

    /**
     * 读取缓存的地区列表
     */
    @Nullable
    public List<CityInfo> getCachedDistricts() {
        // Returns the in-memory list while the WeakReference still holds it. Otherwise it
        // re-parses the preference JSON and caches it again.
        if (cachedDistricts != null) {
            List<CityInfo> cityInfoList = cachedDistricts.get();
            if (cityInfoList != null) {
                return cityInfoList;
            }
        }

        List<CityInfo> cityInfoList = parseCachedDistricts(
                getPrefs().getString(PREFS_DISTRICT_LIST, ""));

        if (cityInfoList != null) {
            cachedDistricts = new WeakReference<>(Collections.unmodifiableList(cityInfoList));
        }

        // The fresh list is held only by the WeakReference at this point, so the return value is
        // read from that reference.
        return cachedDistricts == null ? null : cachedDistricts.get();
    }

    public String getLastLocationAdcode() {
        return getPrefs().getString(PREFS_LOCAL_LAST_LOCATION_ADCODE, "");
    }

    public <T> void dispatch(@NonNull String event, @Nullable T data) {
        // Every event goes to whichever state object is current at call time. A state that
        // replaces state mid-event finishes its own handling first.
        state.handleEvent(event, data);
    }

    @Nullable
    @WorkerThread
    public final List<CityInfo> parseDistricts(@Nullable String json) {
        // Must run on a worker thread, since the JSON comes from a network response.
        AssertUtil.failIfMainThread();

        if (StringUtils5.isEmpty(json)) {
            return null;
        }

        // Malformed JSON is swallowed and reported as null, the same result as empty input.
        try {
            DistrictInfoResponse response = JsonUtils.fromJson(json,
                    DistrictInfoResponse.class);
            if (response != null) {
                return (response.cities);
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Nullable
    public final List<CityInfo> parseCachedDistricts(String json) {
        if (StringUtils5.isEmpty(json)) {
            return null;
        }

        List<CityInfo> cityInfoList = null;

        try {
            // The preference holds a bare JSON array of CityInfo, unlike the network payload,
            // which wraps it in a cities field.
            cityInfoList = JsonUtils.fromJsonOfType(json,
                    new TypeToken<List<CityInfo>>() {
                    }.getType());
        } catch (Exception e) {
        }

        return cityInfoList;
    }

    @SuppressLint("CheckResult")
    public void preloadDistricts() {
        TrackerLogger2.debug("feeds", "local").msg("发起预加载省份列表").log();
        // The subscription only logs. The useful effects, caching, saving and the name check,
        // happen inside parseResponse.
        getDistrictObservable().subscribe(list -> {
            TrackerLogger2.info("feeds", "local").msg("预加载省份列表成功").log();
        }, error -> {
            if (error != null) {
                TrackerLogger2.warn("feeds", "local").msg("预加载省份列表失败:" + error.getLocalizedMessage()).log();
            }
        });
    }

    @Keep
    public static class DistrictInfoResponse {
        public List<CityInfo> cities;

        private DistrictInfoResponse() {
        }
    }

    /**
     * The base handling applies in every state because both subclasses call super first, so
     * no_local_channel always drops the channel and stops location updates.
     */
    public class DistrictState {
        public <T> void handleEvent(@NonNull String event, @Nullable T data) {
            switch (event) {
                case EVENT_NO_LOCAL_CHANNEL:
                    // 没有本地频道， 就重置
                    localChannel = null;
                    if (locationService != null) {
                        locationService.unregisterLocationChangedListener(
                                locationListener);
                    }

                    break;
            }
        }
    }

    /**
     * local并未确定的状态
     */
    public class UnconfirmedState extends DistrictState {
        public final String tag = "unconfirmed";

        @Override
        public <T> void handleEvent(@NonNull String event, @Nullable T data) {
            // Base events are handled first, then this state's own cases.
            super.handleEvent(event, data);

            switch (event) {
                case EVENT_LOC_CHANGED: {
                    // Location changes are ignored until a channel has been received, since there
                    // is nothing to rewrite.
                    if (localChannel != null) {
                        STLocation loc = (STLocation) data;
                        initLocalChannel(localChannel, loc);
                    }
                    break;
                }

                case EVENT_RECV_LOCAL_CHANNEL: {
                    localChannel = (ChannelItem) data;
                    if (localChannel != null) {
                        STLocation loc = null;
                        // The current fix is used only when it has a valid adcode. Otherwise
                        // initLocalChannel falls back to the channel's default adcode.
                        if (locationService != null &&
                                locationService.getLocation() != null &&
                                locationService.getLocation().hasValidAdCode()) {
                            loc = locationService.getLocation();
                        }

                        initLocalChannel(localChannel, loc);
                    }
                    // Registered even when the payload is null, so later location updates still
                    // reach this model.
                    if (locationService != null) {
                        locationService.registerLocationChangedListener(locationListener);
                    }
                    break;
                }

                case EVENT_SWITCH_MANUALLY: {
                    // A manual switch is ignored until a channel exists. Once it succeeds the
                    // model moves to ConfirmedState directly.
                    if (data != null && localChannel != null) {
                        CityInfo targetCity = (CityInfo) data;
                        logDebug(String.format("%s,切换地区，用户切到%s, 当前无缓存，以目标省会为准",
                                tag,
                                targetCity.toSimpleString()));
                        switchCity(targetCity);
                        state = new ConfirmedState();
                    }
                    break;
                }
            }
        }

        public final void initLocalChannel(@NonNull ChannelItem item, @Nullable STLocation location) {
            // Without a usable location, the channel keeps its server default adcode and the state
            // stays unconfirmed.
            if (location == null || !location.hasValidAdCode()) {
                logDebug(String.format("%s, initConfirmedLocalChannel, 从ChannelItem更新本地频道adCode %s",
                        tag,
                        item.default_adcode));
                item.localAdcode = item.default_adcode;
            } else {
                // The match relies on the cached province list. If it is not loaded yet, the
                // default adcode is used.
                CityInfo cityInfo = findDistrictByAdcode(location.adCode);
                if (cityInfo != null) {
                    logDebug(String.format("%s, initConfirmedLocalChannel, 从location 更新本地频道为 %s",
                            tag,
                            cityInfo.toSimpleString()));
                    // 更新频道名称与adcode，为出参
                    applyCity(item, cityInfo);
                    // The located adcode is recorded as the last location, which ConfirmedState
                    // later compares with new fixes to detect cross-province moves.
                    saveLastLocationAdcode(location.adCode);
                    switchCity(cityInfo);
                    // After this the model is Confirmed. The next loc_changed goes through
                    // ConfirmedState and not through initLocalChannel.
                    state = new ConfirmedState();
                } else {
                    logDebug(String.format("%s, initConfirmedLocalChannel, 没有匹配到省份(%s),还是使用ChannelItem.default_adcode %s",
                            tag,
                            location.toString(),
                            item.default_adcode));
                    item.localAdcode = item.default_adcode;
                }
            }
        }
    }

    /**
     * local已经确定了，缓存在本地了
     */
    public class ConfirmedState extends DistrictState {
        public final String tag = "confirmed";

        @Override
        public <T> void handleEvent(@NonNull String event, @Nullable T data) {
            super.handleEvent(event, data);
            switch (event) {
                case EVENT_RECV_LOCAL_CHANNEL:
                    // In the confirmed state, a newly received channel is renamed from the saved
                    // city, not from the current location.
                    localChannel = (ChannelItem) data;
                    if (localChannel != null) {
                        updateLocalChannelFromCache(localChannel);
                    }
                    if (locationService != null) {
                        locationService.registerLocationChangedListener(locationListener);
                    }
                    break;
                case EVENT_LOC_CHANGED:
                    STLocation now = (STLocation) data;
                    if (now != null) {
                        CityInfo oldCity = getConfirmedCity();
                        // Confirmed state should always have a city. If it does not, the assertion
                        // reports it and this event is skipped.
                        AssertUtil.assertNotNull(oldCity);
                        if (oldCity == null) {
                            break;
                        }

                        String lastLocationAdcode = getLastLocationAdcode();
                        String oldAdCode = oldCity.getAdCode();
                        // Example: confirmed code P1 and a fix at code P2 in the same province
                        // saves {old name, P2} without changing the province. Such a fix is never
                        // also cross-province, so the block below is skipped.
                        if (!StringUtils5.isEqual(now.adCode, oldAdCode)
                                && ChannelItemUtils2.isSameProvince(now.adCode, oldAdCode)) {
                            logDebug(String.format("%s, 检测到位置变更同省不同市，只更新adcode, 原%s 新%s",
                                    tag,
                                    oldCity.toSimpleString(),
                                    now.toString()));
                            CityInfo cityInfo = new CityInfo(oldCity.getName(), now.adCode);
                            switchCity(cityInfo);
                        }

                        // Listeners hear a fix only when it differs in province from both the last
                        // located adcode and the confirmed one, so repeated fixes in the same
                        // other province keep notifying while the last location stays unchanged.
                        if (!ChannelItemUtils2.isSameProvince(now.adCode, lastLocationAdcode)
                                && !ChannelItemUtils2.isSameProvince(now.adCode, oldAdCode)) {
                            notifyDistrictChanged(now);
                        }
                    }
                    break;
                case EVENT_SWITCH_MANUALLY:
                    if (data != null) {
                        CityInfo targetCity = (CityInfo) data;
                        switchDistrict(targetCity);
                    }
                    break;
            }
        }

        public final void updateLocalChannelFromCache(@NonNull ChannelItem item) {
            CityInfo cityInfo = getConfirmedCity();
            // The channel is renamed only when the confirmed city passes isValid. Otherwise the
            // item keeps its current name and adcode.
            if (cityInfo != null && cityInfo.isValid()) {
                applyCity(item, cityInfo);
                logDebug(String.format("%s, reConfirmLocalChannel, 从cache 更新本地频道名为 %s"
                        , tag
                        , item.name));
            }
        }

        /**
         * Only the adcode attached to targetCity is decided here. Every branch keeps the target's
         * name and ends in the same switchCity call.
         */
        public final void switchDistrict(@NonNull CityInfo targetCity) {
            CityInfo oldCity = getConfirmedCity();
            // 切换目标省份（省份列表返回）、当前定位（全球定位系统返回）、adcode 三者同省以targetCity为准，更新adcode为last.adcode
            // 目标省份、当前定位、adcode 三者非同省，以用户切到的省为准，更新省份名称与adcode
            if (LocalChannelPermissionHelper.hasLocationPermission()) {
                // Having location permission but no service is treated as a fault. The switch is
                // aborted without saving.
                if (locationService == null) {
                    AssertUtil.failWith("location service null");
                    return;
                }
                STLocation location = locationService.getLocation();

                if (location == null || !location.hasValidAdCode()) {
                    String msg = String.format(
                            "%s, 切换地区，有权限无定位数据, 以目标省%s会为准",
                            tag,
                            targetCity.toSimpleString());
                    logDebug(msg);
                } else {
                    if (ChannelItemUtils2.isSameProvince(location.adCode, targetCity.getAdCode())) {
                        // When this holds, the old adcode equals the location adcode, so the
                        // rebuilt city carries the current location's code.
                        if (oldCity != null && StringUtils5.isEqual(oldCity.getAdCode(),
                                location.adCode)) {
                            // 目标省份、当前定位、adcode 三者同省以targetCity为准，更新adcode为last.adcode
                            targetCity = new CityInfo(targetCity.getName(),
                                    oldCity.getAdCode());

                            String msg = String.format(
                                    "%s, 切换地区，有权限，用户切到%s同省同市, 当前位置%s，只发起刷新",
                                    tag,
                                    targetCity.toSimpleString(),
                                    location.toString());
                            logDebug(msg);
                        } else {
                            // Same province but a different city from the saved one: the current
                            // location's adcode replaces the target's.
                            targetCity = new CityInfo(targetCity.getName(), location.adCode);

                            String msg = String.format(
                                    "%s, 切换地区，有权限，用户切到%s同省, 当前位置%s，以当前位置为准",
                                    tag,
                                    targetCity.toSimpleString(),
                                    location.toString());
                            logDebug(msg);
                        }
                    } else {
                        // Another province: the target is kept as given, with its own adcode.
                        String msg = String.format(
                                "%s, 切换地区，有权限，用户切到%s跨省, 当前位置%s，以目标省会为准",
                                tag,
                                targetCity.toSimpleString(),
                                location.toString());
                        logDebug(msg);
                    }
                }
            } else {
                // Without permission, only the saved city can refine the target, and only when it
                // is in the same province.
                if (oldCity == null) {
                    String msg = String.format(
                            "%s, 切换地区，无权限，用户切到%s, 当前无缓存，以目标省会为准",
                            tag,
                            targetCity.toSimpleString());
                    logDebug(msg);
                } else if (ChannelItemUtils2.isSameProvince(oldCity.getAdCode(),
                        targetCity.getAdCode())) {
                    targetCity = new CityInfo(targetCity.getName(), oldCity.getAdCode());

                    String msg = String.format(
                            "%s, 切换地区，无权限，用户切到%s, 与缓存%s相同，继续延用缓存adcode，发起刷新",
                            tag,
                            targetCity.toSimpleString(),
                            oldCity.toSimpleString());
                    logDebug(msg);
                } else {
                    String msg = String.format(
                            "%s, 切换地区，无权限，用户切到%s, 缓存%s，以目标省会为准",
                            tag,
                            targetCity.toSimpleString(),
                            oldCity.toSimpleString());
                    logDebug(msg);
                }
            }

            // The adjusted target is saved and announced. The state stays Confirmed.
            switchCity(targetCity);
        }
    }

    /**
     * 确认目标省份
     */
    public final void applyCity(@NonNull ChannelItem info, @NonNull CityInfo targetCity) {
        // Changes the item in place. Callers that hold the same ChannelItem, such as localChannel,
        // see the new name and adcode.
        info.name = targetCity.getName();
        info.localAdcode = targetCity.getAdCode();
    }

    public final void checkDistrictChange(@Nullable ChannelItem item) {
        CityInfo oldCity = getConfirmedCity();
        if (oldCity != null) {
            // The lookup uses the province list just cached by parseResponse, and returns the
            // list's name with the confirmed adcode.
            CityInfo newCity = findDistrictByAdcode(oldCity.getAdCode());
            // No matching province means the confirmed city's channel is gone from the list. This
            // is only logged; the confirmed city is kept.
            if (newCity == null) {
                TrackerLogger2.warn("feeds", "local")
                        .msg(String.format("当前地方频道已下线%s", oldCity.toSimpleString()))
                        .log();
            } else if (!StringUtils5.isEqual(oldCity.getName(), newCity.getName())) {
                String oldName = oldCity.getName();
                // Renames the cached CityInfo object itself, which is also the confirmedCity
                // field, then saves it.
                oldCity.setName(newCity.getName());
                saveConfirmedCity(oldCity);
                if (item != null) {
                    TrackerLogger2.info("feeds", "local")
                            .msg(String.format("已确认省份名称变更并发起通知,原:%s,当前:%s", oldName, newCity.getName()))
                            .log();
                    // Posts the channel so UI subscribers can refresh its name. With no channel
                    // there is nothing to post.
                    EventBus.getDefault().post(new ChannelHolder(item));
                } else {
                    TrackerLogger2.info("feeds", "local")
                            .msg(String.format("已确认省份名称变更,原:%s,当前:%s", oldName, newCity.getName()))
                            .log();
                }
            }
        }
    }

    private void resetState() {
        confirmedCity = null;
        // Starts over as unconfirmed. Because confirmedCity is nulled here, getConfirmedCity
        // re-reads the cleared preference.
        state = new UnconfirmedState();
        if (localChannel != null) {
            // Re-delivers the held channel so UnconfirmedState sets it up again from the current
            // location or its default adcode.
            dispatch(EVENT_RECV_LOCAL_CHANNEL, localChannel);
        }
    }

    public final void notifyDistrictChanged(@NonNull STLocation location) {
        for (IDistrictChangedListener listener : districtListeners) {
            // Skips null entries defensively. Each listener is called on the thread that
            // dispatched the location event.
            if (listener != null) {
                listener.onDistrictChanged(location);
            }
        }
    }

    public final void logDebug(@NonNull String message) {
        TrackerLogger2.debug("feeds", "local")
                .msg(message)
                .log();
    }

    /**
     * Holder idiom: the JVM initialises instance once, on the first getInstance call, without
     * explicit locking.
     */
    public static final class SingletonHolder {
        public static final LocalChannelModel instance =
                new LocalChannelModel();

        private SingletonHolder() {
        }
    }
}
