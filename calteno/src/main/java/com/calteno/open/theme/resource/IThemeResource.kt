package com.calteno.open.theme.resource

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import unnamed.ThemeConfig
import java.io.InputStream

/**
 * 主题资源管理器
 */
interface IThemeResource {

    /**
     * 添加皮肤
     * @param themeApplyInfo 皮肤列表
     */
    fun addSkins(themeApplyInfo: MutableList<ThemeConfig>)

    /**
     * 通过皮肤名获取对应的[Resources]
     * @param scope 皮肤资源scope
     */
    fun getSkinResources(scope: String): Resources?

    val loadedThemeInfoList: MutableList<ThemeConfig>?

    /**
     * 释放内存
     */
    fun onDestroy()

    /**
     * 清空并释放内存
     */
    fun clear()

    /**
     * 移除对应[scope]下的皮肤
     * @param scope 皮肤资源scope
     */
    fun remove(scope: String?)

    /**
     * 获取资源颜色值
     * @param context [Context]
     * @param resId 资源ID
     * @return 该资源颜色值
     */
    fun getColor(context: Context?, resId: Int): Int

    /**
     * 获取资源颜色值
     * @param color 原颜色值
     * @return 变换后颜色值
     */
    fun getColor(color: Int?): Int

    /**
     * 获取资源[ColorStateList]
     * @param context [Context]
     * @param resId 资源ID
     * @return 该资源[ColorStateList]
     */
    fun getColorStateList(context: Context?, resId: Int): ColorStateList?

    /**
     * 获取资源[ColorStateList]
     * @param color 原[ColorStateList]
     * @return 变换后[ColorStateList]
     */
    fun getColorStateList(color: ColorStateList?): ColorStateList?

    /**
     * 获取资源[Drawable]
     * @param context [Context]
     * @param resId 资源ID
     * @return 该资源[Drawable]
     */
    fun getDrawable(context: Context?, resId: Int): Drawable?

    /**
     * 获取资源[Drawable]
     * @param drawable 原[Drawable]
     * @return 变换后[Drawable]
     */
    fun getDrawable(drawable: Drawable?): Drawable?

    /**
     * 获取资源字符串
     * @param context [Context]
     * @param resId 资源ID
     * @return 该资源字符串
     */
    fun getString(context: Context?, resId: Int): String?

    /**
     * 获取资源字符串
     * @param context [Context]
     * @param resId 资源ID
     * @param formatArgs 格式化参数
     * @return 该资源字符串
     */
    fun getString(context: Context?, resId: Int, vararg formatArgs: Any): String?

    /**
     * 定位RAW资源，并获取InputStream，定位的位置应该是最终提供给Resources的位置
     * @param context [Context]
     * @param rawResId RAW资源ID
     * @param callback 资源定位回调
     * @return 资源InputStream
     */
    fun getRawResInputStream(context: Context?, rawResId: Int, callback: IResLocateCallback?): InputStream?

    /**
     * 定位资源文件，定位的位置应该是最终提供给Resources的位置
     * @param context [Context]
     * @param assetName 文件名
     * @param callback 资源定位回调
     * @return 资源InputStream
     */
    fun getAssetInputStream(context: Context?, assetName: String, callback: IResLocateCallback?): InputStream?

    /**
     * 定位[assetName]对应的资源
     */
    fun locateAsset(context: Context?, assetName: String): String?

    /**
     * 定位[resId]对应的资源
     */
    fun locateRes(context: Context?, resId: Int): String?

}
