package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;

public interface ILogger extends IService {
    void serverLog(String tag, String content);
}
