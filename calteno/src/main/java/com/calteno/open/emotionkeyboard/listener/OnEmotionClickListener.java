/*
 * Receives the EmotionInfo of the emotion the user clicked.
 */
package com.calteno.open.emotionkeyboard.listener;

import unnamed.EmotionInfo;

public interface OnEmotionClickListener {
    void onEmotionClick(EmotionInfo emotionInfo);
}
