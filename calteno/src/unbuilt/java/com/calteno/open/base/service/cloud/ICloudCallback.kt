/*
 * Reports a cloud request's progress, its error code and reason, or its response; each method is
 * marked for the UI thread.
 */
package com.calteno.open.base.service.cloud

import androidx.annotation.UiThread
import unnamed.CloudResponse

/**
 * 云侧服务请求回调
 */
interface ICloudCallback {
    @UiThread
    fun onProgress(progress: Int)

    @UiThread
    fun onException(code: String, reason: String)

    @UiThread
    fun onSuccess(response: CloudResponse)
}
