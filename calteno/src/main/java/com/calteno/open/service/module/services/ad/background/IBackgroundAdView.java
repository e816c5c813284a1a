/*
 * Contract for a background ad view that a host loads, attaches through getView, tags with an ad
 * id and content, and runs through resume, pause and destroy.
 */
package com.calteno.open.service.module.services.ad.background;

import android.view.View;

import androidx.annotation.NonNull;

public interface IBackgroundAdView {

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
