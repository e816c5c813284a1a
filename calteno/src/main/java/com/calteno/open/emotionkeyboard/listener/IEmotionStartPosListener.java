/*
 * Reports whether a start state is active and lets callers reset the start position.
 */
package com.calteno.open.emotionkeyboard.listener;

public interface IEmotionStartPosListener {
    void resetStartPos();

    boolean isStart();
}
