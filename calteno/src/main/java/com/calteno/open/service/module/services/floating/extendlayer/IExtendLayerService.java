/*
 * Declares how a view is attached to or detached from an activity's floating layers, with the
 * layer chosen by a FloatExtendLayerType value.
 */
package com.calteno.open.service.module.services.floating.extendlayer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 悬浮窗展示的控制器，通过它自由的构造悬浮窗， 可对各个层级进行增加和减少
 */
public interface IExtendLayerService {

    void addExtendView(@NonNull Activity activity,
                       @FloatExtendLayerType int type,
                       @NonNull View childView,
                       @Nullable FrameLayout.LayoutParams layoutParams);

    /**
     * The call takes no layer type, so the view alone identifies what is removed.
     */
    void removeExtendView(@NonNull Activity activity,@NonNull  View childView);
}
