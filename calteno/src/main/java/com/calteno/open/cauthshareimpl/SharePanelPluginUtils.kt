/*
 * Builds share panel plugin icons and plugin info. Each icon is a LayerDrawable that draws a
 * background first and a tinted icon, inset by the padding, on top of it. The style and selected
 * variants only choose which background and tint resources go into that shared builder.
 */
package com.calteno.open.cauthshareimpl

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.calteno.open.authshareframework.PluginInfo
import unnamed.DrawableUtils
import unnamed.ResHelper

object SharePanelPluginUtils {

    fun createLayeredDrawable(
        @DrawableRes bgDrawableRes: Int,
        @DrawableRes iconDrawableRes: Int,
        @ColorRes iconColorRes: Int,
        @Px padding: Int
    ): Drawable {
        val bgDrawable = ResHelper.getDrawable(bgDrawableRes)

        val iconDrawable = DrawableUtils.getTintedDrawableCompat(
            iconDrawableRes,
            ResHelper.getColor(iconColorRes)
        )

        // The inset keeps the icon the padding in pixels away from every edge of the layer bounds.
        // The callers below default this padding to 16dp.
        val bgDrawable2 = InsetDrawable(iconDrawable, padding)

        return LayerDrawable(arrayOf(bgDrawable, bgDrawable2))
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分享插件相关
    ///////////////////////////////////////////////////////////////////////////

    fun createPluginDrawable(
        sharePanelStyle: Int,
        @DrawableRes pluginDrawableRes: Int,
        @Px padding: Int = ResHelper.dpToPx(16f)
    ): Drawable {
        // Style 1 takes share_common_dark_bg with common_white_75_color. Any other style value
        // takes share_common_bg with common_level2_color.
        return createLayeredDrawable(
            if (sharePanelStyle == 1) {
                R.drawable.share_common_dark_bg
            } else {
                R.drawable.share_common_bg
            },
            pluginDrawableRes,
            if (sharePanelStyle == 1) {
                R.color.common_white_75_color
            } else {
                R.color.common_level2_color
            },
            padding
        )
    }

    fun createPluginInfo(pluginKeyStr: String, pluginName: String, pluginIconDrawable: Drawable): PluginInfo {
        // The three fields are assigned after construction, so only the key, name and icon are set
        // here.
        return BizPluginInfo().apply {
            this.pluginKey = pluginKeyStr
            this.name = pluginName
            this.iconDrawable = pluginIconDrawable
        }
    }

    fun createPluginSelectedDrawable(
        @DrawableRes pluginDrawableRes: Int,
        @Px padding: Int = ResHelper.dpToPx(16f)
    ): Drawable {
        return createLayeredDrawable(
            R.drawable.share_common_selected_bg,
            pluginDrawableRes,
            R.color.common_white_color,
            padding
        )
    }
}
