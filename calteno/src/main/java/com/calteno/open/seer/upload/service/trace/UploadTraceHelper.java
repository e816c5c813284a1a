/*
 * Reports the outcome of one merged upload to UTMonitor. It passes the result flag
 * (UploadRequestManager passes 1 on success and 0 on failure), the category level, the trigger
 * frequency and the id count.
 */
package com.calteno.open.seer.upload.service.trace;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;
import com.calteno.open.seer.utmonitor.UTMonitor;

public class UploadTraceHelper {
    private static transient IpChange $ipChange;

    public static void traceCombine(LogBean logBean, int result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37262")) {
            ipChange.ipc$dispatch("37262", new Object[]{logBean, Integer.valueOf(result)});
            return;
        }
        LogTriggerInfo triggerInfo = logBean.logTriggerInfo;
        // Batches without trigger info or ids are skipped without a report, because the level,
        // frequency and count all come from them.
        if (triggerInfo == null || logBean.ids == null) {
            return;
        }
        UTMonitor.monitorUploadCombine(result, triggerInfo.logCategory.level, triggerInfo.frequency, logBean.ids.size());
    }

}
