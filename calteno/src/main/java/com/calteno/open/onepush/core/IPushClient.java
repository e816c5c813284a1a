package com.calteno.open.onepush.core;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * 推送接口
 */
public interface IPushClient {
    /**
     * 初始化
     *
     * @param context
     * @param config
     */
    void init(Context context, @Nullable IPushConfig config);

    /**
     * 设置调试模式，即是否为开发环境
     *
     * @param isDebug
     */
    void setDebug(boolean isDebug);

    /**
     * 获取推送通道ID
     *
     * @return
     */
    int getPlatformCode();

    /**
     * 获取推送通道名字
     *
     * @return
     */
    String getPlatformName();

    /**
     * 注册推送
     */
    void register();

    /**
     * 取消注册
     */
    void unRegister();

    /**
     * 注册厂商推送
     */
    void registerThirdPushChannel();

    /**
     * 绑定别名
     *
     * @param alias
     */
    void bindAlias(String alias);

    /**
     * 取消绑定别名
     *
     * @param alias
     */
    void unBindAlias(String alias);

    /**
     * 获取已经设置的别名，通知上去
     *
     */
    void getAlias();

    /**
     * 添加标签
     *
     * @param tags
     */
    void addTags(String... tags);

    /**
     * 删除标签
     *
     * @param tags
     */
    void deleteTags(String... tags);

    /**
     * 获取已经设置的标签，通知上去
     *
     */
    void getTags();


    /**
     * 获取推送token
     *
     * @return
     */
    String getPushToken();

    /**
     * 获取配置
     *
     * @return
     */
    @Nullable
    IPushConfig getConfig();

    /**
     * 设置推送的小图标
     *
     * @param resId
     */
    void setNotificationSmallIcon(@DrawableRes int resId);

    /**
     * 设置通知栏大图标
     *
     * @param largeIcon
     */
    void setNotificationLargeIcon(Bitmap largeIcon);

    /**
     * 设置通知声音
     *
     * @param filePath
     */
    void setNotificationSoundFilePath(String filePath);

    /**
     * 设置状态栏通知通知颜色
     *
     * @param Color
     */
    void setNotificationColor(@ColorInt int Color);

}
