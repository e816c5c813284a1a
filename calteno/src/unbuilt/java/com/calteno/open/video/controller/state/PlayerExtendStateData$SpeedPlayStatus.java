package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$SpeedPlayStatus implements IState{
    None, SpeedPlaying, ReleaseToLock, ReleaseToUnLock, Interrupted;

    /**
     * None is 1, not 0, so ALL = (1 << 5) - 1 = 31 includes it along with the other four.
     */
    public static final int ALL = (1 << PlayerExtendStateData$SpeedPlayStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$SpeedPlayStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
