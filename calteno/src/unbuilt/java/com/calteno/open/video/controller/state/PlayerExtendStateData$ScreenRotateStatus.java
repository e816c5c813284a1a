package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$ScreenRotateStatus implements IState{
    Top, Left, Bottom, Right;
    /**
     * Top is 1, Left 2, Bottom 4 and Right 8, so ALL is 15. The count is read reflectively, so it
     * follows added constants.
     */
    public static final int ALL = (1 << PlayerExtendStateData$ScreenRotateStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$ScreenRotateStatus() {
        mValue = 1 << this.ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
