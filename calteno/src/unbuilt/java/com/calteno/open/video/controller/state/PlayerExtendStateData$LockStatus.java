package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$LockStatus implements IState {
    Locked, UnLock;
    public final static int ALL = (1 << PlayerExtendStateData$LockStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    /**
     * Values are single bits, so one int mask can hold Locked (1) and UnLock (2) together.
     */
    PlayerExtendStateData$LockStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
