package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum PlayerExtendStateData$TVAudioPlayStatus implements IState {
    Idle, Preparing, Playing, Paused, Stopped, Completed, Error, Release;
    /**
     * Eight constants fill the low byte: Idle is 1, Release is 128 and ALL is 255.
     */
    public final static int ALL = (1 << PlayerExtendStateData$TVAudioPlayStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$TVAudioPlayStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
