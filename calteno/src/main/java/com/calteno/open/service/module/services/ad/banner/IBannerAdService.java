/*
 * Builds a banner ad view for a code id and listener.
 */
package com.calteno.open.service.module.services.ad.banner;

import android.content.Context;

public interface IBannerAdService {

    IBannerAdView getBannerAdView(Context context, String codeId, CBannerAdListener listener);

}
