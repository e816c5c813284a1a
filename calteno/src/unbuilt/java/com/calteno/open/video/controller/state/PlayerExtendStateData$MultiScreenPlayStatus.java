package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$MultiScreenPlayStatus implements IState {
    Start, Playing, Pause, Stop, Error, Completed, Destroy;

    /**
     * With seven constants, Start is 1 and Destroy is 64, so ALL is (1 << 7) - 1 = 127.
     */
    public final static int ALL = (1 << PlayerExtendStateData$MultiScreenPlayStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$MultiScreenPlayStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
