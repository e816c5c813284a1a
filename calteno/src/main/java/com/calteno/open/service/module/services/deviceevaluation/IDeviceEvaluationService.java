package com.calteno.open.service.module.services.deviceevaluation;

import androidx.annotation.NonNull;

/**
 * 机型评估相关服务
 */
public interface IDeviceEvaluationService {

    /**
     * 是否启用上传 UTag 埋点
     */
    boolean enableUploadUTag();

    /**
     * 获取机型评估UTag埋点
     */
    int getEvaluationUTag();

    /**
     * 监听机型评估变更
     * @param listener 监听器
     */
    void registerEvaluationChangeListener(@NonNull final IDeviceEvaluationChange listener);

    /**
     * 移除机型评估变更监听
     * @param listener 监听器
     */
    void unregisterEvaluationChangeListener(@NonNull final IDeviceEvaluationChange listener);

}
