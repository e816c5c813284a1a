/*
 * Shows a full-screen splash ad through SplashAd2: the constructor picks the ad position whose
 * image ratio is closest to the screen's, wires a listener and creates a load monitor. loadAd
 * starts the SDK load, the monitor timer and a timeout. The loaded callback, the no-ad callback
 * and the timeout race through the atomic mHadShowAd flag, so only the first of them either shows
 * the ad or exits. exit posts CallBack.onExit to the main thread, and the lifecycle callbacks
 * forward pause, resume and destroy to the SDK ad.
 */
package com.calteno.open.ad.cmgad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDisposeConverter;

import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.StringUtil;
import com.dalvofen.ads.splash.SplashAdListener;
import com.calteno.open.ad.ISplashAdFromSdk;
import com.calteno.open.ad.splash.SplashAdInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdManagerHolder;
import unnamed.AdSdkManager;
import unnamed.AudioFocusHelper2;
import autodispose2.AutoDispose;
import unnamed.LifecycleDispatch;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import unnamed.LogUtil;
import unnamed.MonitorTimer;
import unnamed.NameHolder;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ScreenUtils;
import unnamed.SplashAd2;
import unnamed.StatusInfo;
import unnamed.ThreadManager;
import unnamed.TrackingHelper;

public class CMGSplashAd implements ISplashAdFromSdk {
    private static final String TAG = "Splash-Ad";
    /**
     * 0.5625 equals 9 divided by 16; both constants are used only when the resource list yields no
     * usable entry.
     */
    public static final float SCREEN_RATIO_9_16 = 0.5625f;
    public static final float SCREEN_RATIO_1_2 = 0.46182266f;
    private Context mContext;
    private CallBack mCallBack;
    private String mPosId, mModuleId;
    /**
     * Whichever of loaded, no-ad or timeout flips this from false to true first decides the
     * outcome; the others then skip showing and exiting.
     */
    private AtomicBoolean mHadShowAd = new AtomicBoolean(false);

    private final SplashAd2 mSplashAD;
    private MonitorTimer mAdMonitorTracker;

    /**
     * @param container 广告容器
     * @param list      广告资源
     */
    public CMGSplashAd(Context context, final FrameLayout container,
                       @Nullable List<SplashAdInfo.CmgAdResource> list,
                       CallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        int height = ScreenUtils.getScreenHeight(context);
        int width = ScreenUtils.getScreenWidth();
        // Width over height, so a 1080 by 1920 screen gives 0.5625.
        float screenRatio = width * 1.0f / height;

        float miniDiff = Float.MAX_VALUE;
        int minIndex = -1;
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                SplashAdInfo.CmgAdResource resource = list.get(i);
                // Entries that are null, have a ratio of zero or less, or have an empty id are
                // skipped and cannot be chosen.
                if (resource == null || resource.ratio <= 0f || StringUtil.isEmpty(resource.id))
                    continue;
                float currentDiff = Math.abs(resource.ratio - screenRatio);
                // A strict comparison keeps the earliest index on ties; with ratios 0.5 and 0.6
                // against 0.5625 the second wins, at a difference of about 0.0375 against 0.0625.
                if (currentDiff < miniDiff) {
                    miniDiff = currentDiff;
                    minIndex = i;
                }
            }
        LogUtil.debug(TAG, "screenRatio=" + screenRatio + ",miniDiff =" + miniDiff + ", minIndex= " + minIndex);
        if (minIndex != -1) {
            // 根据屏幕比例选取图片广告位id
            SplashAdInfo.CmgAdResource resource = list.get(minIndex);
            mPosId = resource.id;
            // The module id is the chosen index counted from one, so index 0 becomes "1".
            mModuleId = String.valueOf(minIndex + 1);
        } else {
            AssertUtil.fail("不应该走到这里来");
            // 根据屏幕比例选取图片广告位id
            if (Math.abs(SCREEN_RATIO_9_16 - screenRatio) < Math.abs(SCREEN_RATIO_1_2 - screenRatio)) {
                mPosId = "YOUR_SPLASH_POS_ID_9_16";
                mModuleId = "1";
            } else {
                mPosId = "YOUR_SPLASH_POS_ID_1_2";
                mModuleId = "2";
            }
        }

        // 广告位id
        mSplashAD = new SplashAd2(mPosId, context, container);
        mSplashAD.setAdListener2(new SplashAdListener() {
            @Override
            public void onADLoaded() {
                LogUtil.debug(TAG, "loadAD onADLoaded showAd, mHadShowAd=" + mHadShowAd);
                if (mHadShowAd.compareAndSet(false, true)) {
                    // Showing the ad and notifying the callback are posted to the main thread,
                    // while exposure is tracked on the callback's own thread.
                    ThreadManager.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mSplashAD.show(container);
                            if (mCallBack != null)
                                mCallBack.onADLoaded();
                        }
                    });
                    TrackingHelper.trackExposure(mPosId, "", true);
                }

                // The success result is reported even when the flag was already taken, for example
                // after the timeout has exited.
                if (mAdMonitorTracker != null) {
                    mAdMonitorTracker.reportResult(true, "0", "");
                }
            }

            @Override
            public void onADButtonClicked() {
                LogUtil.debug(TAG, "loadAD onADButtonClicked");
                TrackingHelper.trackClick(mPosId, "", true);
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onADTick(long millisUntilFinished) {
                // Rounds to whole seconds, so 2600 ms logs as 3.
                LogUtil.debug(TAG, "loadAD onADTick count=" + Math.round(millisUntilFinished / 1000f));
            }

            @Override
            public void onADClicked(NameHolder unit) {
                LogUtil.debug(TAG, "loadAD onADClicked");
                TrackingHelper.trackClick(mPosId, "", true);
                AudioFocusHelper2.requestAudioFocus(mContext);
                if (mCallBack != null) {
                    mCallBack.onADClicked(unit == null ? "" : unit.getName());
                }
            }

            @Override
            public void onNoAD(StatusInfo errno) {
                // Exits only if neither a load nor the timeout has claimed the flag; the error is
                // still reported to the monitor when errno is present.
                if (mHadShowAd.compareAndSet(false, true)) {
                    exit();
                }

                if (mAdMonitorTracker != null && errno != null) {
                    mAdMonitorTracker.reportResult(false, String.valueOf(errno.getCode()), errno.getMessage());
                }
            }

            @Override
            public void onADDismissed() {
                LogUtil.debug(TAG, "loadAD onADDismissed");
                // Dismissal calls exit without checking the flag, because the flag was already set
                // when the ad was shown.
                exit();
            }

            @Override
            public void onSkipClicked() {
                LogUtil.debug(TAG, "loadAD onSkipClicked");
                TrackingHelper.trackSkip(mPosId, "", true);
            }
        });

        // Created after the listener is set; the listener's null checks cover any callback that
        // arrives before this assignment.
        mAdMonitorTracker = new MonitorTimer(mPosId, mModuleId, AdSdkManager.getInstance().getVersion());
    }

    /**
     * 防止有一些情况导致sdk无应答，即无返回值，密切检测一下加载时长
     */
    private void checkLoadTimeOut() {
        // Waits the delay from getSplashType in milliseconds; the timer emits once and completes,
        // and is disposed on ON_DESTROY so no exit fires after destruction.
        Observable.timer(AdManagerHolder.getInstance().getSplashType(), TimeUnit.MILLISECONDS)
                .to(this.bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "Observable timer onSubscribe");
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "Observable timer onComplete");
                        // Nothing has loaded or failed by the deadline, so the timeout claims the
                        // flag and leaves the splash.
                        if (mHadShowAd.compareAndSet(false, true)) {
                            LogUtil.i(TAG, "load timeout");
                            exit();
                        }
                    }
                });
    }

    private void exit() {
        ThreadManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onExit();
                }
            }
        });
    }

    /**
     * Casts mContext to LifecycleOwner, so the context passed to the constructor must be one, or
     * this throws ClassCastException.
     */
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                .from((LifecycleOwner) mContext, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void loadAd() {
        if (mSplashAD != null) {
            mSplashAD.loadSplash();
        }

        if (mAdMonitorTracker != null) {
            mAdMonitorTracker.reportStart();
        }

        // The timeout starts after the load request, so its delay counts from the moment the SDK
        // load begins.
        checkLoadTimeOut();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Releases the SDK ad; onPause and onResume forward to it the same way.
        mSplashAD.destroy();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mSplashAD.pause();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mSplashAD.resume();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LifecycleDispatch.dispatchCreate(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStop(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStop(this, owner);
    }
}
