package com.melsatra.insta360.sdk.render.controller.gyro;

/** Gives a video gyro controller the current frame's gravity sample (x_y_z) when its update brings none. */
public interface OnVideoGyroGetter {
    String getVideoGyro();
}
