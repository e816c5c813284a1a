/*
 * Recorder contract listing initialisation, a key-value parameter map, start and stop.
 */
package com.uc.flutterllvo.adapter;

import java.util.HashMap;

public interface IMediaRecorderInvokeInterface {
    public void init();

    public void setParamsMap(HashMap<String, Object> params);

    public void start();

    public void stop();
}
