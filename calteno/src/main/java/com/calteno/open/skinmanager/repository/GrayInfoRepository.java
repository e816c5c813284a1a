/*
 * Keeps a process-wide flag for whether server time falls inside the period set by
 * "app_gray_config". refreshGrayState reads that config through AguaEntry, compares it with
 * ServerTime and stores both in volatile fields for other threads. isInGrayPeriod returns the last
 * computed flag, false until a refresh runs.
 */
package com.calteno.open.skinmanager.repository;

import com.alibaba.android.agua.export.AguaEntry;

import unnamed.GrayConfig;
import unnamed.ServerTime;
import unnamed.SkinLogger;

public class GrayInfoRepository {

    public volatile boolean inGrayPeriod = false;
    public volatile GrayConfig grayConfig;

    public interface GrayInfoRepositoryHolder {
        GrayInfoRepository INSTANCE = new GrayInfoRepository();
    }

    private GrayInfoRepository() {}

    public boolean isInGrayPeriod() {
        return inGrayPeriod;
    }

    public static GrayInfoRepository getInstance() {
        return GrayInfoRepositoryHolder.INSTANCE;
    }

    public void refreshGrayState() {
        grayConfig = AguaEntry.getInstance().getValue("app_gray_config", GrayConfig.class);
        if (grayConfig == null) {
            inGrayPeriod = false;
            return;
        }
        long serverTime = ServerTime.getRealTimeMillis();
        // Both bounds are inclusive.
        inGrayPeriod = serverTime >= grayConfig.appGrayStartTime && serverTime <= grayConfig.appGrayEndTime;
        SkinLogger.logSkinTag(String.format("gray isNationalMoumingDay %b serverTime %d startTime %d endTime %d ",
                inGrayPeriod,
                serverTime,
                grayConfig.appGrayStartTime,
                grayConfig.appGrayEndTime));
    }
}
