/*
 * Inert IConfigService: getConfig returns null and listeners are dropped without being stored or
 * called.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.port.service.IConfigService;

public class ConfigService implements IConfigService {
    @Override
    public String getConfig() {
        return null;
    }

    @Override
    public void setConfigListener(IConfigListener listener) {
        //no impl
    }
}
