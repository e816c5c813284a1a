package com.calteno.open.skinmanager;

import unnamed.LoadResult;

/**
 * 静默接口，只接收皮肤是否下载成功的信息
 *
 */
public interface ISkinLoadListener {

    /**
     * 皮肤开始加载
     */
    void onStart();

    /**
     * 皮肤加载成功
     */
    void onSuccess();

    /**
     * 皮肤加载失败
     */
    void onFailed(LoadResult result);

}
