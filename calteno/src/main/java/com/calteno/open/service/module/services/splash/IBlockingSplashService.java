/*
 * Declares a blocking splash step: needProcess says whether it applies, getBlockingTime gives a
 * duration as a long, and showIfNeeded reports completion through Callback.onFinished.
 */
package com.calteno.open.service.module.services.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface IBlockingSplashService {

    /**
     * doc 是否需要进行处理
     */
    boolean needProcess();

    /**
     * doc 是否阻塞显示开屏广告
     */
    long getBlockingTime();

    /**
     * doc 展示开屏广告
     */
    void showIfNeeded(@NonNull Callback callback, @Nullable Map<String, Object> params);

    interface Callback {
        /**
         * doc 是否已处理 || 已完成 || 是否需要显示开屏
         */
        void onFinished(boolean result);
    }
}
