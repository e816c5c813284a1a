/*
 * Turns an event name sent from web content into a new AbstractEvent instance on each call. Seven
 * known names map to their own event classes. Any other name yields an anonymous AbstractEvent
 * whose eventId returns that same name, so unrecognised events can still be tracked.
 */
package com.calteno.open.seer.adapter.js.wrapper;

import com.calteno.open.seer.adapter.event.AbstractEvent;
import com.calteno.open.seer.adapter.event.CallEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.HeartEvent;
import com.calteno.open.seer.adapter.event.PlayEvent;
import com.calteno.open.seer.adapter.event.RefreshEvent;
import com.calteno.open.seer.adapter.event.StateEvent;

public class SeerJsEventWrapper {

    public static AbstractEvent createEvent(final String eventName) {

        AbstractEvent event;
        switch (eventName) {

            case "exposure":
                event = new ExposureEvent();
                break;
            case "click":
                event = new ClickEvent();
                break;
            case "play":
                event = new PlayEvent();
                break;
            case "refresh":
                event = new RefreshEvent();
                break;
            case "state":
                event = new StateEvent();
                break;
            case "heart":
                event = new HeartEvent();
                break;
            case "call":
                event = new CallEvent();
                break;

            default:
                // Captures eventName, which is final so the anonymous class can use it; for
                // example "share" yields an event reporting the id "share".
                event = new AbstractEvent() {
                    @Override
                    public String eventId() {
                        return eventName;
                    }
                };
        }

        return event;
    }
}
