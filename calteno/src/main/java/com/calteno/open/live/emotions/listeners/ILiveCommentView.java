/*
 * Declares a smaller set of operations for a live comment component: keyboard and emotion board
 * control, closing the comment fragment, orientation and activity lookup, and loading, error and
 * location display.
 */
package com.calteno.open.live.emotions.listeners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 直播评论组件暴露的方法
 */
public interface ILiveCommentView {


    /**
     * 关闭键盘
     */
    void closeSoftKeyboard();

    /**
     * 显示类表情组件
     */
    void showEmotionBoard(boolean isShow, int defaultHeight);

    /**
     * 显示表情直播间类型表情列表
     */
    void showEmotionIcon(boolean isShow);

    void closeCommentFragment();
    boolean isLandScapeStyle();

    AppCompatActivity getCurrentActivity();

    void showSystemBoard(boolean show);

    void enableInputEdit(boolean enable);

    void hideLocationInfo();

    void showLocation(boolean b);

    /**
     * Unlike ICommentView, only a boolean error status exists here, with no int code variant.
     */
    void showErrorStatus(boolean b);

    void showLoadingStatus(boolean b);

    void showLocationLoading(boolean b);

    void showLocationInfo(String address);

    void showLocationFailToast(String address);
}
