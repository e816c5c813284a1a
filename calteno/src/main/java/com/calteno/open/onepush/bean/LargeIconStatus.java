package com.calteno.open.onepush.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 大图状态。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LargeIconStatus {

    /**
     * 未知。
     */
    int UNKNOWN = -1;

    /**
     * 下载失败。
     */
    int DOWNLOAD_FAILED = 0;

    /**
     * 下载成功。
     */
    int DOWNLOAD_SUCCESS = 1;

    /**
     * 解码失败。
     */
    int DECODE_FAILED = 2;

    /**
     * 解码成功。
     */
    int DECODE_SUCCESS = 3;
}
