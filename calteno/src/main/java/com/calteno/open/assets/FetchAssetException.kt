package com.calteno.open.assets

/**
 * 获取云端素材能力的云报错异常
 */
class FetchAssetException (
    /**
     * 云端返回码
     */
    var code: Int,
    message: String?) : Exception(message) {
}
