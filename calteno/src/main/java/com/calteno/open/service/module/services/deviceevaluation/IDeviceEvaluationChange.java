package com.calteno.open.service.module.services.deviceevaluation;

/**
 * 机型评估变更监听
 */
public interface IDeviceEvaluationChange {

    /**
     * 机型评估变更
     * @param evaluation 评分
     */
    void onEvaluationChange(int evaluation);

}
