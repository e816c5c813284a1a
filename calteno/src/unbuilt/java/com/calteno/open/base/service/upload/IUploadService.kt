/*
 * Service that starts an upload from UploadParams and reports back through IUploadCallback.
 */
package com.calteno.open.base.service.upload

import com.calteno.open.base.service.BaseService

import unnamed.UploadParams

interface IUploadService : BaseService {
    fun upload(params:UploadParams,callback: IUploadCallback)
}
