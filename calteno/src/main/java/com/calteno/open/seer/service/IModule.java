package com.calteno.open.seer.service;

import android.content.Context;

import com.calteno.open.seer.port.SeerConfig;

/**
 * A part of the tracker that SeerModule registers and then initializes.
 */
public interface IModule {
    void init(Context context, SeerConfig seerConfig);
}
