/*
 * Registered with AutoService as the IEmbedVideoService provider, so ServiceLoader can find it.
 * Each call builds a new player wrapper or suspend view, with no shared state.
 */
package com.calteno.unified.web.embed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.web.IEmbedVideoService;

@AutoService(IEmbedVideoService.class)
public class EmbedVideoServiceImpl implements IEmbedVideoService {

    @Override
    @NonNull
    public Object newEmbedVideoPlayer(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity) {
        // Returned as Object, so callers must cast it to the wrapper type.
        return new EmbedVideoPlayerWrapper(lifecycleOwner, activity);
    }

    @Override
    @NonNull
    public View newSuspendView(@NonNull Context context) {
        return new SuspendView(context);
    }
}
