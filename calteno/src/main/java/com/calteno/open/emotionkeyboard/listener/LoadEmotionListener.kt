/*
 * Hands the loaded list of emotion items to the caller in a single callback.
 */
package com.calteno.open.emotionkeyboard.listener

import java.util.ArrayList

import unnamed.EmotionItem

// 表情列表监听
interface LoadEmotionListener {
    fun onData(result: ArrayList<EmotionItem>)
}
