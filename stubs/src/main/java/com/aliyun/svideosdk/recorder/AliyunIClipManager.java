/*
 * Stand-in for the Aliyun short-video SDK's clip list (the SDK is not served): it keeps the duration limits it is
 * given; as the stand-in recorder records nothing, it holds no clip and its length is 0.
 */
package com.aliyun.svideosdk.recorder;

public class AliyunIClipManager {
    private int minDuration;
    private int maxDuration;

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getDuration() {
        return 0;
    }

    public void deletePart() {
    }

    public void deleteAllPart() {
    }
}
