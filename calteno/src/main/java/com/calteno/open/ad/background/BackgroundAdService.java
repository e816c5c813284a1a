/*
 * Registers through AutoService an IBackgroundAdService whose only job is to build a
 * CAdBackgroundView, handing it the context, ad id and listener unchanged.
 */
package com.calteno.open.ad.background;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.ad.background.CBackgroundAdListener;
import com.calteno.open.service.module.services.ad.background.IBackgroundAdService;
import com.calteno.open.service.module.services.ad.background.IBackgroundAdView;

@AutoService(IBackgroundAdService.class)
public class BackgroundAdService implements IBackgroundAdService {
    @NonNull
    @Override
    public IBackgroundAdView getBackgroundAdView(Context context, String adId, CBackgroundAdListener listener) {
        // A new view is built on every call; nothing is cached or reused here.
        return new CAdBackgroundView(context, adId, listener);
    }
}
