package com.aliyun.render.constant;

/** Stand-in for the Aliyun VR renderer's status (the renderer is not rebuilt). */
public enum AliyunVRStatus {
    IDLE
}
