package com.aliyun.render;

import android.view.MotionEvent;

import com.aliyun.render.utils.StatusHelper;
import com.aliyun.vr.VRTouchAngleChangeListener;

/** Stand-in for the Aliyun VR renderer's touch handler (the renderer is not rebuilt): no touch turns the view. */
public class TouchHelper {
    public TouchHelper(StatusHelper statusHelper, AliyunVRRender render, VRTouchAngleChangeListener listener) {
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
