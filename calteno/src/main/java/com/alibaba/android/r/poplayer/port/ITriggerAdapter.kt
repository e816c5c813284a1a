/*
 * Declares builders for activity info and URI strings; both accept a null activity and may return
 * null.
 */
package com.alibaba.android.r.poplayer.port

import android.app.Activity

interface ITriggerAdapter {

    fun generateActivityInfo(activity: Activity?): String?

    fun generateUri(activity: Activity?, pageName: String?): String?
}
