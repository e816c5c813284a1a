/*
 * Carries the new immersive mute state that setMuteState posts on the EventBus.
 */
package com.alibaba.android.uc.business.bailing.util;

/**
 * 沉浸页静音播放状态改变
 */

public class ImmersiveMuteStateChangedEvent {
    public boolean mute;

    public ImmersiveMuteStateChangedEvent(boolean mute) {
        this.mute = mute;
    }
}
