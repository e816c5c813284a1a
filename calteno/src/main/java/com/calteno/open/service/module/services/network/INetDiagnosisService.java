package com.calteno.open.service.module.services.network;

/**
 * 网络诊断页面的回调接口
 */
public interface INetDiagnosisService {

    /**
     * 是否启用网络诊断页
     */
    boolean enable();

    /**
     * 启动网络诊断页
     */
    void navigate();
}
