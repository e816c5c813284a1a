/*
 * Creates embedded video players tied to a lifecycle owner and activity, and floating suspend
 * views. The player is returned as an untyped Object.
 */
package com.calteno.open.service.module.services.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface IEmbedVideoService {
    /**
     * 创建一个新的内嵌播放器
     */
    @NonNull
    Object newEmbedVideoPlayer(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity);

    /**
     * 创建一个新的悬浮窗
     */
    @NonNull
    View newSuspendView(@NonNull Context context);
}
