/*
 * Reports upload progress by total and uploaded size, then either a success response or an
 * UploadException.
 */
package com.calteno.open.base.service.upload

import unnamed.UploadResponse

interface IUploadCallback {
    fun onProgress(totalSize:Long,uploadSize:Long,progress:Int)
    fun onSuccess(response:UploadResponse)
    fun onFailed(exception:UploadException)
}
