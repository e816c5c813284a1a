/*
 * Declares host hooks that look up drawables and colors by annotated resource names, where either
 * lookup may return null, navigate to a URL with an optional Bundle, and supply the loading view.
 */
package com.alibaba.android.r.poplayer.port

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

interface IFaceAdapter {
    fun getDrawable(@PopLayerDrawable resName: String): Drawable?
    fun getColor(@PopLayerColor resName: String): Int?
    fun navToUrl(context: Context, url: String, bundle: Bundle?)
    fun getLoadingView(): ILoadingView
}
