/*
 * Passes a custom event's own args and the given biz args through unchanged; it extends no base
 * tracker.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.adapter.event.CustomEvent;

import java.util.Map;

public class CustomTracker implements IEventTracker<CustomEvent> {

    @Override
    public Map<String, String> handleEventArgs(CustomEvent item) {
        return item.getEventArgs();
    }

    @Override
    public Map<String, String> handleBizArgs(Map<String, String> bizArgs) {
        return bizArgs;
    }
}
