package com.calteno.open.seer.port.tracker;

import com.calteno.open.seer.port.config.LogCategory;

import java.util.Map;

public interface IEventItem {
    String eventId();

    Map<String, String> getBizArgs();

    Map<String, String> getEventArgs();

    LogCategory logCategory();
}
