/*
 * Names the cloud request operations get and update as mutable companion strings.
 */
package com.calteno.open.base.service.cloud

/**
 * 云侧服务请求的部分类型(类似http请求方式)
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudRequestType {
    companion object {
        var getMethod = "get"
        var update = "update"
    }
}
