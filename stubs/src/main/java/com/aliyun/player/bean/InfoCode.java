package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player engine's info event codes (the engine is not rebuilt).
 */
public enum InfoCode {
    Unknown,
    LoopingStart,
    NetworkRetry,
    CurrentPosition,
    BufferedPosition,
    AutoPlayStart,
    SwitchToSoftwareVideoDecoder,
    AudioCodecNotSupport,
    AudioDecoderDeviceError,
    VideoRenderInitError,
    DemuxerTraceID,
    CacheSuccess,
    CacheError,
    LowMemory
}
