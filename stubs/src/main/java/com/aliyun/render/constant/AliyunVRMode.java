package com.aliyun.render.constant;

/** Stand-in for the Aliyun VR renderer's display and interaction modes (the renderer is not rebuilt). */
public enum AliyunVRMode {
    SINGLE_SCREEN, DUAL_SCREEN, MOTION
}
