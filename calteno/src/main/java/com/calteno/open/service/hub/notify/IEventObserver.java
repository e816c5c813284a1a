/*
 * Observer that receives each notified event as a StyleConfig2 value.
 */
package com.calteno.open.service.hub.notify;

import unnamed.StyleConfig2;

public interface IEventObserver {
    void onEvent(StyleConfig2 eventStyleConfig2);
}
