/*
 * Common base for the three category trigger handlers. It fixes the trigger payload type to
 * LogTriggerInfo and builds each payload from the subclass's category and the frequency the base
 * class reports.
 */
package com.calteno.open.seer.upload.trigger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.base.trigger.BaseUploadTriggerHandler;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

/**
 * @Description: 日志触发器抽象类
 */
public abstract class AbstractUploadTriggerHandler extends BaseUploadTriggerHandler<LogTriggerInfo> {
    private static transient IpChange $ipChange;
    public static final String TAG = "AbstractUploadTriggerHandler";

    public AbstractUploadTriggerHandler(ITriggerEventListener<LogTriggerInfo> triggerEventListener) {
        super(triggerEventListener);
    }

    @Override
    public LogTriggerInfo buildData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37281")) {
            return (LogTriggerInfo) ipChange.ipc$dispatch("37281", new Object[]{this});
        }
        // Subclasses supply only the category, default frequency and valid range; the frequency
        // value itself comes from the base class through getFrequency.
        return LogTriggerInfo.create(getLogCategory(), getFrequency());
    }
}
