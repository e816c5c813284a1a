/*
 * Decides during app boot whether a splash ad can be shown, and releases the blocked boot callback
 * once that is settled. onRequestStart arms a timeout timer. The server response, a failure or the
 * timer then feeds fresh or cached JSON into parseSplashConfig, which either ends the wait with a
 * reason or fills splashAd. On the fresh-response path, preloadImage downloads the ad image
 * through Glide, and its listener ends the wait. continueBootingProcess records the blocking time
 * and the reason and hands the pending callback onFinished(false). showIfNeeded stores the
 * callback, or replays the reason if the decision came first; all of this state lives in the
 * shared singleton's fields.
 */
package com.calteno.open.ad.splash;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.annotation.utils.CollectionUtils;
import com.calteno.open.service.module.services.boot.IBootOpDataService;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AbstractSplashService;
import unnamed.AppContextHolder3;
import unnamed.BootOpDataHelper;
import unnamed.ImageLoadListener2;
import unnamed.JsonUtils;
import unnamed.MonitorTargetFactory;
import io.reactivex.rxjava3.core.Observable;
import unnamed.SplashAdHelper;
import unnamed.SplashLogger;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;

public class SplashAdManagerV2 extends AbstractSplashService implements IBootOpDataService {

    /**
     * Set true by the first continueBootingProcess call and never reset here; continueReason is
     * overwritten by every later call, so it holds the latest reason.
     */
    public boolean bootContinued = false;
    public @Nullable String continueReason;

    /**
     * Stored by showIfNeeded and taken and cleared by continueBootingProcess, both under the
     * instance lock.
     */
    @Nullable public IBlockingSplashService.Callback callback;
    /**
     * Captured by onRequestStart; blockingTime is the gap between it and the first
     * continueBootingProcess call.
     */
    public long requestStartTime;
    public long blockingTime;

    @Nullable public SplashAd splashAd;
    @Nullable public SplashAdInfo.SplashAdConfig splashConfig;
    /**
     * False from onRequestStart until a success or failure arrives (when not downgraded);
     * onRequestTimeout branches on it.
     */
    public boolean requestCompleted;

    /**
     * The only instance is SingletonHolder.INSTANCE.
     */
    private SplashAdManagerV2() {
        //禁止外部构造
    }

    /**
     * 获取闪屏管理器
     *
     * @return 闪屏管理器
     */
    @NonNull
    public static SplashAdManagerV2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 接口请求开始
     *
     * @param timeoutMillis 超时时间,毫秒
     */
    @Override
    public void onRequestStart(long timeoutMillis) {
        // Reset before the downgrade check; on the downgraded path no timer is armed, so this
        // method ends nothing itself.
        requestCompleted = false;
        requestStartTime = SystemClock.elapsedRealtime();
        //直接走降级，不需要请求接口
        if (SplashAdHelper.isSplashDowngraded()) {
            return;
        }

        SplashLogger.logAdError("使用新版本逻辑，从iFlow中获取闪屏广告数据,onRequestStart timeoutMillis = " + timeoutMillis);
        // The timer fires after timeoutMillis whether or not a response has arrived;
        // onRequestTimeout decides what that means from requestCompleted.
        Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
            .subscribe(this::onRequestTimeout,this::onRequestError);
    }

    /**
     * 接口请求成功
     * <pre>
     *     保存闪屏广告数据，然后解析及预加载图片
     * </pre>
     *
     * @param resp 接口返回数据
     */
    @Override
    public void onRequestSuccess(@Nullable JSONObject resp) {
        //直接走降级，不需要请求接口
        if (SplashAdHelper.isSplashDowngraded()) {
            return;
        }

        // Set before parsing so a later timer tick takes the LOAD_TIMEOUT branch instead of
        // reloading the cache.
        requestCompleted = true;
        JSONArray splashAdArray =
            null == resp ? null : resp.optJSONArray("splash_page");

        // Only the first element of splash_page is used; a missing or empty array gives null.
        JSONObject splashAdObject =
            null == splashAdArray || splashAdArray.length() <= 0
                ? null : splashAdArray.optJSONObject(0);
        SplashLogger.logAdError("onRequestSuccess, splashAdObject = " + splashAdObject);
        // The raw object is saved before any validation, so a later failure or timeout can rebuild
        // it through loadCachedData with fromCache set.
        SplashAdHelper.saveSplashAdData(
            (splashAdObject == null ? null : splashAdObject.toString()));

        parseSplashConfig(splashAdObject, false);
        // Called even when parseSplashConfig ended early, using whatever splashAd currently holds.
        preloadImage(splashAd);
    }

    /**
     * 接口请求失败,尝试读取缓存
     *
     * @param throwable 请求失败的错误信息
     */
    @Override
    public void onRequestFailure(Throwable throwable) {
        //直接走降级，不需要请求接口
        if (SplashAdHelper.isSplashDowngraded()) {
            return;
        }
        // Unlike the success path, no image is preloaded here; loadCachedData parses the cache and
        // then ends the wait.
        requestCompleted = true;
        SplashLogger.logAd("接口请求失败,从SP中读取闪屏广告数据 : " + Log.getStackTraceString(throwable));
        loadCachedData();
    }

    /**
     * 预加载闪屏图片资源
     *
     * @param splashAd 闪屏广告数据
     */
    public final void preloadImage(@Nullable SplashAd splashAd) {
        // The best-matching image's filePath serves as the download URL; no ad or no image gives
        // null.
        SplashAd.Image bestImage = SplashAdHelper.getBestMatchImage(splashAd);
        String imageUrl = bestImage == null ? null : bestImage.filePath;
        SplashLogger.logAdError("preloadImage imageUrl =" + imageUrl);

        if (StringUtils5.isEmpty(imageUrl)) {
            // With no URL there is nothing to download, so the boot wait ends at once.
            continueBootingProcess(ContinueBootProcessReason.PRE_REQUEST_RESOURCE_FAILED);
        } else {
            final long startTime = SystemClock.elapsedRealtime();
            final String url = imageUrl;

            // Downloads the image to a File with DATA disk caching and skips the memory cache;
            // preload() only warms the disk cache and displays nothing.
            Glide.with(AppContextHolder3.getContext())
                .as(File.class)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.IMMEDIATE)
                .skipMemoryCache(true)
                .load(imageUrl)
                .addListener(new ImageLoadListener2<>(MonitorTargetFactory.create("splash_page", "preload_resource")))
                .addListener(new RequestListener<File>() {
                    // Both callbacks end the boot wait; returning false lets Glide go on to its
                    // normal target handling.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                        boolean isFirstResource) {
                        //图片下载失败
                        onImageLoadFailed(SplashAdManagerV2.this,
                            SystemClock.elapsedRealtime() - startTime,
                            url, Log.getStackTraceString(e));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target,
                        DataSource dataSource, boolean isFirstResource) {
                        //缓存成功
                        onImageLoadSuccess(SplashAdManagerV2.this,
                            SystemClock.elapsedRealtime() - startTime,
                            url, dataSource != DataSource.REMOTE);
                        // The isCached argument is true for any data source other than REMOTE,
                        // such as the disk cache.
                        return false;
                    }
                })
                .preload();
        }
    }

    /**
     * 从SP中读取缓存
     */
    @SuppressWarnings("ConstantConditions")
    public final void loadCachedData() {
        // Reads the string saved by onRequestSuccess.
        String strSplashAd = SplashAdHelper.getSplashAdData();
        JSONObject splashAdObject = null;
        try {
            splashAdObject = StringUtils5.isNotEmpty(strSplashAd) ? new JSONObject(strSplashAd) : null;
        } catch (Throwable e) {
            // A parse error is reported and splashAdObject stays null, so parseSplashConfig ends
            // with NO_SPLASH_AD_DATA.
            AssertUtil.reportFatal(e);
        }
        parseSplashConfig(splashAdObject, true);
        // Runs even if parseSplashConfig already ended with a specific reason; blockingTime keeps
        // the first call's value, while continueReason becomes GET_DATA_FROM_SP.
        continueBootingProcess(ContinueBootProcessReason.GET_DATA_FROM_SP);
    }

    /**
     * 解析闪屏配置
     *
     * @param jsonSplashAd 闪屏广告数据
     */
    public final void parseSplashConfig(@Nullable JSONObject jsonSplashAd, boolean fromCache) {
        if (null == jsonSplashAd) {
            //没有闪屏数据
            continueBootingProcess(ContinueBootProcessReason.NO_SPLASH_AD_DATA);
            return;
        }

        // A missing global_config key yields an empty string for the parser.
        splashConfig = JsonUtils.fromJson(jsonSplashAd.optString("global_config", ""),
            SplashAdInfo.SplashAdConfig.class);

        // Cache-only checks: a null cmgAdResourceList counts as expired data, and the ad SDK is
        // forced off by setting sdkEnable to "0".
        if (fromCache && splashConfig != null) {
            //校验缓存数据有效性
            if (splashConfig.cmgAdResourceList == null) {
                //缓存数据已过期
                continueBootingProcess(ContinueBootProcessReason.SPLASH_AD_DATA_EXPIRED);
                return;
            }
            if (SplashAdInfo.SplashAdConfig.isSdkEnabled(splashConfig)) {
                //来自缓存时关闭广告SDK
                splashConfig.sdkEnable = "0";
            }
        }

        if (splashConfig == null) {
            //没有闪屏数据
            continueBootingProcess(ContinueBootProcessReason.NO_SPLASH_AD_DATA);
            return;
        }
        JSONObject timeConfig = jsonSplashAd.optJSONObject("time_configs");
        // Without time_configs both bounds are 0, so any positive server time fails. Both ends are
        // inclusive: with start 100 and end 200, now 150 or 200 passes, and 201 fails.
        long startTime = timeConfig == null ? 0 : timeConfig.optLong("start_time");
        long endTime = timeConfig == null ? 0 : timeConfig.optLong("end_time");
        long now = TimeUtils2.getCurrentServerTime();
        boolean validSplashTime = now >= startTime && now <= endTime;
        if (!validSplashTime) {
            //invalid splash time
            continueBootingProcess(ContinueBootProcessReason.INVALID_TIME);
            return;
        }

        //校验显示频率
        if (!SplashAdHelper.shouldShowSplash(splashConfig)) {
            continueBootingProcess(ContinueBootProcessReason.INVALID_SHOW_INTERVAL);
            // splashConfig stays assigned even after a failed check, so isSplashEnabled and
            // getAdResources still read it. After all checks pass, skin_config is parsed into
            // splashAd; a failed check leaves splashAd unchanged.
            return;
        }

        //seems ok
        splashAd = JsonUtils.fromJson(jsonSplashAd.optString("skin_config", ""),
            SplashAd.class);
    }

    /**
     * May run many times from the timer, cache and image paths. Only the first call computes
     * blockingTime, and each call takes and clears any stored callback.
     */
    public final void continueBootingProcess(@ContinueBootProcessReason String reason) {
        IBlockingSplashService.Callback pending;
        synchronized (this) {
            if (!bootContinued) {
                // Example: with requestStartTime 1000 and a first call at 2500, blockingTime is
                // 1500 ms.
                blockingTime = SystemClock.elapsedRealtime() - requestStartTime;
                SplashLogger.logAdError("continueBootingProcess " + reason + ",mBlockTime = " + blockingTime);
            }
            bootContinued = true;
            continueReason = reason;
            // Cleared when taken so the callback gets onFinished at most once.
            pending = callback;
            callback = null;
        }
        if (null != pending) {
            // Invoked outside the lock, so the callback's own work does not hold the manager's
            // monitor.
            pending.onFinished(false);
        }
    }

    @StringDef({
        ContinueBootProcessReason.INVALID_SHOW_INTERVAL,
        ContinueBootProcessReason.INVALID_TIME,
        ContinueBootProcessReason.NO_SPLASH_AD_DATA,
        ContinueBootProcessReason.PRE_REQUEST_RESOURCE_FAILED,
        ContinueBootProcessReason.REQUEST_RESOURCE_FAILED,
        ContinueBootProcessReason.ERROR,
        ContinueBootProcessReason.REQUEST_SERVER_FAILED,
        ContinueBootProcessReason.SUCCESS_RESOURCE_READY,
        ContinueBootProcessReason.GET_DATA_FROM_SP,
        ContinueBootProcessReason.LOAD_TIMEOUT,
        ContinueBootProcessReason.SPLASH_AD_DATA_EXPIRED,
    })
    public @interface ContinueBootProcessReason {
        String ERROR = "error";
        String REQUEST_SERVER_FAILED = "request_server_failed";

        /** 没有闪屏广告数据 */
        String NO_SPLASH_AD_DATA = "no_splash_ad_data";
        /** 不在闪屏时间段内 */
        String INVALID_TIME = "invalid_time";
        /** 不满足闪屏频率要求 */
        String INVALID_SHOW_INTERVAL = "invalid_show_interval";
        /** 预请求资源图片失败 */
        String PRE_REQUEST_RESOURCE_FAILED = "pre_request_resource_failed";
        /** 从SP中获取数据 */
        String GET_DATA_FROM_SP = "get_data_from_sp";
        /** 请求接口超时 */
        String LOAD_TIMEOUT = "load_timeout";
        /** 缓存数据已过期 */
        String SPLASH_AD_DATA_EXPIRED = "splash_ad_data_expired";

        // These two are passed by the Glide failure and success paths in this class.
        String REQUEST_RESOURCE_FAILED = "request_resource_failed";
        String SUCCESS_RESOURCE_READY = "success_resource_ready";
    }

    @Override
    public @Nullable ArrayList<SplashAdInfo.CmgAdResource> getAdResources() {
        // An empty resource list is reported as null, the same as no config.
        return splashConfig != null
            && !CollectionUtils.isEmpty(splashConfig.cmgAdResourceList)
            ? splashConfig.cmgAdResourceList : null;
    }

    @Override
    public int getSplashType() {
        // Returns the configured ad SDK timeout, or 2000 when there is no config or the value is 0
        // or less.
        return splashConfig != null && splashConfig.getAdSdkTimeout() > 0
            ? splashConfig.getAdSdkTimeout() : 2000;
    }

    @Override
    public @Nullable SplashAd getSplashAd() {
        return splashAd;
    }

    @Override
    public boolean isSplashEnabled() {
        return SplashAdInfo.SplashAdConfig.isSdkEnabled(splashConfig);
    }

    @Override
    public long getBlockingTime() {
        return blockingTime;
    }

    /**
     * 接口请求计时到期
     */
    private void onRequestTimeout(Long aLong) throws Throwable {
        // If the response already arrived, the wait ends with LOAD_TIMEOUT even though an image
        // download may still be running; otherwise the cached data is used.
        if (requestCompleted) {
            // 接口请求超时
            continueBootingProcess(ContinueBootProcessReason.LOAD_TIMEOUT);
        } else {
            // 接口请求超时，从SP中读取闪屏广告数据
            SplashLogger.logAdError("接口请求超时，从SP中读取闪屏广告数据");
            loadCachedData();
        }
    }

    /**
     * A timer error ends the wait with ERROR.
     */
    private void onRequestError(Throwable throwable) throws Throwable {
        continueBootingProcess(ContinueBootProcessReason.ERROR);
    }

    public static class SingletonHolder {
        public static final SplashAdManagerV2 INSTANCE = new SplashAdManagerV2();

        private SingletonHolder() {}

        public static SplashAdManagerV2 getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void checkRequestTimingOnTestPkg() {
        // Passes this manager to BootOpDataHelper.initBootOpData.
        BootOpDataHelper.initBootOpData(this);
    }

    @Override
    public boolean needProcess() {
        // consumeFirstCall() is evaluated first on every call. The result is then true while no
        // decision has been made, or after one when the SDK is enabled or an ad is present.
        return consumeFirstCall() && (!bootContinued || (isSplashEnabled() || SplashAdHelper.hasSplashAd(splashAd)));
    }

    @Override
    public void showIfNeeded(@NonNull IBlockingSplashService.Callback callback, @Nullable Map<String, Object> extras) {
        String reason;
        // The callback is stored under the same lock continueBootingProcess uses, so either that
        // call takes it or this one sees bootContinued.
        synchronized (this) {
            this.callback = callback;
            reason = bootContinued ? continueReason : null;
        }
        // If the decision came first, the stored reason is replayed so the callback fires now;
        // otherwise it waits for a later continueBootingProcess.
        if (StringUtils5.isNotEmpty(reason)) {
            continueBootingProcess(reason);
        }
    }

    @Override
    public void initialize() {
        //nothing to do
    }

    /**
     * Static bridges used by the anonymous Glide listener.
     */
    public static void onImageLoadFailed(SplashAdManagerV2 adManagerV2, long elapsed, String url, String stackTrace) {
        adManagerV2.logImageLoadFailure(elapsed, url, stackTrace);
    }

    public static void onImageLoadSuccess(SplashAdManagerV2 adManagerV2, long elapsed, String url, boolean isCached) {
        adManagerV2.logImageLoadSuccess(elapsed, url, isCached);
    }

    /**
     * @param cost load image cost
     * @param url image url
     * @param stackTrace throwable stacktrace.
     */
    public final void logImageLoadFailure(long cost, @NonNull String url, @Nullable String stackTrace) {
        SplashLogger.logAd("load image failed: " + url + " ,cost = " + cost);
        // A failed download still ends the boot wait, with REQUEST_RESOURCE_FAILED.
        continueBootingProcess(ContinueBootProcessReason.REQUEST_RESOURCE_FAILED);
    }

    /**
     * @param cost load image cost
     * @param url image url
     * @param isCached whether the image was not loaded from remote
     */
    public final void logImageLoadSuccess(long cost, @NonNull String url, boolean isCached) {
        SplashLogger.logAdError("load image success: " + url + " ,cost = " + cost + " ,isCached = " + isCached);
        continueBootingProcess(ContinueBootProcessReason.SUCCESS_RESOURCE_READY);
    }
}
