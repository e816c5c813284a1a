package com.calteno.open.seer.store.interfaces;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

public interface ILogDbChangeListener {
    void onLogCountChanged(LogCategory category, int rowChanged);

    void onLogSaveFailed(LogTriggerInfo logTriggerInfo);
}
