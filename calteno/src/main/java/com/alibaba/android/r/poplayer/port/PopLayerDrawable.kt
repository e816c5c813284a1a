/*
 * Runtime annotation for drawable resource names; its companion holds the close drawable key.
 */
package com.alibaba.android.r.poplayer.port

@Retention(AnnotationRetention.RUNTIME)
annotation class PopLayerDrawable {

    companion object {

        const val CLOSE = "close"
    }
}
