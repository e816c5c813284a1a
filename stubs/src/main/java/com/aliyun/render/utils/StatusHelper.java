package com.aliyun.render.utils;

import android.content.Context;

import com.aliyun.render.constant.AliyunVRMode;
import com.aliyun.render.constant.AliyunVRStatus;

/** Stand-in for the Aliyun VR renderer's status holder (the renderer is not rebuilt): keeps the modes and status set. */
public class StatusHelper {
    private AliyunVRMode displayMode;
    private AliyunVRMode interactiveMode;
    private AliyunVRStatus status;

    public StatusHelper(Context context) {
    }

    public AliyunVRMode getAliyunVRDisPlayMode() {
        return displayMode;
    }

    public void setAliyunVRDisPlayMode(AliyunVRMode mode) {
        displayMode = mode;
    }

    public void setAliyunVRInteractiveMode(AliyunVRMode mode) {
        interactiveMode = mode;
    }

    public void setAliyunVRStatus(AliyunVRStatus status) {
        this.status = status;
    }
}
