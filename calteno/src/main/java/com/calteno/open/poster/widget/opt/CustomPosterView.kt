/*
 * Base for poster views that supply their own root and capture views. The older poster hooks
 * return new, empty views and a zero offset, and capture backgrounds are turned off.
 * getCurRootView returns mRootView, so a subclass must assign it before use.
 */
package com.calteno.open.poster.widget.opt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

abstract class CustomPosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbsPosterView1(context, attrs, defStyle) {
    override fun getCurRootView(): ViewGroup {
        return mRootView
    }

    @Deprecated("旧版分享海报方法", ReplaceWith("0"))
    override fun getBottomViewMarginTopOffset(): Int {
        return 0
    }

    /**
     * Each call makes a new, unattached view, so callers of the deprecated hooks never share an
     * instance.
     */
    private fun createEmptyView(): View {
        return View(context)
    }

    private fun createEmptyViewGroup(): LinearLayout {
        return LinearLayout(context)
    }

    override fun enableCaptureViewBackground(): Boolean {
        return false
    }

    @Deprecated(OLDER_POSTER_FUNCTION)
    override fun getBottomView(): ViewGroup {
        return createEmptyViewGroup()
    }

    @Deprecated(OLDER_POSTER_FUNCTION)
    override fun getToBgView(): View {
        return createEmptyView()
    }

    @Deprecated(OLDER_POSTER_FUNCTION)
    override fun getMiddleContentView(): LinearLayout {
        return createEmptyViewGroup()
    }

    companion object {
        const val OLDER_POSTER_FUNCTION = "旧版分享海报方法"
    }
}
