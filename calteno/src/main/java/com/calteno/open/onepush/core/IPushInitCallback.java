package com.calteno.open.onepush.core;

import com.calteno.open.onepush.core.annotation.ResultCode;

/**
 * 推送平台初始化回调
 *

 */
public interface IPushInitCallback {
    /**
     * 初始化回调
     * @return  true 成功，false 失败
     */
    boolean onInitPush(@ResultCode int code, String msg);
}
