package com.calteno.open.theme.loader

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.calteno.open.theme.error.ThemeException
import unnamed.ThemeConfig

/**
 * App主题皮肤资源加载器
 */
interface IThemeLoader {

    /**
     * 加载皮肤
     * @param context [Context]
     * @return [ThemeConfig]
     */
    @Throws(ThemeException::class)
    fun loadSkinInBackground(
            context: Context,
            locate: String,
            scope: String,
            sign: String
    ): ThemeConfig?

    /**
     * 获取皮肤包中的颜色值
     * @param context [Context]
     * @param skinName 皮肤名
     * @param resId 资源ID
     * @return 颜色值，若无则给null
     */
    fun getColor(context: Context, skinName: String, resId: Int): Int?

    /**
     * 获取皮肤包中的[ColorStateList]
     * @param context [Context]
     * @param skinName 皮肤名
     * @param resId 资源ID
     * @return [ColorStateList]，若无则给null
     */
    fun getColorStateList(context: Context, skinName: String, resId: Int): ColorStateList?

    /**
     * 获取皮肤包中的[Drawable]
     * @param context [Context]
     * @param skinName 皮肤名
     * @param resId 资源ID
     * @return [Drawable]，若无则给null
     */
    fun getDrawable(context: Context, skinName: String, resId: Int): Drawable?

    /**
     * 获取皮肤包中的String
     * @param context [Context]
     * @param skinName 皮肤名
     * @param resId 资源ID
     * @return String，若无则给null
     */
    fun getString(context: Context, skinName: String, resId: Int): String?

    /**
     * 获取皮肤包中的String
     * @param context [Context]
     * @param skinName 皮肤名
     * @param resId 资源ID
     * @param formatArgs 格式化参数
     * @return String，若无则给null
     */
    fun getString(context: Context, skinName: String, resId: Int, vararg formatArgs: Any): String?

    /**
     * 根据资源ID获取资源名
     * @param context [Context]
     * @param skinName 皮肤名
     * @param resId 资源ID
     * @return 资源名，若无则给null
     */
    fun getTargetResourceEntryName(context: Context, skinName: String, resId: Int): String?

    /**
     * 皮肤更新策略
     */
    val strategyType: Int

}
