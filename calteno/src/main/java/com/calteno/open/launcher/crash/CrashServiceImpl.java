/*
 * ICrashService implementation registered with AutoService; it forwards header entries and exit
 * notifications straight to CrashWrapper's static methods.
 */
package com.calteno.open.launcher.crash;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.crash.ICrashService;

@AutoService({ICrashService.class})
public class CrashServiceImpl implements ICrashService {
    @Override
    public void addHeaderInfo(@NonNull String key, @NonNull String value) {
        CrashWrapper.addHeaderInfo2(key, value);
    }

    @Override
    public void onExit() {
        CrashWrapper.notifyExit();
    }
}
