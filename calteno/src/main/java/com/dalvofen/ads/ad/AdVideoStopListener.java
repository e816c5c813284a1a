package com.dalvofen.ads.ad;

import unnamed.NameHolder;
import unnamed.StatusInfo;

/**
 * AD监听器
 */
public interface AdVideoStopListener {
    /**
     * AD加载失败回调
     * @param error 错误码
     */
    void onNoAD(StatusInfo error);

    /**
     * AD点击回调
     * @param data  AD相关数据
     */
    void onADClicked(NameHolder data);

    /**
     * 广告成功加载回调
     */
    void onADLoaded();

    /**
     * AD已隐藏的回调
     */
    void onADDismissed();
}
