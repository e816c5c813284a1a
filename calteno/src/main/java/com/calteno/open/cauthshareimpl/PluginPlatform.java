/*
 * Integer codes for share and auth targets, checked at compile time through IntDef; the annotation
 * is kept only in source, so the codes are plain ints at runtime.
 */
package com.calteno.open.cauthshareimpl;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({PluginPlatform.wechat, PluginPlatform.wechat_moment, PluginPlatform.weibo, PluginPlatform.qq, PluginPlatform.qzone, PluginPlatform.copy, PluginPlatform.poster})
public @interface PluginPlatform {
    int wechat = 1;
    int wechat_moment = 2;
    int weibo = 3;
    int qq = 4;
    int qzone = 5;
    int copy = 6;
    int poster = 7;
}
