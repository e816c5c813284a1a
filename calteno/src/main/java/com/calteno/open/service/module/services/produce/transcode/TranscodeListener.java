package com.calteno.open.service.module.services.produce.transcode;

/**
 * 转码结果回调接口
 */
public interface TranscodeListener {

    /**
     * 转码进度回调
     * @param task 任务信息
     * @param progress 进度信息
     */
    void onProgressUpdate(TranscodeTask task, int progress);

    /**
     * 转码开始
     * @param task 任务信息
     */
    void onStart(TranscodeTask task);

    /**
     * 转码完成
     * @param task 任务信息
     * @param result 转码结果
     */
    void onComplete(TranscodeTask task, boolean result);

    /**
     * 等待
     */
    void onWait(TranscodeTask task);

    /**
     * 停止
     */
    void onStop(TranscodeTask task);

    /**
     * Reports failure as an integer code; TranscodeState has a matching Error value for the task
     * state.
     */
    void onError(TranscodeTask task, int error);
}
