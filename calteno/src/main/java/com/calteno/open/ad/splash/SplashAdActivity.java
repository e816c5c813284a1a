/*
 * Shows the splash advertisement, then sends the user to the home page at /home/main. onCreate
 * reads the launch arguments and takes one of three paths: an external SDK ad drawn into a
 * container (loadAD), a direct jump home when no ad data was passed, or a remote image loaded with
 * Glide (initSplashImage). The image path races a load timer against Glide's callbacks through the
 * shared mLoadImageTimeout flag, and only a load that finishes in time starts the skip countdown.
 * Each exit path in this class first disposes the pending timers, so they cannot fire after the
 * page has asked to leave.
 */
package com.calteno.open.ad.splash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.ad.ISplashAdFromSdk;
import com.calteno.open.ad.cmgad.CMGSplashAd;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.router.ThirdPartCallInterceptor;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdLinkOpener;
import unnamed.AppLogger;
import unnamed.ColorIds;
import unnamed.DrawableUtils;
import unnamed.ImageLoadListener2;
import unnamed.LayoutIds;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.MonitorTargetFactory;
import unnamed.ResHelper;
import io.reactivex.rxjava3.core.Observable;
import unnamed.SplashAdHelper;
import unnamed.SplashLogger;
import unnamed.StringUtils5;
import unnamed.StringResources;
import unnamed.ThirdPartCallHelper;
import unnamed.TopActivityTracker;
import unnamed.ViewIds15;

/**
 * Registered with the router under PATH, and it acts as a ThirdPartCallHelper interceptor from the
 * end of onCreate until it finishes or is destroyed.
 */
@Route(path = SplashAdActivity.PATH)
@Page(bizPage = "splash_screen_page")
@FloatingHide
@FloatingRemove({2, 5})
public class SplashAdActivity extends BaseActivity implements ThirdPartCallInterceptor {

    public static final String PATH = "/ad/splash";

    // Argument keys read in onCreate: a Parcelable SplashAd, a boolean SDK switch, and the
    // CmgAdResource list handed to CMGSplashAd.
    public static final String BUNDLE_KEY_AGUA_DATA = "data";
    public static final String BUNDLE_KEY_ENABLE_SDK = "enable_sdk";
    public static final String BUNDLE_KEY_AD_RESOURCE_LIST = "cmg_ad_r_list";

    private static final String TAG = "Splash-Ad";

    private View mSplashBgView;
    private FrameLayout mLayoutSlogan;
    private ImageView mIvSplashAd;
    private TextView mTvSkip;
    private FrameLayout mAdContainer;

    // Handshake flag between the lifecycle and the SDK's onExit callback. It is set true on each
    // resume and false on each pause, and onExit sets it true while the page is paused so that the
    // next onResume goes home.
    private boolean mCanJump;
    // Set when the image-load timer fires or errors. Late Glide callbacks check it so they neither
    // navigate a second time nor show the image.
    private boolean mLoadImageTimeout;

    private SplashAdViewModel mViewModel;

    // Stays null on the SDK path, where no load timer is started; disposeTimeout skips null
    // entries.
    @Nullable
    private Disposable mLoadImageTimeoutDisposable;

    // Assigned only once the image has loaded, so it is null before that and on the SDK path.
    private Disposable mSkipTimerDisposable;

    // May be null if the argument was absent; it is passed unchanged to CMGSplashAd.
    @Nullable
    private List<SplashAdInfo.CmgAdResource> mCmgAdResourceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_splash_ad);
        mAdContainer = findViewById(ViewIds15.splash_container);
        mIvSplashAd = findViewById(ViewIds15.iv_splash_ad);
        mTvSkip = findViewById(ViewIds15.tv_skip);
        mLayoutSlogan = findViewById(ViewIds15.layout_slogan);
        // The skip label gets a rounded rectangle with 12dp corners, filled with the
        // common_black_50_color colour.
        mTvSkip.setBackground(DrawableUtils.createUniformRoundRect(ResHelper.dpToPxInt(12.0F), ResHelper.getColor(ColorIds.common_black_50_color)));

        mSplashBgView = findViewById(ViewIds15.iv_splash_bg);
        if (mSplashBgView != null) {
            // Optional starting rotation for the background view; it is 0 when the argument is
            // missing.
            float defInitRotation = ensureArguments().getFloat("splash_screen_bg_init_rotation", 0f);
            mSplashBgView.setRotation(defInitRotation);
        }

        SplashAd splashAd = ensureArguments().getParcelable(BUNDLE_KEY_AGUA_DATA);
        boolean enableSdk = ensureArguments().getBoolean(BUNDLE_KEY_ENABLE_SDK);
        mCmgAdResourceList = ensureArguments().getParcelableArrayList(BUNDLE_KEY_AD_RESOURCE_LIST);

        mViewModel = obtainViewModel(SplashAdViewModel.class);
        // 优先使用外部 SDK 加载闪屏广告，否则使用传入的广告资源
        if (enableSdk) {
            loadAD();
        } else if (splashAd == null) {
            openMainAndFinishCurrentPage();
            // Returning here skips the interceptor registration below, because the page is already
            // finishing.
            return;
        } else {
            // Must run before initSplashImage, which reads the image URL, the image type and the
            // full-screen flag from the view model.
            mViewModel.setSplashAd(splashAd);
            initSplashImage();
        }

        // Registered last. It is removed in onPause once the page is finishing, and again in
        // onDestroy.
        ThirdPartCallHelper.addInterceptor(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThirdPartCallHelper.removeInterceptor(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCanJump = false;

        // Drops the interceptor as soon as the page is finishing, without waiting for onDestroy.
        if (isFinishing()) {
            ThirdPartCallHelper.removeInterceptor(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 离开后再回到本页时直接进入首页
        if (mCanJump) {
            // Because onPause resets mCanJump, this branch runs only when onExit set it true while
            // the page was in the background. The first resume after onCreate never jumps, since
            // the field starts out false.
            openMainAndFinishCurrentPage();
        }
        mCanJump = true;
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean interrupt() {
        // Acts only while this page is the top activity and does nothing otherwise; it returns
        // false in both cases.
        if (TopActivityTracker.getCurrentActivity() instanceof SplashAdActivity) {
            openMainAndFinishCurrentPage();
        }
        return false;
    }

    /**
     * 初始化 SKip，开始进行倒计时。
     */
    private void initSkipView() {
        mTvSkip.setVisibility(View.VISIBLE);
        int seconds = 5;
        mTvSkip.setText(ResHelper.getString(StringResources.splash_ad_skip_text, seconds));

        // The timer is bound to the lifecycle and to destroy, so it stops with the page. Ticks are
        // observed on the main thread because they update the label and navigate.
        mSkipTimerDisposable = new RxCountDownTimer(1, 1 + seconds, 0L, 1L, TimeUnit.SECONDS)
                .bindLifecycle(this)
                .start()
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(
                        time -> {
                            int fixTime = 1 + seconds;
                            mTvSkip.setText(ResHelper.getString(StringResources.splash_ad_skip_text, fixTime - time));
                            // finalTime works out to 1 + 6 - 1 = 6, the same as fixTime. A tick of
                            // 1 shows 5; a tick of 6 shows 0 and goes home.
                            int finalTime = 1 + fixTime - 1;
                            if (time == finalTime) {
                                SplashLogger.logAd("倒计时结束，直接进入首页");
                                openMainAndFinishCurrentPage();
                            }
                        },
                        throwable -> AppLogger.e(TAG, "initTimeCounter...", throwable)
                );
        mTvSkip.setOnClickListener(v -> {
            // The skip statistic is recorded before leaving.
            mViewModel.clickSkipStat();
            openMainAndFinishCurrentPage();
        });
    }

    /**
     * 初始化闪屏广告图，异步加载的。
     */
    private void initSplashImage() {
        long startTime = SystemClock.elapsedRealtime();
        // The timer starts before the Glide request, so the timeout covers the whole load.
        startLoadImageCountdown();

        if (mViewModel.isFullScreen()) {
            mLayoutSlogan.setVisibility(View.GONE);
        } else {
            mLayoutSlogan.setVisibility(View.VISIBLE);
        }
        mIvSplashAd.setVisibility(View.VISIBLE);

        String imageUrl = mViewModel.getImageUrl();
        SplashLogger.logAd("load splash ad,imageUrl = " + imageUrl);

        // Monitoring dimensions for the image path; this path always reports ad_type "1".
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("splash_page", "ad_show")
                .addDimension("ad_type", "1")
                .addDimension("image_type", mViewModel.getImageType());

        // Two listeners are attached: the monitoring one built from builder, then the one below,
        // which decides navigation.
        Glide.with(mIvSplashAd)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .priority(Priority.IMMEDIATE)
                .addListener(new ImageLoadListener2<>(builder))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        SplashLogger.logAdError("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25\uff0c\u6253\u5f00\u9996\u9875\uff0c\u5931\u8d25\u539f\u56e0" + Log.getStackTraceString(e));
                        // If the timeout has already fired, it has already gone home, so the
                        // failure is only logged. Returning false leaves Glide's own failure
                        // handling in place.
                        if (!mLoadImageTimeout) {
                            openMainAndFinishCurrentPage();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        SplashLogger.logAd("\u56fe\u7247\u52a0\u8f7d\u6210\u529f\uff0c\u663e\u793a\u5012\u8ba1\u65f6\u63a7\u4ef6\uff0cdataSource = " + dataSource + " ,mLoadImageTimeout = " + mLoadImageTimeout + " ,cost = " + (SystemClock.elapsedRealtime() - startTime));
                        // A load in time stops the timeout, starts the skip countdown, and records
                        // the exposure and show time.
                        if (!mLoadImageTimeout) {
                            /* 图片已加载，停止加载超时计时 */
                            disposeTimeout(mLoadImageTimeoutDisposable);
                            initSkipView();
                            mViewModel.exposureSplashStat();

                            // 保存闪屏广告的展示时间
                            SplashAdHelper.saveLastShowSplashTime();
                        }
                        // Once the timeout has fired, returning true tells Glide the event is
                        // handled, so the drawable is not set on a page that is leaving. Returning
                        // false lets it display.
                        return mLoadImageTimeout;
                    }
                })
                .into(mIvSplashAd);

        mIvSplashAd.setOnClickListener(v -> {
            SplashLogger.logAd("\u70b9\u51fb\u95ea\u5c4f\u5e7f\u544a\uff0clink = " + mViewModel.getSplashLink());
            // A tap does nothing unless the view model holds a non-empty link.
            if (StringUtils5.isNotEmpty(mViewModel.getSplashLink())) {
                mViewModel.clickSplashStat();
                openSplashAdLink(mViewModel.getSplashLink());
            }
        });
    }

    private void startLoadImageCountdown() {
        // Reset before each start, so a previous run's value cannot block the Glide callbacks.
        mLoadImageTimeout = false;
        // The duration in milliseconds comes from SplashAdHelper. The emission is observed on the
        // main thread because it navigates and finishes the page.
        mLoadImageTimeoutDisposable = Observable.timer(SplashAdHelper.getLoadImageUrlTimeout(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // The flag is set before navigating, so any Glide callback that arrives
                        // later sees it and stays idle.
                        mLoadImageTimeout = true;
                        SplashLogger.logAd("\u95ea\u5c4f\u5e7f\u544a\u9875\u56fe\u7247\u52a0\u8f7d\u8d85\u65f6\uff0c\u76f4\u63a5\u6253\u5f00\u9996\u9875");
                        openMainAndFinishCurrentPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A timer error is treated the same as a timeout.
                        mLoadImageTimeout = true;
                        SplashLogger.logAdError("\u95ea\u5c4f\u5e7f\u544a\u9875\u56fe\u7247\u52a0\u8f7d\u8d85\u65f6\uff0c\u76f4\u63a5\u6253\u5f00\u9996\u9875\uff0c" + Log.getStackTraceString(throwable));
                        openMainAndFinishCurrentPage();
                    }
                });
    }

    private void loadAD() {
        SplashLogger.logSplashError("ad_sdk", "loadAD from ZDSDK");
        // The SDK path never calls initSkipView, so the skip label stays hidden.
        mTvSkip.setVisibility(View.GONE);
        CMGSplashAd cmgSplashAd = new CMGSplashAd(this, mAdContainer,
                mCmgAdResourceList, new ISplashAdFromSdk.CallBack() {
            @Override
            public void onADClicked(@Nullable String url) {
                SplashLogger.logSplashError("ad_sdk", "onADClicked...");
                // 启动链接
                if (AdLinkOpener.openAdLinkWithOptions(url, true, 219)) {
                    disposeAllTimeout();
                    finishWhenNewActivityResumed();
                } else {
                    openMainAndFinishCurrentPage();
                }
            }

            @Override
            public void onExit() {
                AppLogger.d(TAG, "loadAD onExit");
                // In the foreground (mCanJump true after onResume) it goes home at once. While the
                // page is paused it only arms the flag, so the next onResume goes home.
                if (mCanJump) {
                    openMainAndFinishCurrentPage();
                } else {
                    mCanJump = true;
                }
            }

            @Override
            public void onADLoaded() {
                SplashLogger.logSplashError("ad_sdk", "onADLoaded...");
                if (mLayoutSlogan != null) {
                    mLayoutSlogan.setVisibility(View.GONE);
                }
            }
        });
        cmgSplashAd.loadAd();
        // Added as a lifecycle observer, so cmgSplashAd receives this activity's lifecycle events
        // after loadAd has started.
        getLifecycle().addObserver(cmgSplashAd);
    }

    private void finishWhenNewActivityResumed() {
        // Instead of finishing at once, this hands a Runnable that calls finish() to
        // CRouter.initRouteGroups along with this class. When the page finishes therefore depends
        // on that call.
        CRouter.initRouteGroups(Collections.singletonList(SplashAdActivity.class), new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void openMainAndFinishCurrentPage() {
        // Disposing first stops a pending timer or countdown tick from calling this again after
        // finish.
        disposeAllTimeout();
        CRouter.postcardForPath("/home/main")
                .greenChannel()
                .navigation();
        finish();
    }


    private void openSplashAdLink(@NonNull String link) {
        // Opens the ad's link as a route, with the __open_home__ flag set to true.
        CRouter.postcardForPath(link)
                .withBoolean("__open_home__", true)
                .navigation();
        disposeAllTimeout();
        // Unregisters at once, so no interceptor call reaches this page while the deferred finish
        // is pending.
        ThirdPartCallHelper.removeInterceptor(this);
        finishWhenNewActivityResumed();
    }

    private void disposeAllTimeout() {
        // Either disposable may still be null, depending on which path ran.
        disposeTimeout(mLoadImageTimeoutDisposable, mSkipTimerDisposable);
    }

    private void disposeTimeout(@Nullable Disposable... disposables) {
        // Returns at once for a null or empty varargs array.
        if (disposables == null || disposables.length == 0) {
            return;
        }
        for (Disposable disposable : disposables) {
            // Skips null entries and already-disposed ones, and disposes each remaining one.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
