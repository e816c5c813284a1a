package com.calteno.open.device.interfaces;

import androidx.annotation.NonNull;

/**
 * Fetches the server's evaluation of this device for the device evaluation core.
 */
public interface IDeviceEvaluation {
    void requestDeviceEvaluationData(@NonNull String deviceChipSet, @NonNull IDeviceEvaluationListener listener);
}
