package com.calteno.open.base.service.popup

import android.view.View
import unnamed.ConfigItem2

/**
 * 弹窗状态监听器
 */
interface PopupStateListener {
    /**
     * 显示状态变化时执行该函数。
     *  @param visible 显示状态变化
     *  @param view 弹窗的View实例，需要控制弹窗一些属性时使用
     *  @param configItem 更多的弹窗的配置信息，需要统计弹窗唯一id等信息使用
     */
    fun onDisplayStateChanged(visible: Boolean, view: View, configItem: ConfigItem2?)
}
