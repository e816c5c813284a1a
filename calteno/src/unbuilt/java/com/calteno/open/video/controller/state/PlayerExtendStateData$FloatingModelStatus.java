package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum PlayerExtendStateData$FloatingModelStatus implements IState{
    FloatingScreenModel,
    CommonModel;

    public final static int ALL = (1 << PlayerExtendStateData$FloatingModelStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$FloatingModelStatus() {
        // Each constant owns one bit (FloatingScreenModel 1, CommonModel 2), so values can be OR'd
        // together. Reordering the constants changes them.
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
