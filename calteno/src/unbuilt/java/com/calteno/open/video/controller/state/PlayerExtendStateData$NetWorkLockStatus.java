package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum PlayerExtendStateData$NetWorkLockStatus implements IState{
    NetWorkLock, NetWorkUnLock;
    /**
     * Three public fields give (1 << 2) - 1 = 3, which equals NetWorkLock 1 OR NetWorkUnLock 2.
     */
    public final static int ALL = (1 << PlayerExtendStateData$NetWorkLockStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$NetWorkLockStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
