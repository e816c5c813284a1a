/*
 * Source-only int codes for a live stream's lifecycle status, from 0 (unknown) through 5 (paused
 * or cut).
 */
package com.calteno.open.service.module.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStatus {
    // 未知
    int UNKNOWN = 0;
    // 预告
    int GUIDE = 1;
    // 直播
    int LIVE = 2;
    // 已结束
    int OVER = 3;
    // 回放
    int PLAY_BACK = 4;
    // 已（暂）停
    int CUT = 5;
}
