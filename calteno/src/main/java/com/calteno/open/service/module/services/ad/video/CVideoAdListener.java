/*
 * Video ad callbacks; isTinyVideo is a query the listener answers rather than an event, and only
 * click content may be null.
 */
package com.calteno.open.service.module.services.ad.video;

import androidx.annotation.Nullable;

public interface CVideoAdListener {

    boolean isTinyVideo();

    void onNoAd();

    void onAdLoaded(String codeId);

    void onAdShow();

    void onAdClick(@Nullable String adContent);

    void onAdDismissed();

    void onAdSkipClick();

}
