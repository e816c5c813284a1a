/*
 * Integer error categories: 0 unknown, then download, asset processing, asset transform and
 * exception, numbered 1 to 4.
 */
package com.calteno.open.service.module.services.assets

annotation class ErrorType {
    companion object {
        const val UNKNOWN = 0
        const val DOWNLOAD = 1
        const val PROCESS_ASSET = 2
        const val TRANSFORM_ASSET = 3
        const val EXCEPTION = 4
    }
}
