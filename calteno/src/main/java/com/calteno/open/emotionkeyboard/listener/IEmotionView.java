/*
 * Implemented by views that redraw from a full list of emotion items.
 */
package com.calteno.open.emotionkeyboard.listener;

import java.util.List;

import unnamed.EmotionItem;

public interface IEmotionView {
    void update(List<EmotionItem> data);
}
