package com.calteno.open.so.dynamic.sdk.api;

import androidx.annotation.UiThread;

import unnamed.SoTaskInfo;

/**
 * so动态库监听
 * <p>
 * 所有回调在主线程里面, 作为UI线程, 请不要执行长时间的操作
 */
public interface ITOCSoListener {

    /**
     * 状态改变
     *
     * @param soInfo   so信息
     * @param errCode  错误码
     * @param errorMsg 错误信息
     */
    @UiThread
    void onStateChange(SoTaskInfo soInfo, int errCode, String errorMsg);
}
