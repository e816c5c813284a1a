/*
 * Builds the floating small-screen entry shown among share or action items: a themed icon drawable
 * plus a BaseActionPlugin that opens play settings. The constructor stores the screen mode and
 * video environment, then creates the action plugin at once, so getActionPlugin never returns
 * null. The plugin's info reuses the cached background as its icon. A click reports a tracking
 * event, navigates to the play-settings route, and resets the player's extend status to None.
 * shouldShowSettings lets callers decide whether to offer the entry, based on the media source's
 * options.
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
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.HashMap;
import java.util.Map;

/**
 * describe: 悬浮小窗的入口形象
 */
public class FloatSmallScreenEntry {
    private static transient IpChange $ipChange;

    /**
     * Built on the first getBackground call and reused afterwards. It is not rebuilt if screenMode
     * changes later.
     */
    public LayerDrawable background;

    @Nullable
    public IVideoEnv videoEnv;

    /**
     * A value of 1 selects the dark-theme colour and background; any other value selects the
     * default ones.
     */
    public int screenMode;

    /**
     * Assigned by initActionPlugin from the constructor, so it is set before any other method can
     * run.
     */
    @NonNull
    public BaseActionPlugin actionPlugin;

    /**
     * videoEnv may be null; shouldShowSettings and reportSetupClick then do nothing, and the click
     * still navigates.
     */
    public FloatSmallScreenEntry(int screenMode, @Nullable IVideoEnv videoEnv) {
        this.screenMode = screenMode;
        this.videoEnv = videoEnv;

        initActionPlugin();
    }

    @NonNull
    public final Drawable getBackground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44071")) {
            return (Drawable) change.ipc$dispatch("44071", new Object[]{this});
        }
        // Lazy build. Only the first call pays for the tint, inset and layering, and later calls
        // return the same instance.
        if (background == null) {
            // Example: screenMode 1 tints the icon with the 75% white colour; screenMode 0 uses
            // the level-2 common colour.
            int textColor = ResHelper.getColor(screenMode == 1 ?
                    ColorResources21.common_white_75_color :
                    ColorResources21.common_level2_color
            );
            Drawable float_icon = DrawableUtils.getTintedDrawableCompat(DrawableIds13.live_float_small_screen, textColor);
            // A 16 dp inset on every side shrinks the icon inside the background, so it sits
            // centred with padding rather than filling the layer.
            Drawable inset = new InsetDrawable(float_icon, ResHelper.dpToPxInt(16.0F));

            Drawable bg_white = ResHelper.getDrawable(
                    screenMode == 1 ? DrawableIds13.share_common_dark_bg : DrawableIds13.share_common_bg
            );
            // Layer order matters: the background is drawn first and the inset icon on top of it.
            background = new LayerDrawable(new Drawable[]{
                    bg_white,
                    inset
            });
        }
        return background;
    }

    public boolean shouldShowSettings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44093")) {
            return (Boolean) change.ipc$dispatch("44093", new Object[]{this});
        }
        // Settings are offered only when a media source allows the mini screen and does not play
        // in full screen only. A null source hides them.
        if (videoEnv == null
                || videoEnv.getMediaSource_2() == null
                || !videoEnv.getMediaSource_2().getOptions().isMiniScreenPlayEnabled()
                || videoEnv.getMediaSource_2().isFullScreenOnly()
        ) {
            return false;
        }
        return true;
    }

    /**
     * Returns the plugin built in the constructor; no new instance is made per call.
     */
    @NonNull
    public BaseActionPlugin getActionPlugin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44098")) {
            return (BaseActionPlugin) change.ipc$dispatch("44098", new Object[]{this});
        }
        return actionPlugin;
    }

    /**
     * Called from the constructor. Calling it again replaces the plugin with a new instance that
     * reads the same entry.
     */
    public final void initActionPlugin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44100")) {
            change.ipc$dispatch("44100", new Object[]{this});
            return;
        }
        // The anonymous plugin reaches the entry through FloatSmallScreenEntry.this, so it keeps
        // the entry alive and sees its current videoEnv.
        actionPlugin = new BaseActionPlugin() {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public PluginInfo getPluginInfo() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44058")) {
                    return (PluginInfo) change.ipc$dispatch("44058", new Object[]{this});
                }
                BizPluginInfo result = new BizPluginInfo();
                // Fixed key that identifies this entry among plugins; the label comes from string
                // resources.
                result.pluginKey = "live_floating_setting_entrance";
                result.name = ResHelper.getString3(StringResourceIds.live_floating_switch);
                // Uses the entry's cached drawable, so every PluginInfo built here shares one icon
                // instance.
                result.iconDrawable = FloatSmallScreenEntry.this.getBackground();
                return result;
            }

            @Override
            public void onClick() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44060")) {
                    change.ipc$dispatch("44060", new Object[]{this});
                    return;
                }
                // Order: log the click while videoEnv still describes the content, open settings,
                // then clear the extend status so the player leaves the extended state.
                FloatSmallScreenEntry.this.reportSetupClick();
                CRouter.postcardForPath("/setting/play_settings").navigation();
                PlayerStateUtil2.setState(FloatSmallScreenEntry.this.videoEnv, PlayerExtendStateData.ExtendStatus.class, PlayerExtendStateData.ExtendStatus.None);
            }
        };
    }

    /**
     * Sends a click event tagged with the content's id, title, type and source, taken from the
     * media source headers.
     */
    public final void reportSetupClick() {
        Map trackInfo;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44102")) {
            change.ipc$dispatch("44102", new Object[]{this});
            return;
        }
        // Nothing is reported without an environment, media source or headers, so clicks on such
        // content produce no event.
        if (videoEnv != null && videoEnv.getMediaSource_2() != null
                && (trackInfo = videoEnv.getMediaSource_2().getHeaders()) != null) {

            // Keys missing from the headers are stored with null values, so the four keys are
            // always present in the business arguments.
            Map unionParams = new HashMap<>();
            unionParams.put("content_id", trackInfo.get("content_id"));
            unionParams.put("content_title", trackInfo.get("content_title"));
            unionParams.put("content_type", trackInfo.get("content_type"));
            unionParams.put("content_source", trackInfo.get("content_source"));
            /**
             * 上报点击事件
             */
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.setModule("toolbar_bottom");
            clickEvent.setElement("live_float_setup_btn");
            clickEvent.setBizArgs(unionParams);

            // Module and element names mark the setup button in the bottom toolbar for the
            // tracker.
            Seer.getTracker().click(clickEvent);
        }
    }
}
