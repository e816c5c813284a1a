package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun engine's player settings (the engine is not rebuilt): the fields its callers set. */
public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public String mReferrer;
    public String mUserAgent;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxDelayTime = 5000;
    public int mMaxBufferDuration = 50000;
    public boolean mClearFrameWhenStop;
}
