package com.dalvofen.ads.ad;

import unnamed.NameHolder;
import unnamed.StatusInfo;

/**
 * AD事件监听器
 */
public interface AdViewListener {
    /**
     * AD加载失败回调
     * @param error 错误码
     */
    void onNoAD(StatusInfo error);

    /**
     * AD点击回调
     * @param data
     */
    void onADClicked(NameHolder data);

    /**
     * 广告成功加载回调
     */
    void onADLoaded();



}
