/*
 * Wraps one banner ad in a FrameLayout. loadAd starts a BannerAdLoader that reports back through a
 * BannerADListener. On success the listener stores the BannerAdData, pins its logo to the top
 * right, adds the ad's view as a child and forwards results to an optional ADListener. onPause and
 * onResume pass visibility changes on to the ad data, and the shown flag makes each of them act
 * only once per change of state.
 */
package com.calteno.open.ad.cmgad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.banner.BannerADListener;
import com.dalvofen.ads.banner.BannerAdData;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.BannerAdLoader;
import unnamed.Logger4;
import unnamed.NameHolder;
import unnamed.StatusInfo;

public class BannerAdView extends FrameLayout {

    private static final String TAG = "BannerAdView";
    /**
     * Holds whether adData was last told onResume (true) or onPause (false), so repeated calls in
     * the same direction do nothing.
     */
    private boolean mBannerAdDataIsShown;//控制onresume，onpause 如果不是展示在屏幕上，不会执行
    private boolean mIsLoading;//是否正在加载
    private @Nullable
    BannerAdData adData;
    private @Nullable
    ADListener mADListener;

    public BannerAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Banner广告加载
     */
    public void loadAd(String adPosId) {
        // Calls made while a load is still running are dropped. The flag is cleared in onADLoaded
        // and onNoAD, but not in onADClicked.
        if (!mIsLoading) {
            mIsLoading = true;
            BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
            bannerAdLoader.setListener(new BannerADListener() {
                @Override
                public void onADLoaded(BannerAdData bannerAdData) {
                    // A null result ends the load without telling the outer listener anything.
                    if (bannerAdData == null) {
                        RemoteLogger.error("AD", TAG, "FeedsAdCard is null");
                        mIsLoading = false;
                        return;
                    }
                    RemoteLogger.debug("AD", TAG, "FeedsAdCard onADLoaded");
                    adData = bannerAdData;
                    //设置logo位置
                    adData.setLogoPosition(new LogoPostion(LogoPostion.Gravity.RIGHT_TOP, 8, 8, 8, 8));
                    // If the ad supplies no view, nothing is added and the outer listener gets no
                    // onADLoaded, but the data is still kept and resumed below.
                    View adView = adData.getAdView(getContext());
                    if (adView != null) {
                        addView(adView);
                        if (mADListener != null) {
                            mADListener.onADLoaded();
                        }
                    }
                    // Marks the freshly loaded ad as shown right away; this is skipped if the
                    // shown flag is already set.
                    onResume();
                    mIsLoading = false;
                }

                @Override
                public void onNoAD(StatusInfo statusInfo) {
                    // A null status clears the loading flag without telling the outer listener.
                    if (statusInfo == null) {
                        mIsLoading = false;
                        return;
                    }
                    RemoteLogger.debug("AD", TAG, "FeedsAdCard onNoAD:" + statusInfo.getMessage());
                    if (mADListener != null) {
                        mADListener.onNoAD(statusInfo.getCode(), statusInfo.getMessage());
                    }
                    mIsLoading = false;
                }

                @Override
                public void onADClicked(NameHolder clickUrl) {
                    if (mADListener != null) {
                        // A missing click holder is passed on as an empty URL rather than null.
                        String url = clickUrl != null ? clickUrl.getName() : "";
                        mADListener.onADClicked(url);
                    }
                }
            });
            bannerAdLoader.loadAd(adPosId);
        }
    }

    public void onPause() {
        if (adData != null && mBannerAdDataIsShown) {
            Logger4.i(TAG, "通知广告隐藏");
            adData.onPause();
            mBannerAdDataIsShown = false;
        }

    }

    public void onResume() {
        if (adData != null && !mBannerAdDataIsShown) {
            Logger4.i(TAG, "通知广告展示");
            adData.onResume();
            mBannerAdDataIsShown = true;
        }

    }

    public void setAdListener(@Nullable ADListener ADListener) {
        this.mADListener = ADListener;
    }

    /**
     * Outer callbacks. onNoAD receives the StatusInfo code and message unchanged.
     */
    public interface ADListener {

        void onADLoaded();

        void onNoAD(int code, @Nullable String msg);

        void onADClicked(@Nullable String url);
    }

}
