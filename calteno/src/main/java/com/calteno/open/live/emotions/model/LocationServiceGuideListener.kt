/*
 * Confirming opens the location service screen, or the location settings screen if
 * gotoLocationService returns false; cancelling does nothing.
 */
package com.calteno.open.live.emotions.model

import com.calteno.open.live.emotions.utils.IGuideDialogListener
import com.calteno.open.permission.NavigationUtils
import unnamed.AppContextHolder3

/**
 * 跳转到定位服务页面
 */
class LocationServiceGuideListener : IGuideDialogListener {
    override fun onConfirm() {
        // 跳转到定位服务页面
        if (!NavigationUtils.gotoLocationService(AppContextHolder3.getApplication())) {
            NavigationUtils.gotoLocationSettings(AppContextHolder3.getApplication())
        }
    }

    override fun onCancel() {}
}
