/*
 * Keeps one in-memory distribution value, starting at "0", and passes each new value on to the
 * global params service.
 */
package com.calteno.open.seer.service.distribution;

import android.text.TextUtils;

import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.service.SeerParamsService;
import com.calteno.open.seer.service.ServiceManager;

public class DistributionManager {
    public static DistributionManager instance = new DistributionManager();

    public static final String DEFAULT = "0";
    public String distribution = DEFAULT;

    private DistributionManager() {
    }

    public static DistributionManager getInstance() {
        return instance;
    }

    public synchronized String getDistribution() {
        return distribution;
    }

    public synchronized void setDistribution(String value) {
        // Null or empty input becomes "0", so the stored and forwarded value is never empty.
        if (TextUtils.isEmpty(value)) {
            distribution = DEFAULT;
        } else {
            distribution = value;
        }
        ((SeerParamsService) ServiceManager.getService(IGlobalParamsService.class)).updateDistribution(distribution);
    }

}
