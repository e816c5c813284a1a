/*
 * Callback for an emotion download: the saved file path, or an error code and reason.
 */
package com.calteno.open.emotionkeyboard.listener

interface DownloadEmotionsLister {
    fun onSuccess(filePath:String)
    fun onException(errorCode:String?,reason:String?)
}
