package com.calteno.open.seer.monitor.offline;

import com.calteno.open.seer.monitor.offline.model.OfflineLogItem;

import java.util.List;

public interface IOfflineLogChangeListener {
    void onLogCountChanged(int count);

    void onLogSaveFailed(List<OfflineLogItem> items);
}
