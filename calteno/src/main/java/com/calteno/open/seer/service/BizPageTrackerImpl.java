/*
 * Reads the business page and business type from events that are AbstractEvent instances, through
 * direct getter calls.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.adapter.event.AbstractEvent;
import com.calteno.open.seer.port.service.IBizPageTracker;
import com.calteno.open.seer.port.tracker.IEventItem;

public class BizPageTrackerImpl implements IBizPageTracker {
    @Override
    public String handleBizPage(IEventItem eventItem) {
        if (eventItem instanceof AbstractEvent){
            return ((AbstractEvent) eventItem).getBizPage();
        }
        // Other event items, including null, get an empty string rather than null.
        return "";
    }

    @Override
    public String handleBizType(IEventItem eventItem) {
        if(eventItem instanceof AbstractEvent){
            return ((AbstractEvent) eventItem).getBizType();
        }
        return "";
    }
}
