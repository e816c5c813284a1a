/*
 * Variant of the WeChat share plugin that sets toMoments in its constructor, so the
 * request-building share methods it inherits send to the timeline scene instead of a chat session.
 * It keeps its own plugin key, name and icon.
 */
package com.calteno.open.authshareframework.share.plugin.wechat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.PluginInfo;

import unnamed.DrawableIds7;
import unnamed.ResourceIds7;
import unnamed.ResourceUtils;

/**
 * 微信朋友圈分享插件
 */
public class WeChatMomentSharePlugin extends WeChatSharePlugin {
    private static transient IpChange $ipChange;

    public static final String PLUGIN_KEY = "wechat_moment_share_plugin";

    public WeChatMomentSharePlugin(String appId) {
        super(appId);
        // 分享到朋友圈
        toMoments = true;
    }

    @Override
    public PluginInfo getPluginInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2891")) {
            return (PluginInfo) change.ipc$dispatch("2891", new Object[]{this});
        }
        // Filled only while mPluginInfo is null. The parent's getPluginInfo never runs, so the
        // cached descriptor carries the moment key.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResourceUtils.getString3(ResourceIds7.authshareframework_wechat_moment_plugin_name);
            mPluginInfo.iconResource = DrawableIds7.ic_authshareframework_wechat_moment;
        }
        return mPluginInfo;
    }
}
