/*
 * Provides a share-panel action that opens the play settings page. Either constructor stores the
 * theme and one source of tracking data, then initPlugin creates the BaseActionPlugin the panel
 * uses. Its plugin info carries the key action_play_setting, a localized name and an icon that
 * getLayerDrawable builds lazily. On click it records a tracking event with parameters taken from
 * the video's media headers or from the extra map, navigates to /setting/play_settings and resets
 * the player's extend status to None.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.HashMap;
import java.util.Map;

public class PlaySettingSharePlugin {
    private static transient IpChange $ipChange;

    // 1 selects the dark share panel style
    public int theme;
    /**
     * Built on the first getLayerDrawable call and reused from then on, so changing theme
     * afterwards does not change the icon.
     */
    public LayerDrawable layerDrawable;
    /**
     * Fallback tracking parameters, used only when videoEnv yields no media headers. When this is
     * null too, the click event carries no business args.
     */
    @Nullable
    public Map<String, String> extraParams;

    /**
     * Set only by the second constructor. On click it is passed to PlayerStateUtil2 as is, even
     * when null.
     */
    @Nullable
    public IVideoEnv videoEnv;

    @NonNull
    public BaseActionPlugin actionPlugin;

    /**
     * Each constructor sets only one of extraParams and videoEnv, leaving the other null, and then
     * calls initPlugin to create actionPlugin.
     */
    public PlaySettingSharePlugin(int theme, @Nullable Map<String, String> extraParams) {
        this.theme = theme;
        this.extraParams = extraParams;

        initPlugin();
    }

    public PlaySettingSharePlugin(int theme, @Nullable IVideoEnv videoEnv) {
        this.theme = theme;
        this.videoEnv = videoEnv;

        initPlugin();
    }

    /**
     * Returns true unconditionally unless the call is handed to $ipChange.
     */
    public static boolean isPlaySettingSupported() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44225")) {
            return ((Boolean) ipChange.ipc$dispatch("44225", new Object[0])).booleanValue();
        }
        return true;
    }

    public final Drawable getLayerDrawable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44228")) {
            return (Drawable) ipChange.ipc$dispatch("44228", new Object[]{this});
        }
        // Theme 1 picks the dark variant for both the icon tint and the background, and any other
        // value picks the light ones. The setting icon is tinted, inset 16dp on every side and
        // layered above the background, so the background shows around it as a frame.
        if (layerDrawable == null) {
            int iconColor = ResHelper.getColor(theme == 1 ? ColorResources21.common_white_75_color : ColorResources21.common_level2_color);
            Drawable iconDrawable = DrawableUtils.getTintedDrawableCompat(DrawableIds13.icon_c_setting, iconColor);
            InsetDrawable insetDrawable = new InsetDrawable(iconDrawable, ResHelper.dpToPxInt(16f));
            Drawable shareBgResId = ResHelper.getDrawable(theme == 1 ? DrawableIds13.share_common_dark_bg : DrawableIds13.share_common_bg);
            Drawable[] drawables = {shareBgResId, insetDrawable};
            layerDrawable = new LayerDrawable(drawables);
        }
        return layerDrawable;
    }

    @NonNull
    public BaseActionPlugin getActionPlugin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44236")) {
            return (BaseActionPlugin) ipChange.ipc$dispatch("44236", new Object[]{this});
        }
        return actionPlugin;
    }

    public final Map<String, String> buildTrackParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44239")) {
            return (Map) ipChange.ipc$dispatch("44239", new Object[]{this});
        }
        // Media headers take precedence over extraParams only when videoEnv, its media source and
        // the header map are all present. Only four content keys are copied, and a key missing
        // from the headers is stored with a null value.
        if (videoEnv != null && videoEnv.getMediaSource_2() != null) {
            Map<String, String> data = videoEnv.getMediaSource_2().getHeaders();
            if (data != null) {
                Map<String, String> args = new HashMap<>();
                args.put("content_id", data.get("content_id"));
                args.put("content_title", data.get("content_title"));
                args.put("content_type", data.get("content_type"));
                args.put("content_source", data.get("content_source"));
                return args;
            }
        }
        return extraParams;
    }

    public final void initPlugin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44242")) {
            ipChange.ipc$dispatch("44242", new Object[]{this});
            return;
        }
        // An anonymous subclass, so its methods read this instance's videoEnv and call its
        // getLayerDrawable.
        actionPlugin = new BaseActionPlugin() {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public PluginInfo getPluginInfo() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "44214")) {
                    return (PluginInfo) ipChange.ipc$dispatch("44214", new Object[]{this});
                }
                BizPluginInfo pluginInfo = new BizPluginInfo();
                pluginInfo.pluginKey = "action_play_setting";
                pluginInfo.name = ResHelper.getString3(StringResourceIds.share_play_setting_plugin_name);
                // Uses the cached layerDrawable, so every PluginInfo built here shares the same
                // drawable instance.
                pluginInfo.iconDrawable = getLayerDrawable();
                return pluginInfo;
            }

            @Override
            public void onClick() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "44216")) {
                    ipChange.ipc$dispatch("44216", new Object[]{this});
                    return;
                }

                // The click is tracked before navigation, and the extend status is reset only
                // after the settings page has been requested.
                trackSettingClick();
                CRouter.postcardForPath("/setting/play_settings").navigation();
                PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
            }
        };
    }

    public final void trackSettingClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44244")) {
            ipChange.ipc$dispatch("44244", new Object[]{this});
            return;
        }
        Map<String, String> trackParams = buildTrackParams();
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("play_area");
        clickEvent.setElement("pl_setup_btn");
        // The params map is null when videoEnv gives no headers and extraParams is null. In that
        // case the event is sent without business args.
        if (trackParams != null) {
            clickEvent.setBizArgs(trackParams);
        }
        Seer.getTracker().click(clickEvent);
    }

}
