/*
 * Registered through AutoService so a ServiceLoader can obtain this IVideoAdService; each
 * getVideoAdView call returns a new CAdVideoView holding the given id and listener, with nothing
 * cached.
 */
package com.calteno.open.ad.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.ad.video.CVideoAdListener;
import com.calteno.open.service.module.services.ad.video.IVideoAdService;
import com.calteno.open.service.module.services.ad.video.IVideoAdView;

@AutoService(IVideoAdService.class)
public class VideoAdService implements IVideoAdService {

    @NonNull
    @Override
    public IVideoAdView getVideoAdView(Context context, String adId, CVideoAdListener adListener) {
        return new CAdVideoView(context, adId, adListener);
    }
}
