package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player engine's info event (the engine is not rebuilt): a code with an
 * optional number and text.
 */
public class InfoBean {
    private final InfoCode code;
    private final long extraValue;
    private final String extraMsg;

    public InfoBean() {
        this(InfoCode.Unknown, -1, null);
    }

    public InfoBean(InfoCode code, long extraValue, String extraMsg) {
        this.code = code;
        this.extraValue = extraValue;
        this.extraMsg = extraMsg;
    }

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
