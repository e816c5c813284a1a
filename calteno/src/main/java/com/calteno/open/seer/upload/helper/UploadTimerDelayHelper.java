/*
 * Counts consecutive upload failures and slows the upload timer by a power-of-two factor, which a
 * success resets to 1.
 */
package com.calteno.open.seer.upload.helper;

import com.calteno.open.seer.upload.trigger.UploadTriggerHandler;

/**
 * 上传定时器处理器
 */
public class UploadTimerDelayHelper {
    public int failCount = 0;
    public UploadTriggerHandler triggerHandler;

    public UploadTimerDelayHelper(UploadTriggerHandler triggerHandler) {
        this.triggerHandler = triggerHandler;
    }

    public synchronized void markUploadFail() {
        int previousCount = failCount;
        failCount = previousCount + 1;
        // The first three failures change nothing. The fourth sets factor 2^0=1, the fifth 2, and
        // from the tenth on it stays at 2^6=64.
        if (previousCount < 3) {
            return;
        }
        int times = Math.min(previousCount - 3, 6);
        triggerHandler.setFrequencyFactor((int) Math.pow(2, times));
    }

    public synchronized void markUploadSuccess() {
        failCount = 0;
        triggerHandler.setFrequencyFactor(1);
    }

}
