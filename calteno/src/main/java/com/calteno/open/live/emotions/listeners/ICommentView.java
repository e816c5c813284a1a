/*
 * Declares what a comment input component offers its controllers: keyboard and emotion-board
 * display, location display, error status, and per-config switches for location, emotions and
 * valid emotion ids. The interface holds no state, so implementers decide how these calls combine.
 * The keyboard watcher type comes from CommentViewModel.
 */
package com.calteno.open.live.emotions.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.calteno.open.live.emotions.model.CommentViewModel;

import java.util.List;

/**
 * 评论组件暴露的方法
 */
public interface ICommentView {


    /**
     * 关闭键盘
     */
    void closeSoftKeyboard();

    /**
     * 显示类表情组件
     */
    void showEmotionBoard(boolean isShow, int defaultHeight, boolean defaultNeedReset);

    /**
     * 显示表情直播间类型表情列表
     */
    void showEmotionIcon(boolean isShow);

    /**
     * 修改表情面板高度
     */
    void changeEmotionBoardHeight(int time);

    /**
     * 显示输入框并弹出键盘
     */
    void postShowInputViewWithKeyboard();

    /**
     * 清理之前焦点的view
     */
    void clearPreFocusView();

    /**
     * 是否可见
     */
    boolean isVisible();

    /**
     * 是否为用户配置
     * @param configName
     */
    boolean isUserConfig(String configName);

    /**
     * 位置配置是否开
     * @param configName
     */
    boolean getLocationSwitch(String configName);

    /**
     * 表情配置是否开
     * @param configName
     */
    boolean getEmotionSwitch(String configName);

    /**
     * 表情id
     */
    List<Long> getValidEmotionIds(String configName);


    /**
     * Takes the watcher type nested in CommentViewModel, so every implementer depends on that
     * model class.
     */
    void setKeyboardWatcher(CommentViewModel.KeyboardWatcher keyboardWatcher);

    void notifySoftKeyboardOpen(int intent );

    void setCanShowEmotion(boolean canShow);

    void notifyBoardHeightChange(int intercept);

    void notifySoftKeyboardClose();

    void hideErrorStatus();

    void hideCommentView();

    /**
     * Overloaded by the int variant below: a boolean argument selects this method and an int code
     * selects the other.
     */
    void showErrorStatus(boolean width);

    AppCompatActivity getCurrentActivity();

    boolean isLandScapeStyle();

    void enableInputEdit(boolean enable);

    void hideLocationInfo();

    void showLocation(boolean b);

    void showErrorStatus(int code);

    void showLocationLoading(boolean b);

    void showLocationInfo(String address);

    void showLocationFailToast(String address);

    void showSystemBoard(boolean v);
}
