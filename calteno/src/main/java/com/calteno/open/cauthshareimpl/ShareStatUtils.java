/*
 * Reports share-button clicks to the Seer tracker, tagging each event with a channel string
 * derived from the chosen plugin. Channel lookup first asks a BaseActionPlugin for its own value,
 * then maps the plugin's pluginKey, and falls back to CHANNEL_NONE.
 */
package com.calteno.open.cauthshareimpl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResHelper;
import unnamed.StringUtils;

public class ShareStatUtils {

    public static void clickShareItemStat(@Nullable ISharePlugin plugin, @Nullable String module,
                                          @Nullable Map<String, String> extraArgs) {
        ClickEvent event = new ClickEvent();
        event.setModule(module);
        event.setElement(StatConstants.SHARE_BTN);

        // Caller arguments are copied in first, so the share_channel and is_entry values put
        // afterwards replace any same keys in extraArgs. For example, extraArgs {share_channel:
        // "x"} ends up with the derived channel.
        Map<String, String> bizArgs = new HashMap<>();
        if (extraArgs != null) {
            bizArgs.putAll(extraArgs);
        }
        bizArgs.put(StatConstants.KEY_SHARE_CHANNEL, getChannel(plugin));
        bizArgs.put(StatConstants.KEY_IS_ENTRY, StatConstants.IS_NOT_ENTRY);
        event.setBizArgs(bizArgs);

        Seer.getTracker().click(event);
    }

    @NonNull
    public static String getChannel(@Nullable ISharePlugin plugin) {
        // A null plugin fails instanceof and reaches the null check below. An empty stat channel
        // from a BaseActionPlugin falls through to the pluginKey mapping.
        if (plugin instanceof BaseActionPlugin) {
            String shareChannel = ((BaseActionPlugin) plugin).getStatShareChannel();
            if (StringUtils.isNotEmpty(shareChannel)) {
                return shareChannel;
            }
        }

        PluginInfo pluginInfo = (plugin == null) ? null : plugin.getPluginInfo();
        if (pluginInfo == null) {
            return StatConstants.CHANNEL_NONE;
        }

        if ("wechat_share_plugin".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_WECHAT;
        } else if ("wechat_moment_share_plugin".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_WECHAT_MOMENT;
        } else if ("weibo_share_plugin".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_WEIBO;
        } else if ("qq_share_plugin".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_QQ;
        } else if ("qzone_share_plugin".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_QQ_ZONE;
        } else if ("copy_plugin".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_COPY;
        } else if ("poster_share_plugin".equals(pluginInfo.pluginKey)) {
            // Both poster outcomes share one pluginKey, so the display name tells them apart. A
            // name equal to the poster string resource gives open_poster, and any other name gives
            // share_save_poster.
            if (TextUtils.equals(ResHelper.getString(R.string.share_poster_plugin_name), pluginInfo.name)) {
                return StatConstants.CHANNEL_POSTER;
            } else {
                return StatConstants.CHANNEL_SAVE_IMAGE;
            }
        } else if ("action_save_image".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_SAVE_IMAGE;
        } else if ("action_multiscreen".equals(pluginInfo.pluginKey)) {
            return StatConstants.CHANNEL_MULTISCREEN;
        }
        return StatConstants.CHANNEL_NONE;
    }
}
