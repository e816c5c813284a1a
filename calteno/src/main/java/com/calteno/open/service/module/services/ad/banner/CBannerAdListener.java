/*
 * Banner ad callbacks; only the click callback's ad content may be null, per its Nullable
 * annotation.
 */
package com.calteno.open.service.module.services.ad.banner;

import androidx.annotation.Nullable;

public interface CBannerAdListener {

    void onNoAd();

    void onAdLoaded(String codeId);

    void onAdClick(String codeId, @Nullable String adContent);

    void onAdClose(String codeId);

}
