/*
 * Element event reported under EventId.EXPOSURE, keeping the parent's Normal default category.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.adapter.event.EventConstant.EventId;

public class ExposureEvent extends AbstractElementEvent {

    @Override
    public String eventId() {
        return EventId.EXPOSURE;
    }
}
