package com.calteno.open.device.interfaces;

/**
 * The answer to one device evaluation request: the evaluation as a JSON string, or the failure.
 */
public interface IDeviceEvaluationListener {
    void onRequestSuccess(String data);

    void onRequestError(int code, String message);
}
