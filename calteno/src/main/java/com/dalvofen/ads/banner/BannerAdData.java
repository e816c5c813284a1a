/*
 * Handle for a loaded banner ad: the host forwards lifecycle and key events to it, gets its view
 * for a context, and sets the loading image and logo placement.
 */
package com.dalvofen.ads.banner;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.dalvofen.ads.LogoPostion;

public interface BannerAdData
{
    
    void onDestroy();
    
    void onPause();
    
    void onResume();
    
    /**
     * 返回广告的控件
     */
    View getAdView(Context act);
    
    /**
     * 返回广告位置id
     */
    String getPosID();
    
    void onKeyDown(final int keyCode, final KeyEvent event);
    
    void setLoadingImage(int imageRes);
    
    /**
     * 显示logo的位置
     */
    void setLogoPosition(LogoPostion logoPostion);
}
