/*
 * Video ad view contract; unlike the other ad views it splits loadAd from showAd, lets ad content
 * be read back, and adds background colour and unmute controls alongside resume, pause and
 * destroy.
 */
package com.calteno.open.service.module.services.ad.video;

import android.view.View;

import androidx.annotation.NonNull;

public interface IVideoAdView {

    void loadAd();

    @NonNull
    View getView();

    String getAdId();

    void setAdId(String adId);

    String getAdContent();

    void setAdContent(String adContent);

    void setVideoBackgroundColor(int color);

    void cancelMute();

    void resume();

    void pause();

    void showAd();

    void destroy();

}
