/*
 * Trigger handler for the Assemble category. Its default period is 60000 ms (60 s), and it accepts
 * periods from 30000 to 180000 ms inclusive. Batches of this category are sent through
 * uploadMonitor.
 */
package com.calteno.open.seer.upload.trigger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.port.config.LogCategory;

/**
 * @Description: 汇聚日志触发器
 */
public class AssembleUploadTriggerHandler extends AbstractUploadTriggerHandler {
    private static transient IpChange $ipChange;

    public AssembleUploadTriggerHandler(ITriggerEventListener triggerEventListener) {
        super(triggerEventListener);
    }

    @Override
    public int getDefaultFrequency() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37297")) {
            return ((Integer) ipChange.ipc$dispatch("37297", new Object[]{this})).intValue();
        }
        // 60000 ms is 60 s, which lies inside the range isFrequencyValid accepts.
        return 60000;
    }

    @Override
    public LogCategory getLogCategory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37308")) {
            return (LogCategory) ipChange.ipc$dispatch("37308", new Object[]{this});
        }
        return LogCategory.Assemble;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37314")) {
            return ((Boolean) ipChange.ipc$dispatch("37314", new Object[]{this, Integer.valueOf(frequency)})).booleanValue();
        }
        // Both bounds are inclusive: 30000 and 180000 pass, 29999 and 180001 fail.
        // UploadTriggerHandler.updateConfig feeds this category from the monitor section of the
        // config.
        return 30000 <= frequency && frequency <= 180000;
    }
}
