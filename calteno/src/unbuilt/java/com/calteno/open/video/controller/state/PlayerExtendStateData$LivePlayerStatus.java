package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum PlayerExtendStateData$LivePlayerStatus implements IState {
    GUIDE, LIVE, OVER;
    /**
     * GUIDE is 1, LIVE is 2 and OVER is 4, so ALL comes to 7.
     */
    public final static int ALL = (1 << PlayerExtendStateData$LivePlayerStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$LivePlayerStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
