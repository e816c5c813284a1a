/*
 * Runs cloud requests either blocking and returning the CloudResponse, or asynchronously and
 * reporting through an ICloudCallback.
 */
package com.calteno.open.base.service.cloud

import com.calteno.open.base.service.BaseService
import unnamed.CloudRequestConfig
import unnamed.CloudResponse

/**
 * 云侧服务请求能力
 */
interface ICloudService : BaseService {
    /**
     * 同步接口请求
     *
     * @param params 请求参数
     * @return 接口响应
     */
    fun sync(params: CloudRequestConfig): CloudResponse

    /**
     * The callback may be null.
     */
    fun async(params: CloudRequestConfig, callback: ICloudCallback?)
}
