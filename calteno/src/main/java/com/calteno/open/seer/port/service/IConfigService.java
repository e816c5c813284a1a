package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;

public interface IConfigService extends IService {
    String getConfig();

    void setConfigListener(IConfigListener listener);

    interface IConfigListener {
        void onConfig(String config);
    }
}
