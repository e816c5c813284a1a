/*
 * Blocks a boot step on the manager from AdManagerHolder, then either opens the splash ad page or
 * waits out a minimum time. showIfNeeded reads the page context, background rotation and
 * transition flag from extras and registers a callback with the manager. When the manager
 * finishes, the callback opens "/ad/splash" and reports true if the ad SDK is enabled or an ad is
 * present. Otherwise waitAndFinish reports false once step_two_wait_time has passed since
 * showIfNeeded began.
 */
package com.calteno.open.ad.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;
import com.calteno.open.service.module.services.splash.ISplashPageService;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AbstractSplashService;
import unnamed.AdManagerHolder;
import unnamed.AguaManagerImpl;
import unnamed.BlockingSplashHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.SplashAdHelper;
import unnamed.SplashLogger;

/**
 * <pre>
 *     Warning: 切勿随意修改
 * </pre>
 */
@SuppressWarnings("unused")
@AutoService(ISplashPageService.class)
public class SplashAdService implements ISplashPageService {

    public final @NonNull AbstractSplashService manager = AdManagerHolder.getInstance();

    @SuppressLint("CheckResult")
    public final void waitAndFinish(long start, @NonNull IBlockingSplashService.Callback callback) {
        //如果等待两个阶段的loading后还是无数据，则继续往后走即可
        Long step2WaitTime = AguaManagerImpl.getInstance().getDictValue("yxw_splash", "step_two_wait_time", 1000L);
        if (null == step2WaitTime) {
            step2WaitTime = 1000L;
        }
        // Example: with a 1000 ms wait, a start of 5000 and a current time of 5300, 300 ms have
        // elapsed, so the timer runs for 700 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - start;
        if (elapsedRealtime >= step2WaitTime) {
            SplashLogger.logAdError("闪屏动画阶段1无需继续等待，可直接进入下一步");
            callback.onFinished(false);
        } else {
            SplashLogger.logAdError("闪屏动画阶段1需继续等待" + (step2WaitTime - elapsedRealtime) + "ms方可进入下一步");
            // The callback is delivered on the main thread.
            Observable.timer(step2WaitTime - elapsedRealtime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        callback.onFinished(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A timer error still finishes, so the callback is reported on either
                        // path.
                        callback.onFinished(false);
                    }
                });
        }
    }

    @Override
    public boolean needProcess() {
        // Delegates the decision to the manager.
        return manager.needProcess();
    }

    @Override
    public void showIfNeeded(@NonNull IBlockingSplashService.Callback callback, @Nullable Map<String, Object> extras) {
        // Captured before the manager's wait, so time spent blocked there counts toward the
        // step-two wait.
        final long start = SystemClock.elapsedRealtime();

        Context pageContext = null;
        boolean disableTransition = false;
        float initBgRotation = 0;
        if (null != extras) {
            // Each extra is used only if it has the expected type; otherwise the default stays.
            if (extras.get("splash_screen_page_context") instanceof Context) {
                pageContext = (Context) extras.get("splash_screen_page_context");
            }
            if (extras.get("splash_screen_bg_init_rotation") instanceof Float) {
                initBgRotation = (float) extras.get("splash_screen_bg_init_rotation");
            }
            if (extras.get("disable_splash_screen_page_transition") instanceof Boolean) {
                disableTransition = (Boolean) extras.get("disable_splash_screen_page_transition");
            }
        }

        // Final copies so the anonymous callback can capture them.
        final float initRotation = initBgRotation;
        final boolean noTransition = disableTransition;
        final Context pathContext = pageContext;

        manager.showIfNeeded(new IBlockingSplashService.Callback() {
            @Override
            public void onFinished(boolean toSplash) {
                // Read after the manager has finished, so they reflect its final parse.
                boolean enableAdSdk = manager.isSplashEnabled();
                SplashAd splashAd = manager.getSplashAd();
                if (enableAdSdk || SplashAdHelper.hasSplashAd(splashAd)) {

                    SplashLogger.logAdError("打开闪屏广告页:enableAdSdk = " + enableAdSdk
                        + ",splashAd = " + (splashAd == null ? "" : splashAd.id)
                        + ",cmd_resource = " + manager.getAdResources());
                    // Sends the ad, the SDK flag, the resource list and the initial background
                    // rotation to the splash ad page.
                    Postcard postcard = CRouter.postcardForPath("/ad/splash")
                        .greenChannel()
                        .withParcelable("data", splashAd)
                        .withBoolean("enable_sdk", enableAdSdk)
                        .withParcelableArrayList("cmg_ad_r_list", manager.getAdResources())
                        .withFloat("splash_screen_bg_init_rotation", initRotation);
                    if (noTransition) {
                        // Zero enter and exit animations turn off the page transition.
                        postcard.withTransition(0,0);
                    }
                    postcard.navigation(pathContext);
                    // Reports true after navigating, to show the boot flow went to the splash
                    // page.
                    callback.onFinished(true);
                } else {
                    // 无广告数据时，等待剩余时间后继续往后走
                    waitAndFinish(start, callback);
                }
            }
        }, extras);
    }

    @Override
    public long getBlockingTime() {
        // The delay comes from BlockingSplashHelper for this service.
        return BlockingSplashHelper.getDelay(this);
    }

    @Override
    public int priority() {
        return 1;
    }

}
