/*
 * Merges a batch of stored events into one LogBean for every category other than Assemble, keeping
 * logs and ids in matching order. It returns null for an empty or null batch.
 */
package com.calteno.open.seer.upload.combine;

import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通合成器
 */
public class NormalCombiner implements IUploadCombiner {

    @Override
    public LogBean combine(List<EventItem> items) {
        if (CollectionUtil.isEmpty(items)) {
            return null;
        }
        LogBean result = new LogBean();
        // Only the first item's staticParams is kept, so the batch is expected to share it.
        String staticParams = items.get(0).staticParams;
        List<String> logs = new ArrayList<>(items.size());
        List<Long> ids = new ArrayList<>(items.size());
        for (EventItem item : items) {
            logs.add(item.log);
            ids.add(item.id);
        }
        result.staticParams = staticParams;
        result.logs = logs;
        result.ids = ids;
        return result;
    }

}
