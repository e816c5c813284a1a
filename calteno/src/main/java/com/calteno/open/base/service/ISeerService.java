package com.calteno.open.base.service;

import java.util.Map;

/**
 * The tracker as other modules reach it (route /seer_adapter/seer_service): its common static params and monitor points.
 */
public interface ISeerService extends BaseService {
    Map<String, String> getCommonStaticParams();

    void monitor(String module, String point, Map<String, String> dimensions, Map<String, Double> measures);
}
