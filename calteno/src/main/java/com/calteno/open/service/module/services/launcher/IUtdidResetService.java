package com.calteno.open.service.module.services.launcher;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * util reset 服务
 */
public interface IUtdidResetService {

    /**
     * 是否已经重置完成了, 注意, 重置为异步操作
     *
     * @return 重置完成返回true, 否则false
     */
    boolean hasReset();

    /**
     * utetid 重置完成之后, 上报重置结果
     */

    void reportStat();

    /**
     * 更新自己的版本号,防止多次重置
     *
     * @param agoo_version 自己的agoo版本号
     */
    void updateAguaResetVersion(int agoo_version);

    /**
     * 入口函数
     *
     * @param context
     */
    void reset(@NonNull Context context);
}
