/*
 * Routes an event to a tracker chosen by its event id and forwards args handling to it. Trackers
 * for page views, clicks and calls, plus a shared base one for every other id, are built on first
 * use and then reused. Page and type lookups go to a BizPageTracker that exists only when
 * ServiceManager supplies an IBizPageTracker service.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.port.service.IBizPageTracker;
import com.calteno.open.seer.port.tracker.IEventItem;
import com.calteno.open.seer.service.ServiceManager;

import java.util.Map;

public class EventTrackerManager {
    public IEventTracker defaultTracker;
    public IEventTracker pageTracker;
    public IEventTracker callTracker;
    public IEventTracker clickTracker;
    public IEventTracker bizPageTypeTracker;

    /**
     * With no registered service the field stays null, and handleBizPage and handleBizType return
     * "".
     */
    public EventTrackerManager() {
        IBizPageTracker service = ServiceManager.getService(IBizPageTracker.class);
        if (service != null) {
            bizPageTypeTracker = new BizPageTracker(service);
        }
    }

    public IEventTracker get(IEventItem item) {
        // Example: an id of "pageview" yields the PageTracker, whose handleBizArgs adds page_url;
        // an id such as "custom" falls to default and gets BaseSpmTracker.
        switch (item.eventId()) {
            case "pageview":
                if (pageTracker == null) {
                    pageTracker = new PageTracker<IEventItem>();
                }
                return pageTracker;
            case "click":
                if (clickTracker == null) {
                    clickTracker = new ClickTracker();
                }
                return clickTracker;
            case "call":
                if (callTracker == null) {
                    callTracker = new CallTracker();
                }
                return callTracker;
            default:
                if (defaultTracker == null) {
                    defaultTracker = new BaseSpmTracker();
                }
                return defaultTracker;
        }
    }

    public Map<String, String> handleBizArgs(IEventItem item) {
        IEventTracker tracker = get(item);
        return tracker.handleBizArgs(item.getBizArgs());
    }

    public String handleBizPage(IEventItem item) {
        // instanceof is false for null, which covers the no-service case.
        if (bizPageTypeTracker instanceof BizPageTracker) {
            return ((BizPageTracker) bizPageTypeTracker).handleBizPage(item);
        }else {
            return "";
        }
    }

    public String handleBizType(IEventItem item) {
        if (bizPageTypeTracker instanceof BizPageTracker) {
            return ((BizPageTracker) bizPageTypeTracker).handleBizType(item);
        }else {
            return "";
        }
    }

    public Map<String, String> handleEventArgs(IEventItem item) {
        IEventTracker tracker = get(item);
        return tracker.handleEventArgs(item);
    }

}
