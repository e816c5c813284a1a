package com.aliyun.player.nativeclass;

/**
 * Stand-in for the Aliyun player engine's cache settings (the engine is not rebuilt): whether to
 * cache, where, and the size and duration limits.
 */
public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public int mMaxSizeMB;
    public long mMaxDurationS;
}
