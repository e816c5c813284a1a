/*
 * Callbacks for a splash ad: loaded, clicked with click info, countdown ticks, skip and ad-button
 * clicks, failure with status, and dismissal.
 */
package com.dalvofen.ads.splash;

import unnamed.NameHolder;
import unnamed.StatusInfo;

public interface SplashAdListener {

    void onADLoaded();


    void onADClicked(NameHolder clickInfo);

    /**
     * 广告倒计时
     *
     * @param millisUntilFinished 剩余时长
     */

    void onADTick(long millisUntilFinished);

    void onSkipClicked();

    /**
     * 广告展示失败，失败原因参见错误码
     *
     * @param error 错误码
     */
    void onNoAD(StatusInfo error);

    /**
     * 广告展示结束
     */
    void onADDismissed();

    /**
     * 广告按钮被点击
     */
    void onADButtonClicked();
}
