/*
 * Declares a splash ad that loads on request and follows a lifecycle as a
 * DefaultLifecycleObserver, with a callback for load, exit and click, where the click link may be
 * null.
 */
package com.calteno.open.ad;

import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * <pre>
 *      @Description:    启动广告
 * </pre>
 */
public interface ISplashAdFromSdk extends DefaultLifecycleObserver {
    void loadAd();

    interface CallBack {

        /**
         * 广告加载完成
         */
        void onADLoaded();

        /**
         * 广告退出
         */
        void onExit();

        /**
         * 广告被点击
         */
        void onADClicked(@Nullable String link);


    }
}
