/*
 * Free-form event reported under EventId.CUSTOM whose args are exactly the map set on it, null
 * when none was set; uiThread returns false.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.adapter.event.EventConstant.EventId;

import java.util.Map;

public class CustomEvent extends AbstractEvent {

    @Override
    public boolean uiThread() {
        return false;
    }

    @Override
    public String eventId() {
        return EventId.CUSTOM;
    }

    @Override
    public Map<String, String> makeEventArgs() {
        return eventArgs;
    }
}
