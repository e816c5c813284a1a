/*
 * Default tracker: returns an event's own args and the given biz args unchanged. Subclasses
 * override a method to add side effects, then call back into this one.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.port.tracker.IEventItem;

import java.util.Map;

public class BaseSpmTracker<T extends IEventItem> implements IEventTracker<T> {

    @Override
    public Map<String, String> handleEventArgs(T item) {
        Map<String, String> eventArgs = item.getEventArgs();
        return eventArgs;
    }

    @Override
    public Map<String, String> handleBizArgs(Map<String, String> bizArgs) {
        return bizArgs;
    }

}
