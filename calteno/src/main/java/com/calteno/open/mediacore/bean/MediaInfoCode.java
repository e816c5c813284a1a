package com.calteno.open.mediacore.bean;

/**
 * The player's info events, as MediaEventInfo maps them from the engine's codes.
 */
public enum MediaInfoCode {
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
