/*
 * Entry point for the produce side: it opens the produce page and reports the current account
 * type, role and matrix account. It also takes account-change notifications and manages
 * AccountChangeListener registrations.
 */
package com.calteno.open.service.module.services.produce;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.feeds.IInteractiveService;

import java.util.Map;

/**
 * All produce related modules
 */
public interface IProduceService extends IInteractiveService {

    /**
     * 跳转到M端发布
     * @param scene 来源场景
     * @param producePath 发布到路由
     */
    void launchProducePage(String scene, String producePath);

    /**
     * M端当前账号类型
     */
    int getCurrentAccountType();

    /**
     * 获取当前账号角色信息
     */
    @Nullable
    String getCurrentProducerRole();

    /**
     * May be null, so callers must check before use.
     */
    @Nullable
    String getCurrentMatrixAccount();

    /**
     * 通知选中账号变化
     */
    void notifySelectedAccountChange(Map accountInfo);

    /**
     * Pair each registration with unRegisterAccountChangeListener on the same listener instance.
     */
    void registerAccountChangeListener(AccountChangeListener listener);

    void unRegisterAccountChangeListener(AccountChangeListener listener);
}
