/*
 * Callbacks for a background ad load: either no ad, or loaded for a code id.
 */
package com.calteno.open.service.module.services.ad.background;

public interface CBackgroundAdListener {

    void onNoAd();

    void onAdLoaded(String codeId);

}
