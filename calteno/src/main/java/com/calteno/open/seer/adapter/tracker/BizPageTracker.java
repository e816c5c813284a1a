/*
 * Wraps an optional IBizPageTracker service and forwards page and type lookups to it, answering ""
 * for both when the service is null. Event args and biz args pass through unchanged from
 * BaseSpmTracker.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.port.service.IBizPageTracker;
import com.calteno.open.seer.port.tracker.IEventItem;

public class BizPageTracker extends BaseSpmTracker<IEventItem> {

    public IBizPageTracker bizPageTracker;

    public BizPageTracker(IBizPageTracker bizPageTracker) {
        this.bizPageTracker = bizPageTracker;
    }

    public String handleBizPage(IEventItem item) {
        if (bizPageTracker!=null){
            return bizPageTracker.handleBizPage(item);
        }else {
            return "";
        }
    }

    public String handleBizType(IEventItem item) {
        if (bizPageTracker!=null){
            return bizPageTracker.handleBizType(item);
        }else {
            return "";
        }
    }
}
