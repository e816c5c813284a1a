/*
 * Declares a runtime-retained annotation whose companion object holds three string key constants.
 */
package com.alibaba.android.r.poplayer.port

@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityBundleParameters {

    companion object {

        const val POPLAYER = "poplayer"

        const val URL = "url"

        const val PARAMS = "params"
    }
}
