/*
 * Trigger handler for the RealTime category, the shortest period of the three. Its default is 1000
 * ms (1 s), and it accepts periods from 100 to 3000 ms inclusive.
 */
package com.calteno.open.seer.upload.trigger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.port.config.LogCategory;

/**
 * @Description: 实时日志触发器
 */
public class RealTimeUploadTriggerHandler extends AbstractUploadTriggerHandler {
    private static transient IpChange $ipChange;

    public RealTimeUploadTriggerHandler(ITriggerEventListener triggerEventListener) {
        super(triggerEventListener);
    }

    @Override
    public int getDefaultFrequency() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37365")) {
            return ((Integer) ipChange.ipc$dispatch("37365", new Object[]{this})).intValue();
        }
        // 1000 ms is 1 s, well inside the accepted 100 to 3000 ms range.
        return 1000;
    }

    @Override
    public LogCategory getLogCategory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37375")) {
            return (LogCategory) ipChange.ipc$dispatch("37375", new Object[]{this});
        }
        return LogCategory.RealTime;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37380")) {
            return ((Boolean) ipChange.ipc$dispatch("37380", new Object[]{this, Integer.valueOf(frequency)})).booleanValue();
        }
        // Both bounds are inclusive: 100 and 3000 pass, 99 and 3001 fail. A value such as 30000,
        // valid for Normal, is rejected here.
        return 100 <= frequency && frequency <= 3000;
    }
}
