/*
 * Passes a monitor event's own args and the given biz args through unchanged, with no other work.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.adapter.event.IMonitorEvent;

import java.util.Map;

public class MonitorTracker implements IEventTracker<IMonitorEvent> {
    @Override
    public Map<String, String> handleEventArgs(IMonitorEvent event) {
        return event.getEventArgs();
    }

    @Override
    public Map<String, String> handleBizArgs(Map<String, String> bizArgs) {
        return bizArgs;
    }
}
