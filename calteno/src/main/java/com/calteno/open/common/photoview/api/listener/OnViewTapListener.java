/*
 * Callback for taps on a view, passing the view and the tap coordinates.
 */
package com.calteno.open.common.photoview.api.listener;

import android.view.View;

/**
 * view点击监听
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
