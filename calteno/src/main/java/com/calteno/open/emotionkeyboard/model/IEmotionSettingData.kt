/*
 * Emotion settings: a type plus a list of per-package descriptions, both nullable.
 */
package com.calteno.open.emotionkeyboard.model

import java.util.ArrayList

interface IEmotionSettingData {
    fun type():Int?
    fun emotions():ArrayList<ISingleEmotionPackageInfo>?
}
