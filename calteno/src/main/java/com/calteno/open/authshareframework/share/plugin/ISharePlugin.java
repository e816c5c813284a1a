package com.calteno.open.authshareframework.share.plugin;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.ISocialPlugin;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;

/**
 * 分享插件
 */
public interface ISharePlugin extends ISocialPlugin {

    /**
     * 分享
     *
     * @param shareInfo 分享对象
     * @param listener  分享回调
     */
    void share(@NonNull Activity mContext, @NonNull BaseShareInfo shareInfo, @Nullable IShareListener listener);

}
