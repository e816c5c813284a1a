/*
 * Fetches emotion settings through a callback and parses them from JSON; downloadEmotions fetches
 * a package by URL and sign and reports through a listener.
 */
package com.calteno.open.emotionkeyboard.listener

import com.calteno.open.emotionkeyboard.model.IEmotionSettingData

interface IEmotionInfoSource {
    fun getSettings(callback:EmotionSettingCallback)
    fun parseJsonToSettingData(jsonStr:String?): IEmotionSettingData?
    fun getPureSettingData(data:IEmotionSettingData?):IEmotionSettingData?
    fun downloadEmotions(url:String?,sign:String?,lister:DownloadEmotionsLister)
}
