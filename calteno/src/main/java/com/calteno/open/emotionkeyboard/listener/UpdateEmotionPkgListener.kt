/*
 * Manages emotion packages: loads those already stored locally and reports through an optional
 * listener, downloads the given packages using an info source, and removes expired ones.
 */
package com.calteno.open.emotionkeyboard.listener

import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo

import java.util.ArrayList

interface UpdateEmotionPkgListener {
    fun loadLocalExistPackages(listener: LoadEmotionFromLocalListener?)
    fun downloadEmotionPackages(infoSource: IEmotionInfoSource,toDownloadEmotions: ArrayList<ISingleEmotionPackageInfo>?)
    fun removeEmotionPackages(expireEmotions: ArrayList<ISingleEmotionPackageInfo>?)
}
