package com.aliyun.vr;

/** Stand-in for the Aliyun VR touch angle callback (the renderer is not rebuilt). */
public interface VRTouchAngleChangeListener {
    void onTouchAngleChanged(int angle);
}
