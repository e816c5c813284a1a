/*
 * Sizes and decorates pop-layer containers. decorateView sets up the close button and the
 * background mask from the config and from PopLayerUtils resources. getContentViewSize fits an
 * image of a given pixel width and height inside the parent view, keeping the image's aspect
 * ratio. It first caps the width and then caps the height. Pop-layer views such as the
 * single-image view call both functions.
 */
package com.alibaba.android.r.poplayer.view

import android.os.Build
import android.util.Size
import android.view.View
import android.widget.Button
import androidx.annotation.IntRange
import androidx.annotation.RequiresApi
import com.alibaba.android.r.R
import com.alibaba.android.r.poplayer.utils.PopLayerUtils
import unnamed.PopLayerConfig2
import unnamed.ResourceUtils
import unnamed.DisplayUtils3 as ScreenUtils

/**
 * Width cap in dp. It is converted to pixels with ResourceUtils.dpToPxInt before being compared
 * with the available width.
 */
private const val MAX_CONTENT_VIEW_WIDTH = 348f

/**
 * 调整Container 属性。比如关闭按钮，背景颜色。
 */
internal fun decorateView(view: BasePoplayerView, config: PopLayerConfig2) {
    // -- 设置关闭按钮 --
    view.findViewById<Button>(R.id.poplayer_close_button)?.let { closeButton ->
        closeButton.visibility = if(config.closeModel?.visible == false) View.GONE else View.VISIBLE
        closeButton.background = PopLayerUtils.getDrawable("close")
        closeButton.setOnClickListener {
            // Clicking the button closes the view and passes the CLICK_CLOSE reason string to
            // close.
            view.close(CloseReason.CLICK_CLOSE.reason)
        }
    }
    // --- 背景颜色 ---
    PopLayerUtils.getColor("image_view_background_mask")?.let { argb -> view.setBackgroundColor(argb) }
}

/**
 * 获取限制的Size。
 * TODO: 为什么上面有padding，但是却没有去掉
 * 确定容器图片区域的最大区域。图片的宽度固定，高度按照图片比例调整。
 * 调整策略：
 * （1）图片宽度和图片高度满足原有比例，尽量大。（往大缩） TODO 这不就是有图片高度决定了吗？
 * （2）如果超出指定的空间(按照指定宽度计算出来的高度小于实际留存高度)，那么等比缩放 TODO ??? 什么时候出现这种情况？
 * 周边区域：（Top PaddingTop ProgressBar 照片 关闭按钮 <-- PaddingBottom --> Bottom）
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal fun getContentViewSize(@IntRange(from = 1) width: Int, @IntRange(from = 1) height: Int, parent: View): Size {
    // A parent with no measured size yet (0) falls back to the screen. The longer screen side is
    // used as the height and the shorter side as the width.
    val parentHeight = if (parent.measuredHeight > 0) parent.measuredHeight else ScreenUtils.getMaxScreenSide()
    val parentWidth = if (parent.measuredWidth > 0) parent.measuredWidth else ScreenUtils.getMinScreenSide()
    // TODO: 这里的padding是怎么一回事
    val availableHeight = parentHeight - ScreenUtils.getStatusBarHeight() * 2
    val availableWidth = parentWidth

    // 计算尺寸
    val closeButtonSpace = ResourceUtils.getDimenAsInt(R.dimen.close_button_size) // 关闭按钮尺寸
    val imageButtonSpace = ResourceUtils.getDimenAsInt(R.dimen.margin_between_image_and_button) // 图片和按钮中间的间隙
    val imageHorizontalMargin = ResourceUtils.getDimenAsInt(R.dimen.poplayer_image_horizontal_margin) // 图片的水平 margin

    // Both inputs are annotated as at least 1, so this division never divides by zero.
    val ratio = width.toFloat() / height // ratio = 宽度 / 高度
    // 计算宽度. nativeContentViewWidth 指定的最大宽度。注意和 maxContentViewWidth 区分。maxContentViewWidth 比nativeContentViewWidth 还要大。
    val maxContentViewWidth = ResourceUtils.dpToPxInt(MAX_CONTENT_VIEW_WIDTH)
    // The width is the smaller of the dp cap and the parent width minus both horizontal margins.
    // For example, a cap of 1044 px, a parent of 1080 px and a 48 px margin give min(1044, 984) =
    // 984.
    val nativeContentViewWidth = Math.min(maxContentViewWidth, availableWidth - 2 * imageHorizontalMargin) // 确定图片的宽度
    // 计算高度
    val nativeContentViewHeight = (nativeContentViewWidth / ratio).toInt()
    // The height is limited to the space left after the close button and the gap below the image.
    // For example, 1300 - 120 - 30 = 1150, and min(1476, 1150) = 1150.
    val resultContentViewHeight = Math.min(nativeContentViewHeight, availableHeight - closeButtonSpace - imageButtonSpace)

    /**
     * 检查尺寸是否合理。
     *
     * 由于结果图片的高度可能会修改。正常情况下，nativeContentViewHeight 和 resultContentViewHeight 是一样的，所以
     * widthToHeightRatio 也是和设计的ratio 是一样的。
     * 但是有可能前面的图片高度超过了最大的高度，那么 resultContentViewHeight 肯定是小于 nativeContentViewHeight，即为等比缩小的。
     */
    val widthToHeightRatio = nativeContentViewWidth.toFloat() / resultContentViewHeight
    // A clamped height makes the box wider than the image ratio, so the width shrinks to height
    // times ratio. In the example, 1150 * 0.667 = 766, giving 766x1150. An unclamped box keeps the
    // original width and height.
    return if (widthToHeightRatio > ratio) {
        Size((resultContentViewHeight * ratio).toInt(), resultContentViewHeight)
    } else {
        Size(nativeContentViewWidth, nativeContentViewHeight)
    }
}
