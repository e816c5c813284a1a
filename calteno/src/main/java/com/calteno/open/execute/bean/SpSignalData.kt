/*
 * Holds the name and key that locate a SharedPreferences entry.
 */
package com.calteno.open.execute.bean

import androidx.annotation.Keep

@Keep
class SpSignalData {
    var sharedPreferenceName: String? = null
    var sharedPreferenceKey: String? = null
}
