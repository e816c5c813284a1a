/*
 * Tiny video ad view contract: load, non-null view, ad id accessors, and resume, pause and
 * destroy, with no ad content setter.
 */
package com.calteno.open.service.module.services.ad.tinyvideo;

import android.view.View;

import androidx.annotation.NonNull;

public interface ITinyVideoAdView {

    void loadAd();

    @NonNull
    View getView();

    String getAdId();

    void setAdId(String adId);

    void onResume();

    void onPause();

    void destroy();

}
