/*
 * Marks each call event with CallParamsService unless its type is BACKGROUND, then returns the
 * event's args unchanged.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.adapter.call.CallParamsService;
import com.calteno.open.seer.adapter.event.CallEvent;

import java.util.Map;

public class CallTracker extends BaseSpmTracker<CallEvent> {

    @Override
    public Map<String, String> handleEventArgs(CallEvent item) {
        if (CallEvent.CallType.BACKGROUND != item.getType()) {
            CallParamsService.getInstance().mark(item);
        }
        return super.handleEventArgs(item);
    }

}
