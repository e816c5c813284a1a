/*
 * Source-only int codes for the kind of live stream: 1 normal, 2 VR.
 */
package com.calteno.open.service.module.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamType {
    // 普通视频流
    int NORMAL_STREAM = 1;
    // VR视频视频流
    int VR_STREAM = 2;
}
