package com.melsatra.arcompose;

/** The encoded audio's format, as the recorder's encoder gives it: sample rate, channels and its codec-specific data (csd-0). */
public class AudioInfo {
    public int sampleRate;
    public int channelCount;
    public byte[] csd0;
}
