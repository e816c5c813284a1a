package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$DisplayStatus implements IState {
    FullScreen, MiniScreen;

    /**
     * Subtraction binds before the shift, and getFields counts the two constants plus ALL, so this
     * is (1 << 2) - 1 = 3.
     */
    public final static int ALL = (1 << PlayerExtendStateData$DisplayStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$DisplayStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
