/*
 * Names default Lottie assets for progress, rolling and pull-down animations in public static
 * fields that any code may reassign; each getter returns whatever value is current.
 */
package com.calteno.open.feeddetailcomment.util;

/**
 * 下拉刷新、加载动画等Lottie资源
 */
public class LottieDefaultResource {


    // 进度图
    public static String progressLoadingResource = "circle_loading_gray.json";
    // 加载动画
    public static String rollingResource = "c_feeds_loading.json";
    // 下拉刷新
    public static String pullDownResource ="pulldown_data.json";

    public static String getProgressLoading(){
        return progressLoadingResource;
    }

    public static String getPullDown(){
        return pullDownResource;
    }

    public static String getRolling(){
        return rollingResource;
    }


    public static String getLiveStatus() {
        // A fixed literal, equal to LottieAssets.AUDIO_PLAYING_INDICATOR and not reassignable like
        // the fields above.
        return "audio_item_playing.json";
    }

}
