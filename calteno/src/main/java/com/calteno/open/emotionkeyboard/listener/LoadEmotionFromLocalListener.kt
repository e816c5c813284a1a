/*
 * Reports whether loading the locally stored emotions finished or failed.
 */
package com.calteno.open.emotionkeyboard.listener

interface LoadEmotionFromLocalListener {
    fun loadFinish()
    fun loadError()
}
