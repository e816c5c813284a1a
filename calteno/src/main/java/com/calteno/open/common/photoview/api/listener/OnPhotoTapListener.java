/*
 * Callback for taps on a photo, passing the tapped view and the tap coordinates.
 */
package com.calteno.open.common.photoview.api.listener;

import android.view.View;

/**
 * 图片点击监听
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
