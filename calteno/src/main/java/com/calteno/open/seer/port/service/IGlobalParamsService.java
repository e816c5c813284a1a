package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;

import java.util.Map;

public interface IGlobalParamsService extends IService {
    Map<String, String> getStaticParams();

    Map<String, String> getDynamicParams();
}
