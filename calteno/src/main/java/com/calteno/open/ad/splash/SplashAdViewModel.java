/*
 * Holds the SplashAd shown on the splash ad page, reads its fields and reports skip, click and
 * exposure tracking. Until setSplashAd is called, each getter returns null or false and each
 * tracking method does nothing.
 */
package com.calteno.open.ad.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.BaseViewModel;

import unnamed.SplashAdHelper;
import unnamed.TrackingHelper;

public class SplashAdViewModel extends BaseViewModel {
    private static final String TAG = "Splash-Ad";
    private SplashAd mSplashAd;

    public SplashAdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each tracking method sends the ad's id and name with a false flag through TrackingHelper.
     */
    public void clickSkipStat() {
        if (mSplashAd == null) {
            return;
        }

        TrackingHelper.trackSkip(mSplashAd.id, mSplashAd.name, false);
    }

    public void clickSplashStat() {
        if (mSplashAd == null) {
            return;
        }

        TrackingHelper.trackClick(mSplashAd.id, mSplashAd.name, false);
    }

    public void exposureSplashStat() {
        if (mSplashAd == null) {
            return;
        }

        TrackingHelper.trackExposure(mSplashAd.id, mSplashAd.name, false);
    }

    public @Nullable String getImageType() {
        return mSplashAd == null ? null : mSplashAd.type;
    }

    public @Nullable String getImageUrl() {
        // Uses the same best-match image selection as the boot-time preload.
        SplashAd.Image image = SplashAdHelper.getBestMatchImage(mSplashAd);
        return image == null ? null : image.filePath;
    }

    public @Nullable String getSplashLink() {
        return mSplashAd == null ? null : mSplashAd.link;
    }

    public boolean isFullScreen() {
        // False when no ad has been set.
        return mSplashAd != null && mSplashAd.isFullScreen();
    }

    public void setSplashAd(@NonNull SplashAd splashAd) {
        mSplashAd = splashAd;
    }
}
