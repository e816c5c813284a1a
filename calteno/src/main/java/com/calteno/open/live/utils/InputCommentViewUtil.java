/*
 * Maps a numeric reason for hiding the comment input view to a fixed descriptive string.
 */
package com.calteno.open.live.utils;

/**
 * desc: (InputCommentView相关处理)
 */
public class InputCommentViewUtil {

    /**
     * Fields declared in an annotation type are implicitly public static final, so these double as
     * the codes passed to getHideReason.
     */
    public @interface HideType{
        // 直播间下线
        int LIVE_OFFLINE = 1;
        // 点击空白区域
        int CLICK_BLANK_SPACE = 2;
        // 未登录
        int NOT_SIGN_IN_1 = 3;
        // 未登录
        int NOT_SIGN_IN_2 = 4;
        // 物理键返回
        int BACK_PRESS = 5;
        // 其他情况
        int OTHERS = 6;
    }

    /**
     * Compares the code against each constant in turn. NOT_SIGN_IN_1 and NOT_SIGN_IN_2 give
     * different strings, and any unlisted value such as 0 or 7 yields an empty string rather than
     * null.
     */
    public static String getHideReason(@HideType int hideType){
        return hideType == HideType.LIVE_OFFLINE
                ? "直播间下线"
                : hideType == HideType.CLICK_BLANK_SPACE
                    ? "[onClick]点击空白区域导致隐藏InputCommentView"
                    : hideType == HideType.NOT_SIGN_IN_1
                        ? "[sendLiveComment]未登录1导致隐藏InputCommentView"
                        : hideType == HideType.NOT_SIGN_IN_2
                            ? "[sendLiveComment]未登录2导致隐藏InputCommentView"
                            : hideType == HideType.BACK_PRESS
                                ? "[onBack]物理键返回导致隐藏InputCommentView"
                                : hideType == HideType.OTHERS
                                    ? "[onClick]点击commentTemplateLayout导致隐藏InputCommentView"
                                    : "";
    }
}
