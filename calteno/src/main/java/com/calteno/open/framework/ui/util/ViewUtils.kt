/*
 * Static view helpers that look up a child by id in a container to set its text, image or click
 * listener, edit margins, paddings and size through layout params, walk the parent chain, and
 * build a horizontal row from an optional image and label. Nearly every helper accepts a null view
 * or container and does nothing then, or when the found view has another type. The List variants
 * apply the single-view setter to each element.
 */
package com.calteno.open.framework.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import kotlin.jvm.JvmStatic
import unnamed.DimensionResources
import unnamed.ResourceUtils
import unnamed.ViewUtils3

/**
 * View 相关的工具方法
 */
object ViewUtils {

    /**
     * 一些等同于 () -> Unit 的函数
     */
    fun interface Function {

        fun apply()

    }

    /**
     * 一些等同于 (Input) -> Output 的函数
     */
    fun interface Function2<Input, Output> {

        fun apply(input: Input?): Output

    }

    /**
     * 查询 View 的相对于整个父组件的累加平移距离
     */
    @JvmStatic
    fun getTotalTranslationY(view: View?): Int {
        // Only ancestors are summed, not the view's own translation, and the loop ends at the
        // first parent that is not a View, such as the view root. A null view gives 0. Example:
        // parents with 10.6 and 5.0 give 15.6, which is truncated to 15.
        var translationY = 0f
        var parent = view?.parent
        while (parent is View) {
            translationY += parent.translationY
            parent = parent.parent
        }
        return translationY.toInt()
    }

    @JvmStatic
    fun performHaptic(view: View?, hapticFeedbackConstants: Int, flags: Int): Boolean {
        // A null view reports false, as if the feedback was not performed.
        return view?.performHapticFeedback(hapticFeedbackConstants, flags) ?: false
    }

    /**
     * @param view 目标 View
     * @return 是否处于包含关系
     */
    fun isDescendantOf(view: View?, view2: View?): Boolean {
        if (view2 == null || view == null) return false
        // The walk starts from the parent, so a view is not its own descendant and passing the
        // same view twice returns false.
        var targetView: View? = view
        while (targetView != null) {
            targetView = targetView.parent as? View
            if (targetView == view2) {
                return true
            }
        }
        return false
    }

    /**
     * 将光标移到文本框末尾
     */
    @JvmStatic
    fun moveCursorToEnd(text: EditText?) {
        // Using the text length as the selection index places the cursor after the last character,
        // and a null EditText or text is skipped.
        text?.text?.toString()?.let { rawText ->
            text.setSelection(rawText.length)
        }
    }

    /**
     * 通过组件 id 设置 ImageView 展示的图片
     */
    @JvmStatic
    fun setImageDrawableById(container: ViewGroup?, @IdRes viewId: Int, icon: Drawable?) {
        (container?.findViewById<View>(viewId) as? ImageView)?.setImageDrawable(icon)
    }

    /**
     * 通过组件 id 设置 ImageView 展示的图片
     */
    @JvmStatic
    fun setImageResourceById(
        container: ViewGroup?,
        @IdRes viewId: Int,
        @DrawableRes drawableResId: Int,
    ) {
        (container?.findViewById<View>(viewId) as? ImageView)?.setImageResource(drawableResId)
    }

    /**
     * 批量设置 View 组件的外边距
     */
    @JvmStatic
    fun setMarginsForAll(
        views: List<View>,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?,
    ) {
        views.forEach { view ->
            setMargins(view, left, top, right, bottom)
        }
    }

    /**
     * 设置 View 组件的外边距，当左、右、上、下外边距均不存在时，不作任何操作
     */
    @JvmStatic
    fun setMargins(
        view: View?,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?,
    ) {
        val lp = view?.layoutParams
        if (left == null && top == null && right == null && bottom == null) {
            return
        }
        (lp as? ViewGroup.MarginLayoutParams)?.let {
            // A null side keeps the current margin, so setMargins(v, 8, null, null, null) on
            // margins 2,4,6,8 yields 8,4,6,8. Params that are not MarginLayoutParams are left
            // unchanged.
            it.setMargins(
                left ?: it.leftMargin,
                top ?: it.topMargin,
                right ?: it.rightMargin,
                bottom ?: it.bottomMargin
            )
            // Assigning the params back makes the view request a new layout, so the changed
            // margins take effect.
            view?.layoutParams = it
        }
    }

    /**
     * 通过 View 的 id 绑定对应的点击事件
     */
    @JvmStatic
    fun setClickListenerById(
        container: ViewGroup?,
        @IdRes viewId: Int,
        listener: View.OnClickListener?,
    ) {
        container?.findViewById<View>(viewId)?.setOnClickListener(listener)
    }

    @JvmStatic
    fun setPaddingsForAll(
        views: List<View>,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?,
    ) {
        views.forEach { view ->
            setPaddings(view, left, top, right, bottom)
        }
    }

    /**
     * 设置组件的内边距
     */
    @JvmStatic
    fun setPaddings(
        view: View?,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?,
    ) {
        if (left == null && top == null && right == null && bottom == null) {
            return
        }
        // Null sides keep the current padding, the same rule as setMargins.
        view?.setPadding(
            left ?: view.paddingLeft,
            top ?: view.paddingTop,
            right ?: view.paddingRight,
            bottom ?: view.paddingBottom
        )
    }

    /**
     * 通过 View 的 id 修改 TextView 的文本内容
     */
    @JvmStatic
    fun setTextById(container: ViewGroup?, @IdRes viewId: Int, text: String?) {
        (container?.findViewById<View>(viewId) as? TextView)?.text = text
    }

    /**
     * 通过 View 的 id 修改 TextView 的文本内容
     */
    @JvmStatic
    fun setTextResById(container: ViewGroup?, @IdRes viewId: Int, @StringRes textId: Int) {
        (container?.findViewById<View>(viewId) as? TextView)?.setText(textId)
    }

    /**
     * 设置 View 的大小
     */
    @JvmStatic
    fun setSize(view: View?, width: Int, height: Int) {
        // Nothing happens when the view has no layout params yet, and writing them back triggers a
        // new layout pass.
        view?.layoutParams?.run {
            this.width = width
            this.height = height
            view.layoutParams = this
        }
    }

    /**
     * 构建一个水平布局组件
     * @param imageView 可为空，因为有些时候只需要水平布局来放置一个或多个 View 而已
     */
    @JvmStatic
    fun createRowLayout(
        context: Context,
        imageView: View?,
        label: View?,
        @IntRange(from = 0) margins: Int,
    ) = LinearLayout(context).apply layout@{
        this.orientation = LinearLayout.HORIZONTAL
        // The margins value is applied as inner padding on all four sides of the row, not as
        // margins.
        setPadding(margins, margins, margins, margins)
        gravity = Gravity.CENTER_VERTICAL

        imageView?.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The end gap after the image is only added when a label follows it, so a lone
                // image has no trailing space.
                if (label != null) {
                    marginEnd = ResourceUtils.getDimenAsInt(
                        DimensionResources.common_dimen_4
                    )
                }
            }
            // The image is added before the label, which fixes their left-to-right order in the
            // row.
            ViewUtils3.addViewSafely(this@layout, this)
        }
        label?.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            ViewUtils3.addViewSafely(this@layout, this)
        }
    }

}
