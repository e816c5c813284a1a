/*
 * Poster view that shows a single cover image and captures only that image. The layout is inflated
 * in init, and loadViewData then fills it from mPosterShareInfo.
 */
package com.calteno.open.poster.widget.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calteno.open.framework.ui.widget.imageview.RatioImageView
import unnamed.Layouts
import unnamed.PosterHelper
import unnamed.PosterShareUtils
import unnamed.ViewIds

class ImagePosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CustomPosterView(context, attrs, defStyle) {

    private val mIvPosterView: RatioImageView

    init {
        // The layout is inflated without attaching, then added once below, so it becomes mRootView
        // before getCurRootView can be called.
        mRootView = LayoutInflater.from(context).inflate(Layouts.poster_image_layout, this, false) as LinearLayout
        // The root starts fully transparent.
        mRootView.alpha = 0f
        addView(mRootView)

        // This throws if the layout lacks iv_poster.
        mIvPosterView = mRootView.findViewById<RatioImageView>(ViewIds.iv_poster)!!
    }

    override fun getCaptureView(): View {
        return mIvPosterView
    }

    public override fun loadViewData() {
        val url = PosterShareUtils.getCoverImageUrl(mPosterShareInfo)
        // The ratio is set before the image loads, so the view takes the cover's proportions
        // first.
        mIvPosterView.setRatio(PosterShareUtils.getCoverAspectRatio(mPosterShareInfo))
        PosterHelper.loadImageUrl(url, mIvPosterView)
        updateRootViewLayoutParams()
    }

    override fun enableCheckPosterHeight(): Boolean {
        return false
    }
}
