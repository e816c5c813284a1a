package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$HoverStatus implements IState {
    HoverOn, HoverOff;
    /**
     * getFields skips the private mValue. Any added public field would widen this mask by a bit.
     */
    public final static int ALL = (1 << PlayerExtendStateData$HoverStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$HoverStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
