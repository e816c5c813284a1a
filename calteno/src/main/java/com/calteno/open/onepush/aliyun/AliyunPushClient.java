package com.calteno.open.onepush.aliyun;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calteno.open.onepush.bean.SourceType;
import com.calteno.open.onepush.core.IPushClient;
import com.calteno.open.onepush.core.IPushConfig;

/**
 * The Aliyun push channel's client. It keeps the config and the notification look that the notification builders
 * read; the Aliyun push service itself is not rebuilt, so registering, aliases and tags reach no server, no token is
 * given and there is no SDK log to switch.
 */
public class AliyunPushClient implements IPushClient {
    @DrawableRes
    public static int sNotificationSmallIcon;
    @ColorInt
    public static int sNotificationSmallIconColor;
    public static Bitmap sNotificationLargeIcon;
    public static String sNotificationSoundFilePath;

    private IPushConfig config;

    @Override
    public void init(Context context, @Nullable IPushConfig config) {
        this.config = config;
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public int getPlatformCode() {
        return SourceType.TYPE_ALIYUN;
    }

    @Override
    public String getPlatformName() {
        return "aliyun";
    }

    @Override
    public void register() {
    }

    @Override
    public void unRegister() {
    }

    @Override
    public void registerThirdPushChannel() {
    }

    @Override
    public void bindAlias(String alias) {
    }

    @Override
    public void unBindAlias(String alias) {
    }

    @Override
    public void getAlias() {
    }

    @Override
    public void addTags(String... tags) {
    }

    @Override
    public void deleteTags(String... tags) {
    }

    @Override
    public void getTags() {
    }

    @Override
    public String getPushToken() {
        return null;
    }

    @Nullable
    @Override
    public IPushConfig getConfig() {
        return config;
    }

    @Override
    public void setNotificationSmallIcon(@DrawableRes int resId) {
        sNotificationSmallIcon = resId;
    }

    @Override
    public void setNotificationLargeIcon(Bitmap largeIcon) {
        sNotificationLargeIcon = largeIcon;
    }

    @Override
    public void setNotificationSoundFilePath(String filePath) {
        sNotificationSoundFilePath = filePath;
    }

    @Override
    public void setNotificationColor(@ColorInt int color) {
        sNotificationSmallIconColor = color;
    }
}
