/*
 * Creates a background ad view for a code id, and reports its load outcome to the listener; the
 * view is declared non-null.
 */
package com.calteno.open.service.module.services.ad.background;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IBackgroundAdService {

    @NonNull
    IBackgroundAdView getBackgroundAdView(Context context, String codeId, CBackgroundAdListener listener);

}
