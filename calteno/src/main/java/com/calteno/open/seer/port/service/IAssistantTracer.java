package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;

import java.util.Map;

public interface IAssistantTracer extends IService {
    void trace(String tag, Map<String, String> attributes, Map<String, Double> metrics);
}
