/*
 * Trigger handler for the Normal category. Its default period is 30000 ms (30 s), and it accepts
 * periods from 10000 to 120000 ms inclusive. Its batches go through the plain upload call.
 */
package com.calteno.open.seer.upload.trigger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.port.config.LogCategory;

/**
 * @Description: 普通日志触发器
 */
public class NormalUploadTriggerHandler extends AbstractUploadTriggerHandler {
    private static transient IpChange $ipChange;

    public NormalUploadTriggerHandler(ITriggerEventListener triggerEventListener) {
        super(triggerEventListener);
    }

    @Override
    public int getDefaultFrequency() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37337")) {
            return ((Integer) ipChange.ipc$dispatch("37337", new Object[]{this})).intValue();
        }
        // 30000 ms is 30 s, midway between the Assemble default and the RealTime range.
        return 30000;
    }

    @Override
    public LogCategory getLogCategory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37344")) {
            return (LogCategory) ipChange.ipc$dispatch("37344", new Object[]{this});
        }
        return LogCategory.Normal;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37348")) {
            return ((Boolean) ipChange.ipc$dispatch("37348", new Object[]{this, Integer.valueOf(frequency)})).booleanValue();
        }
        // Both bounds are inclusive: 10000 and 120000 pass, 9999 and 120001 fail. The config value
        // comes from the normal section through updateConfig.
        return 10000 <= frequency && frequency <= 120000;
    }
}
