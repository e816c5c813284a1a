/*
 * Describes one emotion package: id, type, display text, icon and zip URLs, sign, version and
 * status, every field nullable.
 */
package com.calteno.open.emotionkeyboard.model

interface ISingleEmotionPackageInfo {
    fun id():Long?
    fun type():Int?
    fun name():String?
    fun desc():String?
    fun iconUrl():String?
    fun zipUrl():String?
    fun sign():String?
    fun version():String?
    fun status():Int?
}
