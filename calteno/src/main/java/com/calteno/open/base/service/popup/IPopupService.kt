/*
 * Declares the popup service contract: showing popups normally or immediately, removing one
 * identified by a PopRequest, running scripts, entering and resuming pages, and managing
 * PopupStateListener registrations.
 */
package com.calteno.open.base.service.popup

import android.view.View
import com.calteno.open.base.service.BaseService
import org.json.JSONObject
import unnamed.ConfigItem2
import unnamed.PageParams
import unnamed.PopupParams
import unnamed.ShareParams

/**
 * 泛弹窗服务
 */
interface IPopupService : BaseService {

    /**
     * 弹窗
     */
    fun popup(popupParams: PopupParams)

    fun popupImmediately(popupParams: PopupParams)

    fun removePoplayer(request: PopRequest)

    fun executeJs(params: ShareParams): JSONObject?

    fun enterPage(params: PageParams)

    fun resumePage()
    fun addStateListener(listener: PopupStateListener)
    fun removeStateListener(listener: PopupStateListener)
    /**
     * Takes the same arguments as PopupStateListener.onDisplayStateChanged.
     */
    fun notifyDisplayStateChanged(visible: Boolean, view: View, configItem: ConfigItem2?)
    fun getSortedPageParams(params: Map<String, Any>): String
}
