/*
 * Registers through AutoService an IBannerAdService that builds a new CAdBannerView on each call.
 * The context, ad id and listener are passed straight to the view's constructor.
 */
package com.calteno.open.ad.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.ad.banner.CBannerAdListener;
import com.calteno.open.service.module.services.ad.banner.IBannerAdService;
import com.calteno.open.service.module.services.ad.banner.IBannerAdView;

@AutoService(IBannerAdService.class)
public class BannerAdService implements IBannerAdService {

    @Override
    public @NonNull IBannerAdView getBannerAdView(Context context, String oid, CBannerAdListener listener) {
        return new CAdBannerView(context, oid, listener);
    }
}
