package com.calteno.open.theme.resource

/**
 * 资源定位回调，回传在哪个包找到该资源
 */
interface IResLocateCallback {

    /**
     * 回传在哪个包找到该资源
     * @param resPackageId 资源包ID
     */
    fun onHit(resPackageId: String)
}
