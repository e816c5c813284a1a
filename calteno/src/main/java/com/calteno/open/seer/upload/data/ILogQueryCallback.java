package com.calteno.open.seer.upload.data;

import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

public interface ILogQueryCallback {
    void onLogQuery(LogTriggerInfo triggerInfo);
}
