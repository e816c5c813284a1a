/*
 * Adds and removes extra views in an activity's float extend layer, resolving the layer through
 * FloatLayerManager. It is registered through AutoService as the IExtendLayerService
 * implementation.
 */
package com.calteno.open.floating.floatlayer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.floating.extendlayer.IExtendLayerService;

import unnamed.FloatLayerManager;

@AutoService(IExtendLayerService.class)
public class ExtendLayerService implements IExtendLayerService{
    @Override
    public void addExtendView(@NonNull Activity activity, int level, @NonNull View view, @Nullable FrameLayout.LayoutParams params) {
        // The layer is fetched for this activity and level; if none comes back, the view is
        // silently not added.
        IFloatExtendLayer layer = FloatLayerManager.getFloatLayer(activity, level);
        if(layer != null){
            layer.addExtendView(level, view, params);
        }
    }

    @Override
    public void removeExtendView(@NonNull Activity activity, @NonNull View view) {
        // Removal needs no level: the activity's extend layer is looked up, and nothing happens if
        // there is none.
        IFloatExtendLayer layer = FloatLayerManager.findExtendLayer(activity);
        if(layer != null){
            layer.removeExtendView(view);
        }
    }
}
