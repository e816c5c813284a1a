/*
 * Reads and writes boolean live-related settings, each stored under a string key.
 */
package com.calteno.open.service.module.services.live;

public interface ILiveStorageService {

    /*直播相关配置*/
    boolean getSetting(String key);

    void setSetting(String key, boolean value);
}
