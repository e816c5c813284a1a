/*
 * Reads the upload count from the dictionary config key mine_config/upload_history_count. Only
 * values from 300 to 1000 are accepted and anything else gives 500, so 1200 yields 500.
 */
package com.calteno.open.history;

import unnamed.AguaManagerImpl;

public class BrowseHistoryCountUtil {

    public static final int MAX_UPLOAD_HISTORY_COUNT = 1000;

    private BrowseHistoryCountUtil() {
    }

    public static int getUploadHistoryCount() {
        int value = AguaManagerImpl.getInstance().getDictValue("mine_config", "upload_history_count", 500).intValue();
        if (value >= 300 && value <= MAX_UPLOAD_HISTORY_COUNT) {
            return value;
        }
        return 500;
    }
}
