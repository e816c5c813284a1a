package com.calteno.open.service.module.services.produce.romotelog;

/**
 * M端发布 remoteLog采集触发时机时，手动获取/重置 id
 */
public interface IMobileProduceRemoteIdService {

    /**
     * 获取触发remoteLog采集身份，须在触发采集时调用。
     */
    String getIdByType(MobileProduceType type);

    /**
     * 重置触发remoteLog采集身份。页面finish时需要手动调用重置。
     */
    void resetIdByType(MobileProduceType type);

}
