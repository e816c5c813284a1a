package com.calteno.open.cauthshareimpl;

import android.graphics.drawable.Drawable;

import com.calteno.open.authshareframework.PluginInfo;

/**
 * 业务插件信息
 */

public class BizPluginInfo extends PluginInfo {
    /**
     * 业务可自定义icon
     */
    public Drawable iconDrawable;
}
