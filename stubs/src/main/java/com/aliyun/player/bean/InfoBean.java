package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player engine's info event (the engine is not rebuilt): a code with an
 * optional number and text.
 */
public class InfoBean {
    private final InfoCode code = InfoCode.Unknown;
    private final long extraValue = -1;
    private final String extraMsg = null;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
