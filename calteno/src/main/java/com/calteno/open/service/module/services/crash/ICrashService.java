package com.calteno.open.service.module.services.crash;

import androidx.annotation.NonNull;

/**
 * crash 服务
 */
public interface ICrashService {

    /**
     * Exit hook with no arguments; addHeaderInfo below requires a non-null key and value.
     */
    void onExit();

    /**
     * 添加 header 信息
     */
    void addHeaderInfo(@NonNull String key, @NonNull String value);
}
