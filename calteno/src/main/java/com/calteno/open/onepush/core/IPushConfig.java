package com.calteno.open.onepush.core;

import androidx.annotation.Nullable;

/**
 * 配置文件
 *
 */
public interface IPushConfig {

    /**
     * 注册推送时所需的注册信息提供者
     */

    @Nullable
    IPushRegisterInfoProvider getPushRegisterInfoProvider();


    /**
     * 是否自定义通知栏
     *
     * @return
     */
    boolean useCustomNotification();
}
