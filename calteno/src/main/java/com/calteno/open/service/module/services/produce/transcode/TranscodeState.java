package com.calteno.open.service.module.services.produce.transcode;

/**
 * 转码状态
 */
public enum TranscodeState {
    /**
     * 无效状态
     */
    Invalid,

    /**
     * 等待工作调度
     */
    Waiting,

    /**
     * 正在转码
     */
    Running,

    /**
     * 停止转码
     */
    Stop,

    /**
     * 转码完成
     */
    Completed,

    /**
     * 转码错误
     */
    Error
}
