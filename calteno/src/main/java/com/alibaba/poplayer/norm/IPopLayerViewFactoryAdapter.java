/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.norm;

import android.content.Context;

import com.alibaba.poplayer.factory.view.base.PopLayerBaseView;

/** Makes the view of a config's type. */
public interface IPopLayerViewFactoryAdapter {
    PopLayerBaseView<?, ?> generatePopLayerViewByType(Context context, String viewType);
}
