/*
 * Callback contract for banner ad results: a loaded ad handle, a no-ad status, and click
 * notifications.
 */
package com.dalvofen.ads.banner;

import unnamed.NameHolder;
import unnamed.StatusInfo;

public interface BannerADListener
{
    
    /**
     * banner广告加载成功
     */
    void onADLoaded(BannerAdData ad);
    
    /**
     * 广告无
     */
    void onNoAD(final StatusInfo errorCode);
    
    /**
     * 广告点击
     */
    void onADClicked(NameHolder arg);
    
}
