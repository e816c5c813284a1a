package com.calteno.open.service.module.services.video;

/**
 * 操作/查询静音状态
 */

public interface ICardMuteRecordService {

    /**
     * 更新静音状态
     *
     * @param dim       灵活定义静音等级
     * @param voiceType 静音状态值
     */
    void updateVoiceType(@CardMuteRecordDim int dim, @CardVoiceType int voiceType);

    /**
     * 查看是否静音
     *
     * @param dim               灵活定义静音等级
     * @param defaultSystemMute 默认值
     * @return true : 静音; false :有声音
     */
    boolean isMuted(@CardMuteRecordDim int dim, int defaultSystemMute);

}
