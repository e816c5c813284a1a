/*
 * Creates a tiny video ad view from only a context and listener, with no code id.
 */
package com.calteno.open.service.module.services.ad.tinyvideo;

import android.content.Context;

public interface ITinyVideoAdService {

    ITinyVideoAdView getTinyVideoAdView(Context context, CTinyVideoAdListener listener);

}
