/*
 * Tiny video ad callbacks; load and click report a url rather than a code id, and the rest report
 * dismissal and playback milestones.
 */
package com.calteno.open.service.module.services.ad.tinyvideo;

public interface CTinyVideoAdListener {

    void onNoAd();

    void onAdClick(String url, String adContent);

    void onADDismissed();

    void onAdLoaded(String url);

    void onADVideoStartsPlaying();

    void onADVideoCompleted();

    void onADImageDisplayCompleted();

}
