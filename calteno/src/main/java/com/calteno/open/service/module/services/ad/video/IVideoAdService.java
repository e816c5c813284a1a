/*
 * Creates a video ad view for a code id and listener, and is declared never to return null.
 */
package com.calteno.open.service.module.services.ad.video;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IVideoAdService {

    @NonNull
    IVideoAdView getVideoAdView(Context context, String codeId, CVideoAdListener listener);

}
