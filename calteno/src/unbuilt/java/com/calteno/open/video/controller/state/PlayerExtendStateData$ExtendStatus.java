package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

public enum  PlayerExtendStateData$ExtendStatus implements IState{
    None,
    PlayList,
    Definition,
    Speed,
    Share,
    MultiScreen,
    Line,
    Screen,
    Proportion,
    TVAudioTimePicker,
    TinyVideoTimePicker;

    /**
     * Eleven constants plus ALL make 12 public fields, so this is (1 << 11) - 1 = 2047. The bit of
     * None is included.
     */
    public final static int ALL = (1 << PlayerExtendStateData$ExtendStatus.class.getFields().length - 1) - 1;
    private final int mValue;
    PlayerExtendStateData$ExtendStatus() {
        mValue = 1 << ordinal();
    }

    @Override
    public int value() {
        return mValue;
    }
}
