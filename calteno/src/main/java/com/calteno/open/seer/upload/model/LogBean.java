/*
 * Holds one merged upload batch: the ids of the log entries it covers, the merged static
 * parameters and log lines, and the trigger that produced it. clearLogs drops only the merged text
 * and keeps ids, tag and trigger.
 */
package com.calteno.open.seer.upload.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

import java.util.List;

/**
 * @Description: 上传数据
 */
public class LogBean {
    private static transient IpChange $ipChange;
    /**
     * Taken once from the identity hash at construction; UploadRequestManager uses it as the key
     * of this batch's timeout task.
     */
    public final int tag = hashCode();
    public List<Long> ids;
    // 合并后静态数据
    public String staticParams;
    // 合并后的日志列表
    public List<String> logs;

    public LogTriggerInfo logTriggerInfo;

    public void clearLogs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37098")) {
            ipChange.ipc$dispatch("37098", new Object[]{this});
            return;
        }
        staticParams = null;
        logs = null;
    }
}
