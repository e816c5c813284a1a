/*
 * Holds settings for local saving, background interval and retry count, with defaults.
 */
package com.calteno.open

import androidx.annotation.Keep

@Keep
class Config {

    var enable_save_in_local: Boolean = false
    var background_execute_interval: Long = 1000
    var retry_time: Int = 3

}
