/*
 * Holds boolean settings in an in-memory map, registered via AutoService as the live storage
 * service, and answers false for any key that was never set.
 */
package com.calteno.open.live.emotions;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.live.ILiveStorageService;

import java.util.HashMap;
import java.util.Map;

@AutoService(ILiveStorageService.class)
public class EmotionSettingStorage implements ILiveStorageService {

    public Map<String, Boolean> settings = new HashMap<>();

    @Override
    public boolean getSetting(String key) {
        // A missing key, or a null key never stored, reads as false instead of failing on unboxing
        // null.
        if (settings.get(key) == null) {
            return false;
        }
        return settings.get(key);
    }

    @Override
    public void setSetting(String key, boolean value) {
        settings.put(key , value);
    }

}
