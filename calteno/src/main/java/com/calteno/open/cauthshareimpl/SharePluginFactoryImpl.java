/*
 * Turns an integer plugin type and a theme style into a share plugin, or null for an unknown type.
 * Types 1 to 5 are WeChat, WeChat Moments, Weibo, QQ and QZone. They are built from ids read from
 * the application's meta-data. Type 6 is the copy plugin and type 7 is the poster plugin. Each
 * plugin from 1 to 6 is an anonymous subclass whose getPluginInfo replaces the base name and icon
 * with string and drawable resources chosen by the theme. The theme flag is computed once per call
 * and captured by those subclasses. A new plugin object is made on every call, so callers own what
 * they get back.
 */
package com.calteno.open.cauthshareimpl;

import android.app.Application;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.share.plugin.BaseSharePlugin;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.authshareframework.share.plugin.common.CopySharePlugin;
import com.calteno.open.authshareframework.share.plugin.qq.QQSharePlugin;
import com.calteno.open.authshareframework.share.plugin.qq.QZoneSharePlugin;
import com.calteno.open.authshareframework.share.plugin.wechat.WeChatMomentSharePlugin;
import com.calteno.open.authshareframework.share.plugin.wechat.WeChatSharePlugin;
import com.calteno.open.authshareframework.share.plugin.weibo.WeiboSharePlugin;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.poster.plugin.PosterSharePlugin;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ResHelper;

/**
 * 分享插件工厂
 *
 */
public class SharePluginFactoryImpl implements IPluginFactory<ISharePlugin> {
    /**
     * Returns a fresh plugin each time; pluginType 1 gives a WeChat plugin, 7 gives a poster
     * plugin, and 0 or 8 fall to the default branch and return null.
     */
    @Override
    public ISharePlugin getPlugin(int pluginType, int themeStyle) {
        BaseSharePlugin plugin = null;
        final Application app = AppContextHolder.getApplication();
        // Only ThemeStyle.DARK (1) counts as dark; LIGHT (0) and any other int, for example 5,
        // pick the light icons. The value is final so the anonymous subclasses below can capture
        // it.
        final boolean isDarkTheme = themeStyle == ThemeStyle.DARK;
        switch (pluginType) {
            case 1:
                // WeChat and WeChat Moments both read the same account_wechat_appid meta-data
                // entry, so changing that key affects both plugins.
                plugin = new WeChatSharePlugin(AppUtils.getMetaData(app, "account_wechat_appid")) {
                    @Override
                    public PluginInfo getPluginInfo() {
                        // Takes the info built by the base class and overwrites only its name and
                        // iconResource, so the other fields such as pluginKey keep the base values
                        // that ShareStatUtils.getChannel matches on.
                        PluginInfo pluginInfo = super.getPluginInfo();
                        pluginInfo.name = ResHelper.getString(R.string.share_wechat_plugin_name);
                        if (isDarkTheme) {
                            pluginInfo.iconResource = R.drawable.share_ic_wechat_dark;
                        } else {
                            pluginInfo.iconResource = R.drawable.share_ic_wechat;
                        }
                        return pluginInfo;
                    }

                    // Overrides the base permission list so callers get null from this plugin, not
                    // a list.
                    @Override
                    public List<String> getRequiredPermissions() {
                        return null;
                    }
                };
                break;
            case 2:
                plugin = new WeChatMomentSharePlugin(AppUtils.getMetaData(app, "account_wechat_appid")) {
                    @Override
                    public PluginInfo getPluginInfo() {
                        PluginInfo pluginInfo = super.getPluginInfo();
                        pluginInfo.name = ResHelper.getString(R.string.share_wechat_moment_plugin_name);
                        if (isDarkTheme) {
                            pluginInfo.iconResource = R.drawable.share_ic_wechat_moment_dark;
                        } else {
                            pluginInfo.iconResource = R.drawable.share_ic_wechat_moment;
                        }
                        return pluginInfo;
                    }

                    @Override
                    public List<String> getRequiredPermissions() {
                        return null;
                    }
                };
                break;
            case 3:
                // Weibo is configured from two meta-data entries, the app key and the redirect
                // URL, plus an empty third argument.
                plugin = new WeiboSharePlugin(
                        AppUtils.getMetaData(app, "account_weibo_appKey"),
                        AppUtils.getMetaData(app, "com.calteno.open.account.weibo.redirectUrl"),
                        "") {
                    @Override
                    public PluginInfo getPluginInfo() {
                        PluginInfo pluginInfo = super.getPluginInfo();
                        pluginInfo.name = ResHelper.getString(R.string.share_weibo_plugin_name);
                        if (isDarkTheme) {
                            pluginInfo.iconResource = R.drawable.share_ic_weibo_dark;
                        } else {
                            pluginInfo.iconResource = R.drawable.share_ic_weibo;
                        }
                        return pluginInfo;
                    }

                    @Override
                    public List<String> getRequiredPermissions() {
                        return null;
                    }
                };
                break;
            case 4:
                // QQ and QZone share the account_qq_appId meta-data entry.
                plugin = new QQSharePlugin(AppUtils.getMetaData(app, "account_qq_appId"), "") {
                    @Override
                    public PluginInfo getPluginInfo() {
                        PluginInfo pluginInfo = super.getPluginInfo();
                        pluginInfo.name = ResHelper.getString(R.string.share_qq_plugin_name);
                        if (isDarkTheme) {
                            pluginInfo.iconResource = R.drawable.share_ic_qq_dark;
                        } else {
                            pluginInfo.iconResource = R.drawable.share_ic_qq;
                        }
                        return pluginInfo;
                    }

                    @Override
                    public List<String> getRequiredPermissions() {
                        return null;
                    }
                };
                break;
            case 5:
                plugin = new QZoneSharePlugin(AppUtils.getMetaData(app, "account_qq_appId"), "") {
                    @Override
                    public PluginInfo getPluginInfo() {
                        PluginInfo pluginInfo = super.getPluginInfo();
                        // Unlike the other plugins, the QZone name comes from a resource with the
                        // authshareframework prefix.
                        pluginInfo.name = ResHelper.getString(R.string.authshareframework_qzone_plugin_name);
                        if (isDarkTheme) {
                            pluginInfo.iconResource = R.drawable.share_ic_qzone_dark;
                        } else {
                            pluginInfo.iconResource = R.drawable.share_ic_qzone;
                        }
                        return pluginInfo;
                    }

                    @Override
                    public List<String> getRequiredPermissions() {
                        return null;
                    }
                };
                break;
            case 6:
                // The copy plugin needs no app id and keeps the base getRequiredPermissions,
                // because only getPluginInfo is overridden here.
                plugin = new CopySharePlugin() {
                    @Override
                    public PluginInfo getPluginInfo() {
                        PluginInfo pluginInfo = super.getPluginInfo();
                        pluginInfo.name = ResHelper.getString(R.string.share_copy_plugin_name);
                        if (isDarkTheme) {
                            pluginInfo.iconResource = R.drawable.share_ic_copy_dark;
                        } else {
                            pluginInfo.iconResource = R.drawable.share_ic_copy;
                        }
                        return pluginInfo;
                    }
                };
                break;
            case 7:
                // The poster plugin is not subclassed here; it receives the dark flag directly and
                // picks its own name and icon.
                plugin = new PosterSharePlugin(isDarkTheme);
                break;
            default:
                break;
        }

        return plugin;
    }
}
