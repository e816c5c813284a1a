package com.alibaba.android.uc.business.bailing.widget;

import androidx.annotation.NonNull;

/**
 * Gesture Event listener
 */
public interface GestureModeListener {

    /**
     * Gesture模式变更时调用该方法
     *
     * @param preMode Previous Gesture Mode
     * @param curMode Current Gesture Mode
     */
    void onGestureModeChanged(@NonNull GestureMode preMode, @NonNull GestureMode curMode);
}
