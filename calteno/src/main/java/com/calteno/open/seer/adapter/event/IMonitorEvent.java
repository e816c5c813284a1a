package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.port.tracker.IEventItem;

public interface IMonitorEvent extends IEventItem {
}
