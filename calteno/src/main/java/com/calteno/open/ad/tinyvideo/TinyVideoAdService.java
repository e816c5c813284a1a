/*
 * Lets a ServiceLoader find this ITinyVideoAdService through the AutoService registration; each
 * getTinyVideoAdView call builds a new CAdTinyVideoVIew bound to the given context and listener,
 * with no caching.
 */
package com.calteno.open.ad.tinyvideo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdService;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdView;

@AutoService(ITinyVideoAdService.class)
public class TinyVideoAdService implements ITinyVideoAdService {

    @NonNull
    @Override
    public ITinyVideoAdView getTinyVideoAdView(Context context, CTinyVideoAdListener listener) {
        return new CAdTinyVideoVIew(context, listener);
    }
}
