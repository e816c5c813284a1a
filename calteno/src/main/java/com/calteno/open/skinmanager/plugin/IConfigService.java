/*
 * Service contract that supplies the current time in milliseconds as a long.
 */
package com.calteno.open.skinmanager.plugin;

import com.calteno.open.foundation.utils.service.IService;

public interface IConfigService extends IService {
    /**
     * 获取当前时间
     */
    long getRealTime();
}
