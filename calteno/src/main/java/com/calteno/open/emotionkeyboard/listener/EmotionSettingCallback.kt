/*
 * Callback that delivers fetched emotion settings, or an integer error code and a reason.
 */
package com.calteno.open.emotionkeyboard.listener

import com.calteno.open.emotionkeyboard.model.IEmotionSettingData

interface EmotionSettingCallback {
    fun onSuccess(data: IEmotionSettingData?)
    fun onException(errorCode:Int?,reason:String?)
}
