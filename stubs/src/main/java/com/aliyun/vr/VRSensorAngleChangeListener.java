package com.aliyun.vr;

/** Stand-in for the Aliyun VR sensor angle callback (the renderer is not rebuilt). */
public interface VRSensorAngleChangeListener {
    void onSensorAngleChanged(int angle);
}
