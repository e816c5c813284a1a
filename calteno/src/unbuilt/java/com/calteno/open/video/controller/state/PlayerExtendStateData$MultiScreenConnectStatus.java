package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$MultiScreenConnectStatus implements IState {
    Connecting, Connected, DisConnected;
    public final static int ALL = (1 << PlayerExtendStateData$MultiScreenConnectStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$MultiScreenConnectStatus() {
        // Beyond 31 constants the shift wraps. Ordinal 31 gives a negative value, and ordinal 32
        // collides with ordinal 0.
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
