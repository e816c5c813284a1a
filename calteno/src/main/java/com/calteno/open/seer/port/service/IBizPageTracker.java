package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;
import com.calteno.open.seer.port.tracker.IEventItem;

public interface IBizPageTracker extends IService {
    String handleBizPage(IEventItem eventItem);

    String handleBizType(IEventItem eventItem);
}
