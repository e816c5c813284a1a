/*
 * Supplies the app context, the content view and the selected bar that the emotion component uses.
 */
package com.calteno.open.emotionkeyboard.listener;

import android.content.Context;

/**
 * 可以获取Emotion组件依赖的Bean和行为
 */
public interface IEmotionsProvider {
    Context getAppContext();

    IEmotionContentView getEmotionContentView();

    ISelectedBar getSelectedBar();

}
