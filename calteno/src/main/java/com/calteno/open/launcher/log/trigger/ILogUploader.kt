/*
 * Declares two optional log-upload entry points, both defaulting to no-ops.
 */
package com.calteno.open.launcher.log.trigger

interface ILogUploader {

    /**
     * 通过主功能上传日志接口上传日志
     */
    fun uploadByMain(source: String?) {
    }

    /**
     * 直接上传日志
     */
    fun uploadByBackUp() {
    }

}
