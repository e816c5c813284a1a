/*
 * Banner ad view contract with the same shape as the background ad view: load it, take its
 * non-null view, set its ad id and content, and forward the host lifecycle.
 */
package com.calteno.open.service.module.services.ad.banner;

import android.view.View;

import androidx.annotation.NonNull;

public interface IBannerAdView {

    void loadAd();

    @NonNull
    View getView();

    String getAdId();

    void setAdId(String adId);

    void setAdsContent(String adsContent);

    void onResume();

    void onPause();

    void destroy();

}
