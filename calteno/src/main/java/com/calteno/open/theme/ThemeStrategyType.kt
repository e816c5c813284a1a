/*
 * Defines a marker annotation and the integer codes for theme strategies.
 */
package com.calteno.open.theme

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention drops the marker from compiled output, so it only guides readers and tools.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER)
annotation class ThemeStrategyType {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_SDCARD_APK = 1
        const val TYPE_LOCAL_RES = 2
        const val TYPE_LOCAL_ASSETS = 3
    }
}
