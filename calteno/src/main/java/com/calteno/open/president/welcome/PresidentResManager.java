/*
 * Keeps the welcome resources for the president feature and picks the one that fits the screen.
 * The Agua switch "cxl_config_v2" turns it on or off. Turning it on creates the repository,
 * replays the config cached in shared preferences and schedules old-file cleanup. Turning it off
 * resets all state. Configs arrive on the main thread, from the boot data service or from an RPC
 * that a push message triggers after a random delay. processConfigJson parses them and refresh
 * gives the resource group to the repository. When the repository reports the group ready,
 * readyResList is rebuilt for matchResource, whose server matches are reference-counted to hold
 * back cleanup.
 */
package com.calteno.open.president.welcome;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.eason.JsonField;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.theme.OpResRepository;
import com.calteno.open.president.util.PresidentVideoUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.OutDateResCleaner;
import unnamed.PushMessage;
import unnamed.RefreshableOpResRepository;
import unnamed.ResourceInfo;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;
import unnamed.SharedPrefsProvider;
import unnamed.SplashConfig;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;
import unnamed.WelcomeRes;
import unnamed.FileUtils6;

/**
 * 主持人相关资源管理
 */
public class PresidentResManager {

    /**
     * Parsed from the Agua data. enable defaults to true, so a payload without that field keeps
     * the feature on. enablePush decides in applyConfig whether the push listener is registered.
     */
    @VisibleForTesting
    public static class ResConfig {
        @JsonField(name = "enable_dynamic_welcome_res")
        @SerializedName("enable_dynamic_welcome_res")
        public boolean enable = true;

        @JsonField(name = "enable_dynamic_welcome_res_from_biz")
        @SerializedName("enable_dynamic_welcome_res_from_biz")
        public boolean enablePush = false;
    }

    /**
     * 配置类型
     */
    public @interface ConfigType {
        // 主持人
        int PRESIDENT_RES = 4;
    }

    // 配置生效的起止时间
    public long beginTime;
    /**
     * Both are copied into every WelcomeRes built by buildReadyList. Zero means no window, and
     * matchResource checks expiry only when both are positive and end is after begin.
     */
    public long endTime;

    /** 配置版本号 */
    @VisibleForTesting
    public long version;

    /** 最近一次来自后台的配置 */
    public String latestConfigJson;

    /**
     * 是否开启功能，由 Agua 开关控制
     */
    @VisibleForTesting
    public boolean enabled;

    /** 匹配成功的数量，来自服务器的资源引用计数 */
    public int serverResRefCount;

    /**
     * 延迟清理标记
     */
    public boolean pendingCleanCache;

    /** 资源仓库，文件操作放到仓库的线程中 */
    @Nullable
    @VisibleForTesting
    public RefreshableOpResRepository repository;

    /** 配置下发请求的 Subscription */
    @Nullable
    public Disposable requestDisposable;

    /** Push 监听 */
    @Nullable
    @VisibleForTesting
    public IMessageListener pushListener;


    /**
     * Registered in the constructor for the "cxl_config_v2" key, so each Agua update reaches
     * onAguaConfigChanged.
     */
    @VisibleForTesting
    public IDataCallback<AguaInfo> aguaCallback;

    /**
     * 收到 Push 下发后的延迟调度任务
     */
    @Nullable
    public Runnable delayRequestTask;

    /** 可用列表 */
    @VisibleForTesting
    public final List<WelcomeRes> readyResList = new ArrayList<>();

    // 刷新监听
    public final OpResRepository.IRefreshListener refreshListener = new OpResRepository.IRefreshListener() {

        // The list replaces readyResList only when non-null. latestConfigJson is saved only here,
        // so the cached config is the last one whose resources finished downloading, and the next
        // startup replays that one.
        @Override
        public void onResourceReady(@NonNull OpResRepository repository, @NonNull ResourceInfo resourceInfo, boolean b, long duration) {
            List<WelcomeRes> welcomeResList = buildReadyList(resourceInfo);
            //此处必须断言此列表一定不为空
            AssertUtil.assertNotNull(welcomeResList);
            if (welcomeResList != null) {
                readyResList.clear();
                readyResList.addAll(welcomeResList);
                // 更新缓存
                if (!TextUtils.isEmpty(latestConfigJson)) {
                    saveCachedConfig(latestConfigJson);
                }
                TrackerLogger2.debug("president", "ResManager").message(String.format("onResourceReady:%s", welcomeResList)).print();
            }
        }

        @Override
        public void onCurrentWithoutResource(@NonNull OpResRepository repository) {

        }

        @Override
        public void onResourceRemoved(@NonNull OpResRepository repository, @NonNull Collection<ResourceInfo> infoCollection) {

        }
    };

    /**
     * The instance is created when this holder class is first loaded, and its constructor
     * registers the Agua listener, so there is one registration per process.
     */
    public static class SingletonHolder {
        public static PresidentResManager instance = new PresidentResManager();

        public static PresidentResManager getInstance() {
            return instance;
        }

        private SingletonHolder() {
        }

    }

    public static PresidentResManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private PresidentResManager() {
        if (aguaCallback == null) {
            aguaCallback = PresidentResManager.this::onAguaConfigChanged;
            AguaManagerImpl.getInstance().registerListener(aguaCallback, "cxl_config_v2");
        }
    }

    /**
     * A payload that fails to parse is ignored. A disabled switch tears everything down through
     * reset. An enabled one goes to applyConfig, which only toggles push when already enabled.
     */
    private void onAguaConfigChanged(AguaInfo aguaInfo) {
        ResConfig config = JsonUtils.parseObject(aguaInfo.getData(), ResConfig.class);
        if (config != null) {
            if (config.enable) {
                applyConfig(config);
            } else {
                reset();
            }
        }
    }

    /**
     * The task field is cleared after the request so that unregisterPushListener does not try to
     * cancel a task that has already run.
     */
    private void retryRequest() {
        requestConfig();
        delayRequestTask = null;
    }

    /**
     * 收到Push消息回调监听
     *
     */
    private void onPushMessage(PushMessage message) {
        // Each push cancels any pending delayed request, so a burst of pushes ends in a single
        // request. randomInterval is in seconds: 30 becomes 30000 ms before retryRequest runs.
        TrackerLogger2.debug("president", "ResManager").message("received cxl_update msg ver:" + message.version + ", delay sec:" + message.randomInterval).print();

        // 取消已有的延迟任务
        if (this.delayRequestTask != null) {
            ThreadManager.cancelTask(this.delayRequestTask);
        }

        long delay = message.randomInterval * 1000L;
        delayRequestTask = this::retryRequest;
        ThreadManager.postToDelayed(2, delayRequestTask, delay);
    }

    /**
     * 请求回调接口
     */
    private void onConfigResponse(CommonCallback.Response result) throws Throwable {
        // Cleared first so a later requestConfig is no longer blocked by the in-flight check. A
        // response without "cxl_res" is forwarded as "{}" rather than dropped.
        requestDisposable = null;
        JSONObject root = JsonUtils2.parseJsonObject(result.getData());
        JSONObject cxlJsonObj = root == null ? null : root.optJSONObject("cxl_res");
        if (cxlJsonObj == null) {
            cxlJsonObj = new JSONObject();
        }

        // 触发ready
        onConfigReceived(cxlJsonObj.toString());
    }

    /**
     * 错误回调接口
     */
    private void onConfigError(Throwable error) throws Throwable {
        // Failure only unblocks future requests; no retry is scheduled here.
        requestDisposable = null;
    }

    /**
     * Returns null when nothing was saved, which processConfigJson rejects as empty.
     */
    public final String loadCachedConfig() {
        return SharedPrefsProvider.getDefault().getString("cxl_ready_config", null);
    }

    /**
     * 资源释放了
     *
     * @param resource Resource
     */
    public void onResourceReleased(@NonNull WelcomeRes resource) {
        // Pairs with the increment in matchResource for server matches. When the count reaches
        // zero, a cleanup deferred by cleanCache runs now, provided the feature is still enabled.
        // The count is then clamped to 0, so extra releases cannot drive it negative. For example,
        // releases of hardcoded fallbacks, which were never counted, still call this method.
        serverResRefCount--;
        if (serverResRefCount <= 0) {
            if (pendingCleanCache) {
                if (enabled) {
                    TrackerLogger2.warn("president", "ResManager").message("post signal clean cache.").print();
                    // 执行刷新空列表
                    refresh(Collections.emptyList(), null);
                    // 延迟清理
                    scheduleCleanCache();
                }
                // The flag is cleared even when disabled, so a later enable does not inherit a
                // stale cleanup request.
                pendingCleanCache = false;
            }
            serverResRefCount = 0;
        }
    }

    /**
     * 刷新资源
     *
     * @param list 可能存在的列表
     */
    @SuppressLint("DefaultLocale")
    @UiThread
    public void refresh(@Nullable List<SplashConfig.VideoResource> list, @Nullable String version) {
        // list为空时清除所有缓存
        if (CollectionUtils3.isCollectionEmpty(list)) {
            // 清除所有ready记录
            repository.resetItemStates();
            // Empty path: ready states and downloads stop, the list empties, and an empty map
            // makes OutDateResCleaner drop old files. Requires a non-null repository, like the
            // rest of this method.
            repository.stopDownload();
            readyResList.clear();
            // 触发删除旧文件
            repository.refresh(Collections.emptyMap(), new OutDateResCleaner());
            // Saving "{}" makes the next startup's cached replay clear as well.
            saveCachedConfig("{}");
            TrackerLogger2.info("president", "ResManager").message("refresh, Clear ready resList when config is empty.").print();
            return;
        }

        // The version string becomes the group name and the map's only key. It is set as current
        // before refresh, and cleanOldCache later keeps only directories whose names start with
        // it.
        AssertUtil.assertTrue(!TextUtils.isEmpty(version));
        Map<String, ResourceInfo> map = new LinkedHashMap<>();
        ResourceInfo info = buildResGroup(list);
        //此处必须设置RES group
        info.name = version;
        map.put(info.name, info);
        TrackerLogger2.debug("president", "ResManager").message("Prepare refresh repository").print();
        // 设置当前资源分组
        repository.setCurrent(info.name);
        repository.refresh(map, new OutDateResCleaner());
    }

    /**
     * Registers only when no listener exists, so repeated applyConfig calls do not stack
     * listeners. The id 16 is the same one that unregisterPushListener removes.
     */
    public final void registerPushListener() {
        IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
        if (messengerService != null && pushListener == null) {
            TrackerLogger2.debug("president", "ResManager").message("register push listener.").print();
            pushListener = this::onPushMessage;
            messengerService.registerMessageReceivedListenerNoCache(16, pushListener);
        }
    }

    /**
     * 请求配置
     */
    @VisibleForTesting
    public void requestConfig() {
        if (!enabled) {
            TrackerLogger2.debug("president", "ResManager").message("request, agua disabled.").print();
            return;
        }

        // Only one request runs at a time; both callbacks clear the disposable.
        if (requestDisposable != null) {
            TrackerLogger2.debug("president", "ResManager").message("request is running.").print();
            return;
        }

        TrackerLogger2.debug("president", "ResManager").message("do request again.").print();
        // The body asks for the single config type ConfigType.PRESIDENT_RES, which is 4.
        Map<String, Object> reqData = Collections.singletonMap("configTypes", Arrays.asList(ConfigType.PRESIDENT_RES));
        RpcRequest request = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.feed.article.server.poplayer")
                .setVersion("1.0.0")
                .setContentType(ContentType.JSON)
                .setData(JsonUtils.toJsonString(reqData))
                .build();
        // The RPC runs on a new thread, but results are observed on the Android main thread, so
        // onConfigResponse reaches the @UiThread onConfigReceived on the right thread.
        requestDisposable = new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigResponse, this::onConfigError);
    }

    /**
     * 将ResourceInfo转为WelcomeRes
     *
     * @return 返回的列表
     */
    @Nullable
    public final List<WelcomeRes> buildReadyList(@NonNull ResourceInfo resourceInfo) {
        // An empty entry map yields null, which the ready listener's assertion flags.
        if (CollectionUtils3.isMapEmpty(resourceInfo.entryMap)) {
            return null;
        }

        // img_720_1080 video_720_1080
        AssertUtil.assertTrue(resourceInfo.entryMap.size() == 6);
        Map<String, WelcomeRes> welcomeResMap = new HashMap<>();
        for (Map.Entry<String, String> entry : resourceInfo.entryMap.entrySet()) {
            // A key such as "video_720_1080" splits into "video", "720" and "1080". The grouping
            // key "720_1080" then lets the image and video of one size share a WelcomeRes with
            // w=720 and h=1080.
            String[] keyItems = entry.getKey().split("_");
            String key = String.format("%s_%s", keyItems[1], keyItems[2]);
            WelcomeRes welcomeRes = welcomeResMap.get(key);
            // 按 key 创建
            if (welcomeRes == null) {
                welcomeRes = new WelcomeRes();
                welcomeResMap.put(key, welcomeRes);

                welcomeRes.w = Integer.parseInt(keyItems[1]);
                welcomeRes.h = Integer.parseInt(keyItems[2]);
                // Every entry gets the manager's current window, and its label is version as a
                // decimal string.
                welcomeRes.startTime = beginTime;
                welcomeRes.expireTime = endTime;
                welcomeRes.label = String.valueOf(version);
            }
            // 填充单个文件
            switch (keyItems[0]) {
                case "img":
                    welcomeRes.imagePath = resolvePath(resourceInfo, entry.getValue());
                    break;
                case "video":
                    welcomeRes.videoPath = resolvePath(resourceInfo, entry.getValue());
                    break;
                default:
                    AssertUtil.fail(String.format("Invalid res key:" + entry.getKey()));
                    break;
            }
        }
        // HashMap order is unspecified. It matters only for ratio ties in matchResource, where the
        // first candidate with the smallest difference wins.
        return new ArrayList<>(welcomeResMap.values());
    }

    /**
     * 通过路径换算成绝对路径
     *
     * @return 绝对路径
     */
    public final String resolvePath(@NonNull ResourceInfo info, @NonNull String relativePath) {
        // Needs a non-null repository, since the directory comes from the repository for that
        // group.
        return new File(repository.getEntryDir(info), relativePath).getAbsolutePath();
    }

    /**
     * 重置
     */
    @VisibleForTesting
    public void reset() {
        // Files on disk and the cached config in preferences are left alone. A later enable
        // through applyConfig therefore replays the cached config into a fresh repository.
        TrackerLogger2.debug("president", "ResManager").message("agua update, do reset.").print();
        if (repository != null) {
            repository.resetItemStates();
            repository.stopDownload();
        }
        repository = null;
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = null;
        enabled = false;
        readyResList.clear();
        latestConfigJson = "";
        // Clearing latestConfigJson keeps a later ready callback from re-saving the old config.
        beginTime = endTime = version = 0;
        serverResRefCount = 0;
        pendingCleanCache = false;
        unregisterPushListener();
    }

    /**
     * 保存最近一次配置到SP
     *
     * @param json 配置
     */
    @VisibleForTesting
    public void saveCachedConfig(@Nullable String json) {
        // Uses the same key that loadCachedConfig reads.
        SharedPrefsProvider.getDefault().putString("cxl_ready_config", json);
    }

    /**
     * 立即清理缓存
     */
    public void cleanCache() {
        // Does nothing while disabled. While any server match is unreleased the cleanup is only
        // flagged, and onResourceReleased repeats these two steps once the count reaches zero. For
        // example, two outstanding matches need two releases.
        if (enabled) {
            if (serverResRefCount > 0) {
                pendingCleanCache = true;
                TrackerLogger2.warn("president", "ResManager").message("signal clean cache, hold until zero ref.").print();
            } else {
                // 执行刷新空列表
                refresh(Collections.emptyList(), null);
                // 延迟清理
                scheduleCleanCache();
            }
        }
    }

    /**
     * 反注册push监听
     */
    public final void unregisterPushListener() {
        // If the messenger service is unavailable, neither the delayed task nor the listener is
        // cleared.
        IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
        if (messengerService != null) {
            if (delayRequestTask != null) {
                TrackerLogger2.debug("president", "ResManager").message("remove delay request task.").print();
                ThreadManager.cancelTask(delayRequestTask);
                delayRequestTask = null;
            }
            if (pushListener != null) {
                TrackerLogger2.debug("president", "ResManager").message("unregister push listener.").print();
                messengerService.unregisterMessageReceivedListener(16, pushListener);
                pushListener = null;
            }
        }
    }

    /**
     * 在仓库线程中清理过期缓存
     */
    public final void scheduleCleanCache() {
        // Deletion is posted to the repository's IO handler, so it runs on the repository's own
        // thread. Needs a non-null repository.
        repository.getIoHandler().post(this::cleanOldCache);
    }

    /**
     * 删除当前分组以外的过期资源
     */
    private void cleanOldCache() {
        // An empty repository, or one with no first item, deletes the whole "cxl" root. Otherwise,
        // directories not starting with the current group name are deleted, but only once that
        // group is both remote-ready and entry-map-ready; before that nothing is removed. Any
        // error ends the pass quietly.
        try {
            File cacheRoot = getCacheDir();
            if (repository.isItemsEmpty()) {
                deleteDir(cacheRoot);
            } else {
                // 获取当前分组
                ResourceInfo info = repository.getFirstItem();
                // 严格必须已经 ready 的
                if (info != null) {
                    if (info.remoteResReady && info.entryMapReady) {
                        String modelPackName = info.name;
                        File[] dirs = cacheRoot.listFiles((dir, name) -> !name.startsWith(modelPackName));
                        if (dirs != null) {
                            for (File dir : dirs) {
                                deleteDir(dir);
                            }
                        }
                    }
                } else {
                    deleteDir(cacheRoot);
                }
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * 删除文件夹
     *
     * @param dir 文件夹
     */
    public final void deleteDir(@NonNull File dir) {
        // Children are removed before the directory itself, and failures are swallowed so one bad
        // directory does not stop the caller's loop.
        try {
            TrackerLogger2.info("president", "ResManager").message("delete dir, " + dir).print();
            FileUtils6.deleteChildren(dir);
            FileUtils6.deleteFile(dir);
        } catch (Throwable e) {
            //ignore
        }
    }

    @VisibleForTesting
    public static File getCacheDir() {
        // Uses the same "cxl" name as the repository created in ensureRepository.
        return OpResRepository.getRootDir("cxl");
    }

    /**
     * 配置下发后触发
     *
     * @param json json 配置
     */
    @UiThread
    public void onConfigReceived(@Nullable String json) {
        // Ignored while disabled. latestConfigJson changes only on a successful parse and is
        // persisted later by the ready listener.
        if (!enabled) {
            return;
        }
        TrackerLogger2.info("president", "ResManager").message("received json, prepare to parse and refresh.").print();
        boolean success = processConfigJson(json);
        if (success) {
            latestConfigJson = json;
        }
    }

    /**
     * 执行json解析和处理
     *
     * @param json 配置
     * @return true or false
     */
    @UiThread
    public final boolean processConfigJson(@Nullable String json) {
        // Empty or unparsable input is rejected before any field changes.
        if (TextUtils.isEmpty(json)) {
            TrackerLogger2.error("president", "ResManager").message("json cannot be empty.").print();
            return false;
        }

        SplashConfig splashConfig = JsonUtils.parseObject(json, SplashConfig.class);
        if (splashConfig == null) {
            TrackerLogger2.error("president", "ResManager").message("process json, parse return null.").print();
            return false;
        }

        // 做一次判断
        if (splashConfig.payload != null && splashConfig.payload.resGroup != null) {
            // One invalid resource rejects the whole config, leaving the window, version and
            // repository untouched.
            for (SplashConfig.VideoResource resource : splashConfig.payload.resGroup) {
                if (!resource.isValid()) {
                    TrackerLogger2.error("president", "ResManager").message("process json, invalid config.").print();
                    return false;
                }
            }
        }

        // A missing time block resets the window to 0, which disables the expiry check in
        // matchResource.
        if (splashConfig.config != null && splashConfig.config.time != null) {
            beginTime = splashConfig.config.time.beginTime;
            endTime = splashConfig.config.time.endTime;
        } else {
            beginTime = endTime = 0;
        }

        // A non-numeric version such as "v2" leaves the field at 0, while refresh still receives
        // the raw string as the group name.
        if (!TextUtils.isEmpty(splashConfig.version)) {
            try {
                version = Long.parseLong(splashConfig.version);
            } catch (Throwable th) {
                version = 0;
            }
        } else {
            version = 0;
        }

        // A missing payload passes null, which refresh treats like an empty list and clears
        // everything.
        refresh(splashConfig.payload != null ? splashConfig.payload.resGroup : null, splashConfig.version);
        return true;
    }

    /**
     * 主持人资源的启动
     */
    public void initFromConfig() {
        // 立即尝试应用配置
        applyConfig(AguaManagerImpl.getInstance().getValue("cxl_config_v2", ResConfig.class));
    }

    /**
     * 尝试应用配置
     *
     * @param config 配置
     */
    public final void applyConfig(@NonNull ResConfig config) {
        // Only the enable case is handled here; disabling goes through reset in the Agua callback.
        // The first enable creates the repository before replaying the cached config, because
        // refresh uses it. Only then does it set enabled. Push registration is re-evaluated on
        // every call.
        if (config.enable) {
            // 首次开启，或者是从关闭开启
            if (!enabled) {
                TrackerLogger2.debug("president", "ResManager").message("app startup or agua update, do init.load cached json and resume.").print();
                ensureRepository();
                processConfigJson(loadCachedConfig());
                // 延迟清理
                scheduleCleanCache();
                enabled = true;
            }
            if (config.enablePush) {
                registerPushListener();
            } else {
                unregisterPushListener();
            }
        }
    }

    /**
     * 准备仓库
     */
    public final void ensureRepository() {
        // Created lazily once. reset nulls it, so the next enable builds a new one over the same
        // "cxl" root.
        if (repository == null) {
            repository = new RefreshableOpResRepository("cxl", refreshListener);
        }
    }

    /**
     * 构建ResourceInfo
     *
     * @param list 原始列表
     * @return 构建出来的
     */
    @SuppressLint("DefaultLocale")
    public static ResourceInfo buildResGroup(@NonNull List<SplashConfig.VideoResource> list) {
        // Each resource adds two keys. For example, 720×1080 maps "img_720_1080" to the cover URL
        // and "video_720_1080" to the video URL, with their md5 values stored under the same keys
        // in extraEntryMap. A repeated size overwrites the earlier resource.
        ResourceInfo info = new ResourceInfo();
        info.entryMap = new HashMap<>();
        info.extraEntryMap = new HashMap<>();
        for (SplashConfig.VideoResource resource : list) {
            String imageKey = String.format("%s_%d_%d", "img", resource.width, resource.height);
            info.entryMap.put(imageKey, resource.cover.imgUrl);
            info.extraEntryMap.put(imageKey, resource.cover.md5);

            String videoKey = String.format("%s_%d_%d", "video", resource.width, resource.height);
            info.entryMap.put(videoKey, resource.videoUrl);
            info.extraEntryMap.put(videoKey, resource.md5);
        }
        return info;
    }

    /**
     * 匹配结果
     *
     * @return 结果
     */
    @SuppressLint("DefaultLocale")
    @Nullable
    @UiThread
    public WelcomeRes matchResource() {
        // Picks the ready resource whose width-to-height ratio is closest to the screen's. On a
        // 1080×1920 screen r is 0.5625, so 720×1280 (difference 0) beats 1080×2340 (difference
        // about 0.10).
        WelcomeRes result = null;

        // minDiff stays at Float.MAX_VALUE when disabled or when nothing qualifies, which forces
        // the hardcoded fallback below.
        float minDiff = Float.MAX_VALUE;
        if (enabled) {
            // 获取屏幕大小和长度
            int h = DisplayUtils3.getResourcesHeight();
            float r = ((float) DisplayUtils3.getResourcesWidth() / h);

            // 当前服务器时间
            long current = TimeUtils2.getCurrentServerTime();

            TrackerLogger2.debug("president", "ResManager").message(String.format("matching, ready size:%d", readyResList.size())).print();
            for (WelcomeRes m : readyResList) {
                // Only expiry is checked, and only for a well-formed window; resources with no
                // window are always candidates.
                if (m.startTime > 0 && m.expireTime > 0 && m.expireTime > m.startTime) {
                    if (current >= m.expireTime) {
                        TrackerLogger2.warn("president", "ResManager").message(String.format("matching, skip %s because expired.", m.getRatioKey())).print();
                        continue;
                    }
                }
                float n = Math.abs(((float) m.w / m.h) - r);
                if (n < minDiff) {
                    result = m;
                    minDiff = n;
                }
            }

            // Only the best candidate's files are checked. If they are missing, the hardcoded
            // fallback is used rather than the next-best server resource.
            if (result != null && !result.isValid()) {
                TrackerLogger2.warn("president", "ResManager").message(String.format("matching, skip %s because file not exist.", result.getRatioKey())).print();
                result = null;
            }
        }

        // 用来做安全判断
        double scale = PresidentVideoUtils.getSafeScale();
        // A best difference above the safe scale is treated as no match, and the fallback from
        // WelcomeRes.fromRatio is returned uncounted.
        if (result == null || minDiff > scale) {
            result = WelcomeRes.fromRatio(scale);
            if (result != null) {
                TrackerLogger2.debug("president", "ResManager").message(String.format("match %s, from hardcode.", result.getRatioKey())).print();
            } else {
                TrackerLogger2.warn("president", "ResManager").message("no matched ratio res from hardcode").print();
            }
        } else {
            // 记录 server 资源的使用
            serverResRefCount++;
            TrackerLogger2.debug("president", "ResManager").message(String.format("match %s, from server.", result.getRatioKey())).print();
        }

        return result;
    }
}
