/*
 * Recolours single colour values and drawables for three display modes: unchanged, a darkened
 * night look, and grayscale. Colours are computed per channel in code, while drawables get one of
 * two shared colour filters built once when the object is created. A null mode is treated as
 * DEFAULT in both paths, so callers may pass an unset mode.
 */
package com.calteno.open.theme.utils

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable

/**
 * 颜色变换
 */
object TransformTools {

    /**
     * 变换模式
     */
    enum class Mode {
        DEFAULT, NIGHT, GRAYSCALE
    }

    // 夜间模式[ColorFilter]
    private val grayLightingFilter: ColorFilter = LightingColorFilter(
            Color.GRAY, Color.TRANSPARENT
    )
    // 灰度转化滤镜的矩阵
    private val grayscaleMatrix = ColorMatrix()
    // 灰度转化滤镜
    private val grayscaleFilter: ColorMatrixColorFilter
    /**
     * The filter is built after the saturation is set to 0, so it carries the gray matrix.
     */
    init {
        grayscaleMatrix.setSaturation(0f)
        grayscaleFilter = ColorMatrixColorFilter(grayscaleMatrix)
    }

    /**
     * 变换颜色值
     * @param color 原颜色
     * @param mode 变换模式 @see [Mode]
     * @return 变换后的颜色
     */
    fun transformColor(
            color: Int,
            mode: Mode?
    ): Int {
        // A value of 0 is returned unchanged in every mode.
        if (color == 0)
            return color

        var result = color
        when (mode ?: Mode.DEFAULT) {
            Mode.DEFAULT -> result = color
            // Each channel is scaled by Color.GRAY's channel over 256; white 0xFFFFFFFF becomes
            // alpha 254 and RGB 135 each (255*136/256).
            Mode.NIGHT -> result = Color.argb(
                    Color.alpha(color) * Color.alpha(Color.GRAY) / 256,
                    Color.red(color) * Color.red(Color.GRAY) / 256,
                    Color.green(color) * Color.green(Color.GRAY) / 256,
                    Color.blue(color) * Color.blue(Color.GRAY) / 256
            )
            Mode.GRAYSCALE -> {
                val alpha = Color.alpha(color)
                // The weights sum to 1 and each term is truncated, so the result stays within
                // 0..255; pure red (255,0,0) gives 54. Alpha is kept.
                val grayScale = (Color.red(color) * 0.2126f).toInt() +
                        (Color.green(color) * 0.7152f).toInt() +
                        (Color.blue(color) * 0.0722f).toInt()
                result = Color.argb(alpha, grayScale, grayScale, grayScale)
            }
        }
        return result
    }

    /**
     * 为[Drawable]应用变换滤镜
     * @param drawable [Drawable]
     * @param mode 变换模式 @see [Mode]
     */
    fun applyToDrawable(drawable: Drawable?, mode: Mode?) {
        // A null drawable is a no-op.
        drawable?.apply {
            when(mode ?: Mode.DEFAULT) {
                // DEFAULT clears any filter, which undoes a NIGHT or GRAYSCALE filter set earlier
                // on the same drawable.
                Mode.DEFAULT -> this.colorFilter = null
                Mode.NIGHT -> this.colorFilter = grayLightingFilter
                Mode.GRAYSCALE -> this.colorFilter = grayscaleFilter
            }
        }
    }

}
