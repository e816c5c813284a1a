/*
 * Holds the boot splash until a boot popup config from the server is parsed and its image or video
 * is preloaded, or until a failure, a bad config or a timeout releases it. onRequestStart records
 * the block start and posts a timeout. onRequestSuccess (or the cached response after a timeout)
 * feeds parseBootResponse, which checks the config and hands it to preloadResource. The preload
 * callbacks call reportPreloadSuccess or reportPreloadFailure, which release the boot through
 * continueBootProcess, and a success then passes the config to IPopupService. bootContinued,
 * continueReason and blockingCallback are shared between continueBootProcess and showIfNeeded, so
 * the callback is released whichever of the two runs first. EventBus events and a top-activity
 * listener suspend the popup or load it again.
 */
package com.calteno.open.biz.poplayer.popup.boot;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

import com.alibaba.android.r.poplayer.view.videoview.PopLayerVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.base.service.popup.PopupStateListener;
import com.calteno.open.biz.poplayer.agua.PopLayerAguaConfig;
import com.calteno.open.biz.poplayer.base.PopLayerAdapter;
import com.calteno.open.biz.poplayer.base.PopLayerUtils;
import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.service.module.event.home.DialogEvent;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityRef;
import unnamed.AppContextHolder3;
import unnamed.AppVersionUtil;
import unnamed.ActivityUtil;
import unnamed.BootOpDataHelper;
import unnamed.BootPopupDefaults;
import unnamed.ChannelTabState;
import unnamed.ConfigItem2;
import unnamed.CollectionUtils3;
import unnamed.DownloadRequest3;
import unnamed.DownloadResult;
import unnamed.JsonUtils;
import unnamed.MonitorTargetFactory;
import unnamed.PopLayerConfig2;
import unnamed.PopupParams;
import unnamed.SharedPrefsProvider;
import unnamed.ServiceManager2;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;
import unnamed.TopActivityTracker;

/**
 * 开机弹层业务
 */
public class BootPopupHandler implements  IBootPopupHandler {

    /**
     * The instance is fixed once, when InstanceHolder is first initialized, from
     * PopLayerAguaConfig.isPopLayerEnabled(); a later change to that flag does not swap it.
     */
    @NonNull
    public static IBootPopupHandler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reason strings passed to continueBootProcess; the last one is kept in continueReason and
     * written to the log line.
     */
    public @interface ContinueBootProcessReason {
        String REQUEST_SERVER_FAILED = "request_server_failed";
        String REQUEST_NO_RESOURCE = "request_no_resource";
        String SUCCESS_RESOURCE_READY = "success_resource_ready";
        String REQUEST_RESOURCE_FAILED = "request_resource_failed";
        String PRE_REQUEST_RESOURCE_FAILED = "pre_request_resource_failed";
        String INVALID_RESOURCE_TIME = "invalid_resource_time";
        String INVALID_STYLE_TYPE = "invalid_style_type";
        String REQUEST_TIMEOUT = "request_timeout";
    }

    /**
     * Null until the first continueBootProcess call; showIfNeeded replays it for a callback that
     * arrives after the boot was already released.
     */
    @Nullable
    @ContinueBootProcessReason
    public String continueReason;

    public static class InstanceHolder {
        /**
         * When the pop layer is disabled, an anonymous implementation forwards each call to
         * BootPopupDefaults or BootOpDataHelper, passing itself, instead of running this class's
         * flow.
         */
        public static final IBootPopupHandler instance = PopLayerAguaConfig.isPopLayerEnabled() ?
                new BootPopupHandler() : new IBootPopupHandler() {
            @Override
            public boolean needProcess() {
                return BootPopupDefaults.shouldBlockBootPopup(this);
            }

            @Override
            public void onRequestStart(long delayMillis) {
                BootPopupDefaults.onDelayChanged(this,delayMillis);
            }

            @Override
            public void onRequestSuccess(@Nullable JSONObject object) {
                BootPopupDefaults.onExtraData(this,object);
            }

            @Override
            public void onRequestFailure(@NonNull Throwable throwable) {
                BootPopupDefaults.onError(this,throwable);
            }

            @Override
            public boolean shouldPopupShow(Context context) {
                return BootPopupDefaults.tryShow(this,context);
            }

            @Override
            public void showIfNeeded(@NonNull IBlockingSplashService.Callback callback, Map<String, Object> extra) {
                BootPopupDefaults.showWithCallback(this,callback, extra);
            }


            @Override
            public long getBlockingTime() {
                return BootPopupDefaults.getDelayMillis(this);
            }

            @Override
            public void triggerBootPopup4Testing() {
                BootPopupDefaults.onClose(this);
            }

            @Override
            public void checkRequestTimingOnTestPkg() {
                BootOpDataHelper.initBootOpData(this);
            }
        };
    }


    /**
     * Registering here is what lets the DialogEvent, ActivityRef and ChannelTabState subscribers
     * below receive events; onPageSwitched and the display listener unregister it later.
     */
    private BootPopupHandler() {
        EventBus.getDefault().register(this);

        // 当Activity发生切换时，处理Poplayer展示
        TopActivityTracker.addTopActivityListener(new TopActivityChangedListener() {
            @Override
            public void onTopActivityChanged(@Nullable Activity oldActivity, @Nullable Activity newActivity) {
                // A null or whitelisted new activity is ignored, and the listener stays attached
                // until the first activity that is not on the whitelist.
                List<String> whiteList = PopLayerUtils.getBootPageWhiteList();
                if (newActivity == null || whiteList.contains(newActivity.getClass().getSimpleName())) {
                    return;
                }

                onPageSwitched(newActivity.getLocalClassName());
                // 仅在Activity发生切换时移除
                TopActivityTracker.removeTopActivityListener(this);
            }
        });
    }

    /**
     * Set by showIfNeeded and cleared after onFinished(false), so each stored callback is finished
     * at most once.
     */
    public IBlockingSplashService.Callback blockingCallback;
    /**
     * Set only by onRequestTimeout; tryLoadBootCache needs it before it will read the cached
     * response.
     */
    public boolean requestTimedOut;
    /**
     * elapsedRealtime taken in scheduleTimeout; the base for blockDuration.
     */
    public long blockStartTime;
    /**
     * Stays 0 until the first continueBootProcess call, then holds the blocked time in
     * milliseconds.
     */
    public long blockDuration;

    /**
     * 是否页面切换
     */
    public boolean pageSwitched = false;

    /**
     * 是否已被应用弹层阻断
     */
    public boolean blockedByModelPopup = false;

    /**
     * 开机弹层配置
     */
    public ConfigItem2 popupConfig;

    /**
     * Contexts that are not LifecycleOwners count as resumed, so only lifecycle-aware contexts can
     * fail this check.
     */
    public static boolean isActivityResumed(Context context) {
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        }
        return true;
    }

    /**
     * 请求服务端数据抛出异常时调用
     *
     * @param throwable 异常
     */
    @Override
    public void onRequestFailure(@NonNull Throwable throwable) {
        // Releases the boot at once. The timeout posted by scheduleTimeout still fires later, and
        // because no response has been handled yet it may then parse the cached response if home
        // was created.
        continueBootProcess(ContinueBootProcessReason.REQUEST_SERVER_FAILED);
    }

    /**
     * 开机弹层阻塞时间，单位为毫秒
     */
    @Override
    public long getBlockingTime() {
        // Returns 0 if the boot has not been released yet.
        return blockDuration;
    }

    /**
     * Only the first call measures the block, e.g. blockStartTime 1000 and now 1350 gives
     * blockDuration 350. Later calls keep that value but overwrite continueReason and finish any
     * callback stored since the last call.
     */
    public final void continueBootProcess(@ContinueBootProcessReason String reason) {
        if (!bootContinued) {
            blockDuration = SystemClock.elapsedRealtime() - blockStartTime;
            PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), "continueBootingProcess " + reason + ",mBlockTime = " + blockDuration);
        }
        bootContinued = true;
        continueReason = reason;

        if (blockingCallback != null) {
            blockingCallback.onFinished(false);
            blockingCallback = null;
        }
    }

    /**
     * Looked up on each call rather than cached.
     */
    public final IPopupService getPopupService() {
        return ServiceManager2.getService(IPopupService.class);
    }

    /**
     * Uses the same codes as the switch in preloadResource: "2" gives "image", "4" gives "video",
     * and anything else gives "".
     */
    @NonNull
    public final String getPoplayerTypeName(@PopLayerAdapter.PoplayerViewType String type) {
        if ("2".equals(type)) {
            return "image";
        }
        if ("4".equals(type)) {
            return "video";
        }
        return "";
    }

    /**
     * Called from both onHomeCreated and onRequestTimeout, so whichever of the two runs second
     * triggers the cache read. An empty stored string is skipped.
     */
    public final void tryLoadBootCache() {
        if (!PopLayerAguaConfig.isPopLayerCacheEnabled()) {
            return;
        }
        if (homeCreated && requestTimedOut) {
            String responseString = SharedPrefsProvider.getPreferencesByName("boot_poplayer").getString("boot_response", "");
            if (!TextUtils.isEmpty(responseString)) {
                PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), "hit BootPopup cache");
                // parseBootResponse ignores this if a server response was already handled, and
                // ignores any later server response once this one is handled.
                parseBootResponse(responseString);
            }
        }
    }

    /**
     * Set by the ActivityRef event; needed together with requestTimedOut to read the cache.
     */
    public boolean homeCreated;

    /**
     * Once true, needProcess returns false and showIfNeeded replays continueReason instead of
     * waiting.
     */
    public boolean bootContinued = false;




    private void onRequestTimeout() {
        // The flag must be set before tryLoadBootCache, which checks it. Preloads finish in
        // callbacks, so the continue below can run before a cache-driven success report and then
        // fixes blockDuration with REQUEST_TIMEOUT.
        requestTimedOut = true;
        tryLoadBootCache();
        continueBootProcess(ContinueBootProcessReason.REQUEST_TIMEOUT);

    }



    /**
     * Marks the page as switched so that reportPreloadSuccess no longer shows the popup.
     * Unregistering also stops DialogEvent from starting new preloads. A config without a bizType
     * is not removed from the popup service.
     */
    public final void onPageSwitched(@NonNull String pageName) {
        pageSwitched = true;
        EventBus.getDefault().unregister(this);
        String bizType = this.popupConfig == null ? null : this.popupConfig.getBizType();
        if (!TextUtils.isEmpty(bizType)) {
            IPopupService service = getPopupService();
            service.removePoplayer(new PopRequest(bizType, this.popupConfig.getId(), "suspended"));
            PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), "boot-popup: page switched and remove poplayer config, pagename: " + pageName);
        }
    }

    /**
     * 解析服务端请求返回的开机弹层内容
     *
     * @param responseString 服务端响应字符串
     */
    public final void parseBootResponse(@Nullable String responseString) {
        // Only the first response, from the server or from the cache, is processed. Later ones
        // return here even if the first one was rejected.
        if (responseHandled) {
            return;
        }
        responseHandled = true;

        // An empty string, or a parse that yields null, releases the boot with REQUEST_NO_RESOURCE
        // and leaves popupConfig unset.
        final ConfigItem2 configItem = StringUtils5.isNotEmpty(responseString) ?
                JsonUtils.parseObject(responseString, ConfigItem2.class) : null;
        if (configItem == null) {
            continueBootProcess(ContinueBootProcessReason.REQUEST_NO_RESOURCE);
            return;
        }
        // 校验投放时间是否有效
        ConfigItem2.ItemConfig.TimeRange timeRange = configItem.getConfig() == null ?
                null : configItem.getConfig().getTime();
        // The window is checked only when both bounds are present, and both bounds are inclusive:
        // with begin 100 and end 200, a time of 200 passes and 201 fails.
        if (timeRange != null && timeRange.getBeginTime() != null && timeRange.getEndTime() != null) {
            final long currentTime = TimeUtils2.getCurrentServerTime();
            if (currentTime > timeRange.getEndTime() || currentTime < timeRange.getBeginTime()) {
                continueBootProcess(ContinueBootProcessReason.INVALID_RESOURCE_TIME);
                return;
            }
        }

        // Stored only after validation; onAppModelPopup and triggerBootPopup4Testing preload this
        // stored config again.
        this.popupConfig = configItem;
        PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), "request server success: " + configItem.getId());

        // A test package still preloads and reports, but reportPreloadSuccess skips showing the
        // popup.
        final boolean isTestPkg = AppVersionUtil.isTestPackage();
        preloadResource(configItem, isTestPkg);
    }

    public boolean responseHandled;

    @Override
    public boolean needProcess() {
        return !bootContinued;
    }

    @Override
    public void onRequestSuccess(@Nullable JSONObject extra) {
        // Only the "boot_poplayer" sub-object is used. If it or extra is missing, response is null
        // and the boot is released with REQUEST_NO_RESOURCE.
        JSONObject json = extra == null ? null : extra.optJSONObject("boot_poplayer");
        String response = json != null ? json.toString() : null;
        parseBootResponse(response);
        // Saved after parsing whatever the outcome, so the cache holds the latest server payload
        // even when it was rejected; a cached load checks the time range again.
        SharedPrefsProvider.getPreferencesByName("boot_poplayer").putString("boot_response", response);
    }

    /**
     * 预加载资源失败处理
     *
     * @param cost      耗时
     * @param styleType 弹层类型
     * @param url       资源地址
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public final void reportPreloadFailure(long cost,
                                      @PopLayerAdapter.PoplayerViewType String styleType,
                                      @NonNull String url,
                                      int errorCode,
                                      @Nullable String errorMsg) {

        // The boot is released before logging and monitoring, so a failed resource never keeps the
        // splash waiting.
        continueBootProcess(ContinueBootProcessReason.REQUEST_RESOURCE_FAILED);
        String poplayerType = getPoplayerTypeName(styleType);
        PopLayerUtils.logError(BootPopupHandler.class.getSimpleName(), String.format("load %s, failed: %s, errorCode: %s, cost = %s",
                poplayerType, url, errorCode, cost));

        // Uses the same monitor key as reportPreloadSuccess, which sends error_code "0"; failures
        // carry the real code or -1.
        MonitorTarget target = MonitorTargetFactory.create("boot_alert", "preload_resource")
                .put("type", poplayerType)
                .put("url", url)
                .put("error_code", String.valueOf(errorCode))
                .put("error_msg", errorMsg == null ? "" : errorMsg)
                .putLong("cost_time", cost)
                .build();
        Seer.getMonitorTracker().monitor(target);
    }

    @Nullable
    public static String getResourceUrl(@NonNull ConfigItem2 config) {
        if (config.getPayload() != null && !CollectionUtils3.isEmpty(config.getPayload().getImages())) {
            PopLayerConfig2.ImageItem2 imageItem = config.getPayload().getImages().get(0);
            return imageItem != null ? imageItem.getUrl() : null;
        }
        return null;
    }

    @Nullable
    public static  PopLayerConfig2.VideoItem2 getVideoResource(@NonNull ConfigItem2 config) {
        if (config.getPayload() != null && !CollectionUtils3.isEmpty(config.getPayload().getVideos())) {
            return config.getPayload().getVideos().get(0);
        }
        return null;
    }

    /**
     * 预加载资源异常处理
     *
     * @param cost      耗时
     * @param styleType 弹层类型
     * @param url       资源地址
     * @param errorMsg  错误信息
     */
    public final void reportPreloadError(long cost,
                                    @PopLayerAdapter.PoplayerViewType String styleType,
                                    @NonNull String url,
                                    @Nullable String errorMsg) {
        // Glide failures have no error code, so -1 marks them in the monitor record.
        reportPreloadFailure(cost, styleType, url, -1, errorMsg);
    }

    /**
     * 预加载资源成功处理
     *
     * @param config    弹层配置
     * @param isTestPkg 为 true 时不展示弹层
     * @param url       资源地址
     * @param cost      耗时
     * @param isCached  是否使用缓存
     */
    public final void reportPreloadSuccess(@NonNull ConfigItem2 config,
                                      boolean isTestPkg,
                                      String url,
                                      long cost,
                                      boolean isCached) {

        // The boot is released with SUCCESS_RESOURCE_READY before the display checks, so a
        // switched page or a test package still ends the block.
        continueBootProcess(ContinueBootProcessReason.SUCCESS_RESOURCE_READY);

        String styleType = String.valueOf(config.getStyleType());
        String poplayerType = getPoplayerTypeName(styleType);
        PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(),
                String.format("load %s success: %s ,cost = %s ,isCached = %s", poplayerType, url, cost, isCached));
        MonitorTarget target = MonitorTargetFactory.create("boot_alert", "preload_resource")
                .put("type", poplayerType)
                .put("url", url)
                .put("error_code", "0")
                .put("is_cached", String.valueOf(isCached))
                .putLong("cost_time", cost)
                .build();
        Seer.getMonitorTracker().monitor(target);

        // The preload is still logged and monitored, but the popup is not shown.
        if (pageSwitched || isTestPkg) {
            return;
        }
        IPopupService popupService = ServiceManager2.getService(IPopupService.class);
        PopupParams popupParams = new PopupParams();
        popupParams.setConfigItems(Collections.singletonList(config));
        // The reference can hold null if no activity is tracked at this moment.
        popupParams.setActivity(new WeakReference<>(TopActivityTracker.getCurrentActivity()));
        popupService.popup(popupParams);
        // The listener reacts only when the config whose key matches this one becomes visible. It
        // then stops the EventBus events, so DialogEvent no longer starts a preload, and removes
        // itself. Hide events and other configs are ignored.
        popupService.addStateListener(new PopupStateListener() {
            @Override
            public void onDisplayStateChanged(boolean isDisplay, @NonNull View view, @Nullable ConfigItem2 configItem) {
                ConfigItem2 itemConfig = config;
                if (TextUtils.equals(PopLayerUtils.getConfigKey(configItem), PopLayerUtils.getConfigKey(itemConfig)) && isDisplay) {
                    if (EventBus.getDefault().isRegistered(BootPopupHandler.this)) {
                        EventBus.getDefault().unregister(BootPopupHandler.this);
                    }
                    popupService.removeStateListener(this);
                }
            }
        });
    }

    @Override
    public boolean shouldPopupShow(Context context) {
        boolean activityResumed = isActivityResumed(context);
        boolean hasVisibleDialogFragment = ActivityUtil.hasVisibleDialogFragment(context);
        PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(),
                "shouldPopupShow activityResumed: " + activityResumed +
                        " hasVisibleDialogFragment: " + hasVisibleDialogFragment +
                        " mBlockedByModelPopup: " + blockedByModelPopup);
        // All three conditions are needed: no app popup is blocking, the context is resumed, and
        // no dialog fragment is visible.
        return !blockedByModelPopup &&
                activityResumed &&
                !hasVisibleDialogFragment;
    }

    @Override
    public void showIfNeeded(@NonNull IBlockingSplashService.Callback callback,
                             @Nullable Map<String, Object> extra) {
        // If the boot is still blocked, the callback waits for a later continueBootProcess.
        // Otherwise the stored reason is replayed so the callback finishes now, and blockDuration
        // is not measured again.
        blockingCallback = callback;
        if (bootContinued && StringUtils5.isNotEmpty(continueReason)) {
            continueBootProcess(continueReason);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppModelPopup(DialogEvent event) {
        // state 0: 应用弹层展示；state 1: 应用弹层关闭后重新加载开机弹层
        blockedByModelPopup = event.getState() == 0;
        PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), String.format(
                "boot-popup onAppModelPopup! blockedByModelPopup: %s", blockedByModelPopup));
        if (event.getState() == 1 && popupConfig != null) {
            preloadResource(popupConfig, AppVersionUtil.isTestPackage());
        }
    }

    @Subscribe
    public void onHomeCreated(ActivityRef activityRef) {
        homeCreated = true;
        tryLoadBootCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabSwitch(ChannelTabState tabState) {
        // Tab ids -1 and 0 are not treated as a switch; for example tabId 3 suspends the popup.
        if (tabState.tabId != -1 && tabState.tabId != 0) {
            onPageSwitched("tab_id: " + tabState.tabId + " cid_id: " + tabState.channelId);
        }
    }

    @Override
    public void onRequestStart(long requestDelay) {
        // requestDelay is both the timeout delay and the start of the blocking window.
        scheduleTimeout(requestDelay);
    }

    public void scheduleTimeout(long requestDelay) {
        blockStartTime = SystemClock.elapsedRealtime();
        // Nothing here cancels the posted task, so onRequestTimeout also runs after a successful
        // request and sets REQUEST_TIMEOUT as the latest continueReason.
        ThreadManager.postToDelayed(2, this::onRequestTimeout, requestDelay);
    }

    /**
     * 仅供 弹层测试功能 使用
     */
    @Override
    public void triggerBootPopup4Testing() {
        // Runs only in debug builds and only after a config has been stored. It clears both
        // blocking flags and passes false for isTestPkg so that the popup can be shown.
        if (!AppContextHolder3.isDebug()) {
            return;
        }
        if (popupConfig == null) {
            return;
        }
        blockedByModelPopup = false;
        pageSwitched = false;
        preloadResource(popupConfig, false);
    }


    public final void preloadImage(@NonNull ConfigItem2 config, boolean isTestPkg) {
        // A missing image URL releases the boot with PRE_REQUEST_RESOURCE_FAILED without any
        // download.
        String url = getResourceUrl(config);
        if (TextUtils.isEmpty(url)) {
            continueBootProcess(ContinueBootProcessReason.PRE_REQUEST_RESOURCE_FAILED);
            return;
        }
        PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), "preload resource");

        final long startTime = SystemClock.elapsedRealtime();
        // Downloads to Glide's disk cache as a File, with immediate priority and the memory cache
        // skipped, so the popup can later load the image from disk.
        Glide.with(AppContextHolder3.getAppContext())
                .as(File.class)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.IMMEDIATE)
                .skipMemoryCache(true)
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                @NonNull Target<File> target,
                                                boolean isFirstResource) {
                        reportPreloadError(SystemClock.elapsedRealtime() - startTime,
                                "2", url, Log.getStackTraceString(e));
                        // Returning false leaves Glide's default failure handling in place after
                        // the report.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource,
                                                   Object model,
                                                   Target<File> target,
                                                   @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        reportPreloadSuccess(
                                config, isTestPkg, url, SystemClock.elapsedRealtime() - startTime, dataSource != DataSource.REMOTE);
                        return false;
                    }
                }).preload();
    }

    public final void preloadVideo(@NonNull ConfigItem2 config, boolean isTestPkg) {

        // A missing video item or URL releases the boot with PRE_REQUEST_RESOURCE_FAILED.
        PopLayerConfig2.VideoItem2 videoItem = getVideoResource(config);
        String url = videoItem == null ? null : videoItem.getUrl();
        if (TextUtils.isEmpty(url)) {
            continueBootProcess(ContinueBootProcessReason.PRE_REQUEST_RESOURCE_FAILED);
            return;
        }
        PopLayerUtils.logInfo(BootPopupHandler.class.getSimpleName(), "preload resource");

        final long startTime = SystemClock.elapsedRealtime();
        PopLayerVideoView.Companion.downloadVideo(videoItem, new IDownloadCallback() {
            @Override
            public void onDownloadSuccess(@NonNull DownloadRequest3 request,
                                          @NonNull DownloadResult result) {
                // The isCached flag sent to the monitor here is request.isFinished().
                reportPreloadSuccess(config, isTestPkg, url,
                        SystemClock.elapsedRealtime() - startTime, request.isFinished());
            }

            @Override
            public void onDownloadFail(@NonNull DownloadRequest3 request,
                                       @NonNull DownloadException e) {
                reportPreloadFailure(
                        SystemClock.elapsedRealtime() - startTime,
                        "4", url,
                        e.getErrorCode() == null ? DownloadError.UN_KNOWN_FAIL.getErrorCode() : e.getErrorCode(),
                        Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Each path ends in continueBootProcess: a null style type at once, "2" and "4" through the
     * preload callbacks, and any other type with INVALID_STYLE_TYPE.
     */
    public final void preloadResource(@NonNull ConfigItem2 config, boolean isTestPkg) {
        Integer styleType = config.getStyleType();
        if (styleType == null) {
            continueBootProcess(ContinueBootProcessReason.PRE_REQUEST_RESOURCE_FAILED);
            return;
        }

        switch (styleType.toString()) {
            case "2":
                preloadImage(config, isTestPkg);
                break;
            case "4":
                preloadVideo(config, isTestPkg);
                break;
            default:
                continueBootProcess(ContinueBootProcessReason.INVALID_STYLE_TYPE);
                break;
        }
    }

    @Override
    public void checkRequestTimingOnTestPkg() {
        // Delegates to BootOpDataHelper with this handler, as the disabled implementation does.
        BootOpDataHelper.initBootOpData(this);
    }

}
