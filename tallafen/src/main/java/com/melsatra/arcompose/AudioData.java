package com.melsatra.arcompose;

/** One encoded audio packet: its bytes, where they lie in the array, and its presentation time. */
public class AudioData {
    public byte[] data;
    public int dataOffset;
    public int dataSize;
    public long ptsUs;
}
