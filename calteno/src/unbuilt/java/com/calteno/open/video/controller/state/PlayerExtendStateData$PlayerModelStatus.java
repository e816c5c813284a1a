package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum PlayerExtendStateData$PlayerModelStatus implements IState{
    MultiScreenModel,
    CommonModel,
    TVAudioModel;

    public final static int ALL = (1 << PlayerExtendStateData$PlayerModelStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    /**
     * MultiScreenModel is 1, CommonModel 2 and TVAudioModel 4. Inserting a constant earlier shifts
     * every later value.
     */
    PlayerExtendStateData$PlayerModelStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
