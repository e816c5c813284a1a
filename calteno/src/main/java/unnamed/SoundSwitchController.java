/*
 * Builds a row of three player overlay controls (a listen-TV button, a mute check box and a share
 * button) and decides when each one shows. setupStateData fills a state table that maps play
 * status, network-lock status and display size to a visibility for each view id. Its listener
 * feeds updateButtonVisibility, which combines the table value with a gate for each button: the
 * enable flags, TV-audio availability, share plugins, or a JSON sound config keyed by styleType.
 * The constructor registers play-state callbacks that resync the mute box and the sound config on
 * Initialized or Prepare, and unregisterStateListeners removes them. Clicks send tracking data and
 * either forward mute changes or raise observer events.
 */
package unnamed;


import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatCheckBox;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import com.calteno.open.cauthshareimpl.ShareMenuContext;
import java.util.List;
import java.util.Map;

public class SoundSwitchController extends BaseVideoFunction<SoundSwitchController.ButtonState> {

    /**
     * Caller-supplied switches. A button shows only if its flag is true and the state table also
     * says visible.
     */
    public boolean listenTvEnabled;
    public boolean shareEnabled;
    /**
     * Style key read from the media source extra params. -1 means none was given, and
     * updateSoundSwitchVisibility then skips the JSON config.
     */
    public int styleType = -1;

    @Nullable
    public IVideoView videoView;
    public final Context context;
    /**
     * Result of the sound config lookup. The mute box shows only when this and voiceSlotVisible
     * are both true.
     */
    public boolean soundSwitchVisible;
    /**
     * Last visibility the state table gave the mute box. It is kept so updateSoundSwitchVisibility
     * can recombine it without waiting for the next table update.
     */
    private boolean voiceSlotVisible;

    @NonNull
    public LinearLayout rootLayout;

    @NonNull
    public ImageView shareButton;

    @NonNull
    public ImageView listenTvButton;

    @NonNull
    public CheckBox voiceCheckBox;

    /**
     * Held in a final field so registerPlayStateListener and unregisterStateListeners pass the
     * same object to add and remove.
     */
    @NonNull
    public final PlayerCallBack.PlayStateChangedListener
            playStateListener = this::onPlayStateChanged;

    public SoundSwitchController(Context context, @Nullable IVideoEnv env, @Nullable IVideoView videoView, IObserver observer, boolean listenTvEnabled, boolean shareEnabled) {
        super(context, observer, env);
        this.videoView = videoView;
        this.context = context;
        this.listenTvEnabled = listenTvEnabled;
        this.shareEnabled = shareEnabled;

        // Each level is null-checked. A missing source, missing params or a non-Integer value
        // leaves styleType at -1.
        if (videoEnv != null && videoEnv.getMediaSource() != null && videoEnv.getMediaSource().getExtraParams() != null) {
            if (videoEnv.getMediaSource().getExtraParams().get("styleTypeKey") instanceof Integer) {
                this.styleType = (int) videoEnv.getMediaSource().getExtraParams().get("styleTypeKey");
            }
        }

        // The views must exist before the listener is registered, because onPlayStateChanged
        // writes to voiceCheckBox.
        buildLayout();

        registerPlayStateListener();
    }

    /**
     * Defaults are no observer, listen-TV off and share off.
     */
    public static PlayerLayerBean newPlayerLayer(Context context, IVideoEnv env, IVideoView view) {
        return newPlayerLayerWithObserver(context, env, view, null, false);
    }

    public static PlayerLayerBean newPlayerLayerWithObserver(Context context, IVideoEnv env, IVideoView view, IObserver observer, boolean listenTvEnabled) {
        return newPlayerLayerFull(context, env, view, observer, listenTvEnabled, false);
    }

    public static PlayerLayerBean newPlayerLayerFull(Context context, IVideoEnv env, IVideoView view, IObserver observer, boolean listenTvEnabled,
            boolean shareEnabled) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new SoundSwitchController(context, env, view, observer, listenTvEnabled, shareEnabled);
        // The layer fills its parent, and the weighted spacer in buildLayout pushes the buttons to
        // the end of the row.
        bean.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return bean;
    }

    public final void buildLayout() {
        rootLayout = new LinearLayout(context);

        // weighted spacer pushes the buttons to the end of the row
        View placeholder = new View(context);
        LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeholderParams.weight = 1;
        rootLayout.addView(placeholder, placeholderParams);

        // Add order fixes the order from left to right: listen TV, then the mute box, then share
        // at the far end.
        buildListenTvButton(rootLayout);
        buildVoiceCheckBox(rootLayout);
        buildShareButton(rootLayout);
    }

    /**
     * Fills the same four-rule table for each of three view ids. Each chain writes rules for the
     * key set just before it and ends with setPrimaryKeys for the next id, so the blocks cover the
     * mute box, listen TV and share in that order. Full screen hides the view for every status,
     * and mini screen hides it on Error or Completed. Otherwise mini screen hides it under network
     * lock and shows it when unlocked. The ~ mask selects every play status except Error and
     * Completed.
     */
    @Override
    public void setupStateData(PlayerStateData<ButtonState> data) {
        PlayerStateData<ButtonState> voiceContainerData = data.setPrimaryKeys(PlayerViewId.VIDEO_VOICE_CONTAINER);
        PlayerStateData<ButtonState> listenTvViewData = voiceContainerData
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.DisplayStatus.FullScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(),
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(true))
                .setPrimaryKeys(PlayerViewId.VIDEO_LISTEN_TV_BTN);

        PlayerStateData<ButtonState> shareViewData = listenTvViewData
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.DisplayStatus.FullScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(),
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(true))
                .setPrimaryKeys(PlayerViewId.VIDEO_SHARE_BTN);

        shareViewData
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.DisplayStatus.FullScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(false))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(),
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value()
                )
                .fillValues(new ButtonState(true))
        ;

        // Table results for all three ids go through this one listener.
        data.setListener((viewId, buttonState) -> {
            updateButtonVisibility(viewId, buttonState);
        });

    }

    private void updateButtonVisibility(int viewId, SoundSwitchController.ButtonState buttonState) {
        // A missing table value changes nothing, not even the margins.
        if (buttonState == null) {
            return;
        }

        if (viewId == PlayerViewId.VIDEO_VOICE_CONTAINER) {
            // Stored before combining, so a later config change in updateSoundSwitchVisibility can
            // reuse it.
            voiceSlotVisible = buttonState.visible;
            setVoiceVisibility((buttonState.visible && soundSwitchVisible) ? View.VISIBLE : View.GONE);
        } else if (viewId == PlayerViewId.VIDEO_LISTEN_TV_BTN) {
            // canShowListenTv and canShowShare are evaluated again on each update, so a table
            // value of visible still gives GONE when the gate fails.
            setListenTvVisibility((buttonState.visible && canShowListenTv()) ? View.VISIBLE : View.GONE);
        } else if (viewId == PlayerViewId.VIDEO_SHARE_BTN) {
            setShareVisibility((buttonState.visible && canShowShare()) ? View.VISIBLE : View.GONE);
        }

        // Runs after a change to any id, because share visibility decides the mute box right
        // margin.
        updateVoiceMargin();
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        // Only the Initialized and Prepare transitions resync; other status changes are ignored
        // here.
        if (newStatus == PlayerStateData.PlayStatus.Initialized || newStatus == PlayerStateData.PlayStatus.Prepare) {
            if (videoView != null) {
                // Checked means muted, which matches the click handler passing isChecked as
                // isMuted.
                voiceCheckBox.setChecked(videoView.isMute());
            }
            updateSoundSwitchVisibility();
        }
    }

    public final void setListenTvVisibility(int visible) {
        listenTvButton.setVisibility(visible);
    }

    public final void setVoiceVisibility(int visible) {
        // The margin is touched only on a real change. Example: the mute box going from VISIBLE to
        // GONE sets the listen-TV right margin to 12dp, and going back to VISIBLE sets it to 20dp.
        if (voiceCheckBox.getVisibility() != visible) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listenTvButton.getLayoutParams();
            layoutParams.rightMargin = ResHelper.dpToPxInt(visible == View.GONE ? 12 : 20);
            listenTvButton.setLayoutParams(layoutParams);
        }
        voiceCheckBox.setVisibility(visible);
    }

    public final void setShareVisibility(int visible) {
        shareButton.setVisibility(visible);
    }

    public final boolean canShowListenTv() {
        // Both the constructor flag and TvAudioManager must allow it.
        return this.listenTvEnabled && TvAudioManager.getInstance().canEnterTvAudio(videoEnv);
    }

    public final boolean canShowShare() {
        // With no share menu context, or one with no enabled plugin, the share button stays
        // hidden.
        ShareMenuContext menuContext = (ShareMenuContext) VideoEnvHelper.getSourceValue(videoEnv,
                "EXPAND_PARAM_SHARE_MENU_CONTEXT");
        return this.shareEnabled && menuContext != null && menuContext.isAnyPluginEnable();
    }

    public final void updateVoiceMargin() {
        // A hidden mute box keeps its margin unchanged. 20dp leaves a gap before a visible share
        // button, and 12dp matches the edge margin share itself uses as the last item.
        if (voiceCheckBox.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceCheckBox.getLayoutParams();
            if (shareButton.getVisibility() == View.VISIBLE) {
                layoutParams.rightMargin = ResHelper.dpToPxInt(20);
            } else {
                layoutParams.rightMargin = ResHelper.dpToPxInt(12);
            }
            voiceCheckBox.setLayoutParams(layoutParams);
        }

    }

    public final void buildListenTvButton(@NonNull LinearLayout root) {
        listenTvButton = new ImageView(context);
        listenTvButton.setId(PlayerViewId.VIDEO_LISTEN_TV_BTN);
        // Starts hidden, so it appears only after the table listener reports visible and
        // canShowListenTv passes.
        listenTvButton.setVisibility(View.GONE);
        listenTvButton.setImageDrawable(ResHelper.getDrawable(DrawableIds13.icon_c_podcast_fill_shadow));

        // 20dp square icon. Its 20dp right margin is the gap before the mute box, and
        // setVoiceVisibility reduces it to 12dp when that box is gone.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResHelper.dpToPxInt(20), ResHelper.dpToPxInt(20));
        layoutParams.topMargin = ResHelper.dpToPxInt(12);
        layoutParams.rightMargin = ResHelper.dpToPxInt(20);
        root.addView(listenTvButton, layoutParams);

        listenTvButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The media source headers serve as tracking attributes for the click.
                Map<String, String> trackMap = videoEnv.getMediaSource().getHeaders();
                PlayAreaTracker.trackClick("play_area", "listen_tv_btn", trackMap);
                TrackerLogger2.info("video", "listenTvBtn").msg("click listen tv btn.").log();

                // listen-TV click event
                if (observer != null) {
                    // The click is only reported here. Without an observer, nothing beyond
                    // tracking and logging happens.
                    observer.handleEvent(10115, null, null);
                }

            }
        });
    }

    public final void buildShareButton(@NonNull LinearLayout root) {
        shareButton = new ImageView(context);
        shareButton.setId(PlayerViewId.VIDEO_SHARE_BTN);
        shareButton.setVisibility(View.GONE);
        shareButton.setImageDrawable(ResHelper.getDrawable(DrawableIds13.icon_c_share_shadow));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResHelper.dpToPxInt(20), ResHelper.dpToPxInt(20));
        layoutParams.topMargin = ResHelper.dpToPxInt(12);
        // 12dp right margin because share is the last view in the row.
        layoutParams.rightMargin = ResHelper.dpToPxInt(12);
        root.addView(shareButton, layoutParams);

        shareButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Map<String, String> trackMap = videoEnv.getMediaSource().getHeaders();
                PlayAreaTracker.trackClick("play_area", "share_btn", trackMap);
                TrackerLogger2.info("video", "shareBtn").msg("click share btn.").log();

                // share click event
                if (observer != null) {
                    // As with listen TV, the share action is left to the observer.
                    observer.handleEvent(10099, null, null);
                }

            }
        });
    }

    public final void buildVoiceCheckBox(@NonNull LinearLayout root) {
        voiceCheckBox = new FontCompatCheckBox(context);
        voiceCheckBox.setId(PlayerViewId.VIDEO_VOICE_CONTAINER);
        // Removes the default check mark, so only the background drawable shows the state.
        voiceCheckBox.setButtonDrawable(null);
        voiceCheckBox.setBackground(ResHelper.getDrawable(DrawableIds13.video_voice_btn_selector));
        voiceCheckBox.setId(PlayerViewId.VIDEO_VOICE_CONTAINER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResHelper.dpToPxInt(20), ResHelper.dpToPxInt(20));
        // Both margins start at 12dp; setVoiceVisibility and updateVoiceMargin adjust the right
        // one later.
        layoutParams.topMargin = layoutParams.rightMargin = ResHelper.dpToPxInt(12);
        root.addView(voiceCheckBox, layoutParams);

        voiceCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles its checked state before the click listener runs, so this
                // is the new state.
                boolean isMuted = voiceCheckBox.isChecked();
                setMuteState(isMuted);

                Map<String, String> trackMap = videoEnv.getMediaSource().getHeaders();
                // Tracks 0 for muted and 1 for sound on.
                trackMap.put("result", isMuted ? "0" : "1");
                PlayAreaTracker.trackClick("play_area", "mute_btn", trackMap);
                TrackerLogger2.info("video", "mutedBtn").msg("click set muted: " + isMuted).log();
            }
        });
    }

    /**
     * Audio focus comes first: unmuting (isMuted false) passes true, which requests focus, and
     * muting abandons it. Then the new mute value goes to the player callback. Both steps are
     * skipped when there is no environment or callback.
     */
    public final void setMuteState(boolean isMuted) {
        dispatchMuteState(!isMuted);
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().dispatchMutedUpdate(isMuted);
        }
    }

    /**
     * true requests audio focus and false abandons it. setMuteState passes the inverse of the mute
     * state.
     */
    public final void dispatchMuteState(boolean muted) {
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            if (muted) {
                videoEnv.getPlayerCallBack().dispatchRequestAudioFocus();
            } else {
                videoEnv.getPlayerCallBack().dispatchAbandonAudioFocus();
            }
        }
    }

    /**
     * Returns false, as does processCommand below: this layer handles no events or commands of its
     * own.
     */
    @Override
    public boolean handleEvent(int eventId, RecyclableBundle arg1, RecyclableBundle bundleHandle) {
        return false;
    }

    @Override
    public boolean processCommand(int cmd, RecyclableBundle arg1, RecyclableBundle result) {
        return false;
    }

    @Override
    public View getView() {
        return rootLayout;
    }


    /**
     * Lists the same three state dimensions that setupStateData uses in every rule.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerStateData.PlayStatus.class);
        stateClasses.add(PlayerExtendStateData.NetWorkLockStatus.class);
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
    }

    @Override
    public void unregisterStateListeners() {
        // Mirrors registerPlayStateListener, so play-state callbacks stop reaching this layer.
        super.unregisterStateListeners();

        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class, playStateListener);
        }
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> state, IState preState, IState state1) {
        super.notifyStateChanged(state, preState, state1);

        // Entering full screen from mini screen turns sound back on when the player is muted. It
        // clears the box and updates audio focus and the player mute state to match.
        if (preState == PlayerExtendStateData.DisplayStatus.MiniScreen && state1 == PlayerExtendStateData.DisplayStatus.FullScreen) {
            if (videoView != null && videoView.isMute()) {
                voiceCheckBox.setChecked(false);
                setMuteState(false);
            }
        }

    }

    /**
     * One visibility flag per table cell. fillValues receives a new instance for each rule.
     */
    public static class ButtonState {
        public boolean visible;

        public ButtonState(boolean visible) {
            this.visible = visible;
        }
    }

    public final void registerPlayStateListener() {
        // Skipped when there is no environment or callback, and the mute box then gets no
        // Initialized or Prepare resyncs.
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack()
                    .addListener(PlayerCallBack.PlayStateChangedListener.class, playStateListener);
        }
    }

    public final void updateSoundSwitchVisibility() {
        // Visible by default; only a matching config entry can hide the box.
        soundSwitchVisible = true;
        String config = VideoConfig.getVideoCardSoundConfig();

        if (StringUtils5.isNotEmpty(config) && styleType != -1) {
            // The config is JSON that maps a style type to PlaybackSettings. A null parse result
            // or no entry for styleType keeps the default.
            Map<Integer, PlaybackSettings> configMap = (Map) JsonUtils.fromJson(config,
                    new TypeToken<Map<Integer, PlaybackSettings>>() {
                    }.getType());

            PlaybackSettings playbackSettings = configMap == null ? null : configMap.get(styleType);

            if (playbackSettings != null) {
                soundSwitchVisible = playbackSettings.showSoundSwitchBtn;
            }

        }

        // This is combined with the last table value. The next table update combines the
        // table value with soundSwitchVisible again.
        setVoiceVisibility((voiceSlotVisible && soundSwitchVisible) ? View.VISIBLE : View.GONE);
    }

}
