package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.port.tracker.IEventItem;

import java.util.Map;

/**
 * Makes the event args and biz args that an event of one kind is logged with.
 */
public interface IEventTracker<T extends IEventItem> {
    Map<String, String> handleEventArgs(T item);

    Map<String, String> handleBizArgs(Map<String, String> bizArgs);
}
