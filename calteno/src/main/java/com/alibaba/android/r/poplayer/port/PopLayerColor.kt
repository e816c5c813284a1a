/*
 * Runtime annotation for color resource names; its companion holds the image-view background mask
 * key.
 */
package com.alibaba.android.r.poplayer.port

@Retention(AnnotationRetention.RUNTIME)
annotation class PopLayerColor {

    companion object {

        const val IMAGE_VIEW_BACKGROUND_MASK = "image_view_background_mask"
    }
}
