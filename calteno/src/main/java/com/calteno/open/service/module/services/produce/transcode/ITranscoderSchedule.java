package com.calteno.open.service.module.services.produce.transcode;

/**
 * 检测调度得转码服务
 */
public interface ITranscoderSchedule {

    /**
     * 添加转码任务
     */
    void addTranscodeTask(TranscodeTask transcodeTask);

    /**
     * 添加转码回调
     */
    void addTranscodeListener(String taskId, TranscodeListener transcodeListener);

    /**
     * 获取转码任务的转码任务状态
     */
    TranscodeState getTranscodeTaskStateById(String taskId);

    /**
     * 停止转码任务
     */
    void stopTranscodeTask(String taskId);

}
