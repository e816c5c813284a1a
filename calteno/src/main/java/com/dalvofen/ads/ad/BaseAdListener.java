package com.dalvofen.ads.ad;

import unnamed.NameHolder;
import unnamed.StatusInfo;

/**
 * 广告基础监听器
 */
public interface BaseAdListener {
    /**
     * 获取数据失败后回调
     * @param error 错误码
     */
    void onNoAD(StatusInfo error);

    /**
     * AD广告点击回调
     * @param data  广告数据
     */
    void onADClicked(NameHolder data);

    /**
     * 广告成功加载回调
     */
    void onADLoaded();

    /**
     * 通知当前广告的显示剩余时间
     * @param timeleft 倒计时时间
     */
    void onADTick(long timeleft);
}
