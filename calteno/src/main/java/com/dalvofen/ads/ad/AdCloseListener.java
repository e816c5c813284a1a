package com.dalvofen.ads.ad;

/**
 * 广告移除监听
 */
public interface AdCloseListener {
    /**
     *广告移除回调
     */
    void onADClosed();
}
