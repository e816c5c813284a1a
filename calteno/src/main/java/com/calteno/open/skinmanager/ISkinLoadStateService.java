package com.calteno.open.skinmanager;

import com.calteno.open.foundation.utils.service.IService;

import unnamed.SkinInfo;

/**
 * SkinModule 会发送一些listener
 * 可以通过 {@link ServiceLocator#getService(Class)} 获取该实例接收
 */
public interface ISkinLoadStateService extends IService {
    /**
     * 皮肤文件加载成功触发
     */
    void onSkinLoadSuccess(SkinInfo skinInfo);

    /**
     * 皮肤加载出现异常
     */
    void onSkinLoadFail(String error);

    /**
     * SkinModule 初始化完成（本地加载流程完成）
     */
    void onSkinInit();
}
