/*
 * Contract for the emotion content view: it adds click, retry and preview-stop hooks to
 * IEmotionView's update, takes the keyboard as context, and must return a non-null ViewPager.
 */
package com.calteno.open.emotionkeyboard.listener;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import unnamed.EmotionKeyboard;

public interface IEmotionContentView extends IEmotionView{
    void stopPreview();
    void setEmotionClickListener(OnEmotionClickListener listener);
    void setSinglePackageRetryListener(OnRetryDownloadListener listener);

    void setKeyboardContext(EmotionKeyboard keyboard);

    @NonNull
    ViewPager getViewPager();

}
