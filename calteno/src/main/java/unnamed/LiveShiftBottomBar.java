/*
 * Builds and drives the bottom bar for a time-shifted live stream: a weighted portrait progress
 * bar in the control row, a landscape progress bar stacked above that row, and an optional
 * floating-window button. Player callbacks push the shift window (onShiftPositionChanged) and the
 * position (notifyPositionChanged) into both bars, and both paths are skipped while the user is
 * dragging. User drags go the other way through the shared progressListener, which sends seek and
 * live-edge events to the observer and copies the portrait bar's values into the player's
 * PlaybackState. A state table built in setupStateData is turned into view visibilities by
 * onStateApplied.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LivePlayerBottomBar;
import com.calteno.open.live.widget.LiveShiftLandscapeProgressBar;
import com.calteno.open.live.widget.LiveShiftProgressBar;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * Implements PositionListener so registerListeners can add the bar itself as a listener, with
 * notifyPositionChanged as the callback; it is also registered for PlayStatus changes, which
 * arrive in notifyStateChanged.
 */
public class LiveShiftBottomBar extends LivePlayerBottomBar implements PlayerCallBack.PositionListener {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's id, that method passes
     * its arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Generated once at class load and shared by every instance; they are the primary keys in
     * setupStateData and the ids matched in onStateApplied.
     */
    public static final int rootViewId = ViewUtils3.generateViewId();
    public static final int portraitBarId = ViewUtils3.generateViewId();
    public static final int landscapeBarId = ViewUtils3.generateViewId();

    @NonNull
    public View rootView;
    @NonNull
    public LiveShiftLandscapeProgressBar landscapeBar;
    @NonNull
    public LiveShiftProgressBar portraitBar;
    /**
     * Stays null when addFloatingButton returns early because floating is not allowed.
     */
    public ImageView floatingButton;

    @NonNull
    public LiveShiftProgressBar.OnShiftProgressBarListener progressListener;

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, notifyPositionChanged and
     * onShiftPositionChanged drop player updates so the dragged position is not overwritten.
     */
    public boolean seeking = false;
    /**
     * Set from playWhenReady in notifyPositionChanged; while true, onShiftPositionChanged skips
     * updates and notifyPositionChanged does not call setPlayback.
     */
    public boolean playbackPaused = false;
    /**
     * True only during onBackToLive's event sequence; notifyPositionChanged reads it when choosing
     * which toast to send.
     */
    public boolean backingToLive = false;

    /**
     * Kept in units one thousand times finer than the shift times, as the clamp in
     * onShiftPositionChanged multiplies shift times by 1000; a value of 0 turns the clamp off.
     */
    public long startTime;

    /**
     * Wraps a new bar in a PlayerLayerBean whose layout params fill the parent's width, wrap the
     * content's height and use bottom gravity, so a FrameLayout parent pins the bar to its bottom
     * edge.
     */
    public static PlayerLayerBean createBeanWithStartTime(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView playerController, long startTime) {
        if (AndroidInstantRuntime.support($ipChange, "47699")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("47699", new Object[]{context, observer, videoEnv, playerController, startTime});
        }
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new LiveShiftBottomBar(context, observer, videoEnv, playerController, startTime);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        layerBean.layoutParams = params;
        return layerBean;
    }

    /**
     * Feeds a new shift window to both bars. Example: startTime 1,500,500 and shiftStartTime 1000
     * give 1,000,000 < 1,500,500, so the start becomes ceil(1500.5) = 1501. The equality check
     * against the portrait bar's current values skips redundant redraws, and the landscape bar
     * gets the same values so either orientation shows the same window.
     */
    private void onShiftPositionChanged(long liveTime, long currentTime, long shiftStartTime, long shiftEndTime) {
        if (AndroidInstantRuntime.support($ipChange, "47707")) {
            $ipChange.ipc$dispatch("47707", new Object[]{this, liveTime, currentTime, shiftStartTime, shiftEndTime});
            return;
        }
        // 时移起点(秒)早于开播时间 startTime(毫秒) 时, 以开播时间为起点.
        shiftStartTime = shiftStartTime * 1000 < startTime ? ((long) Math.ceil(startTime / 1000.0)) : shiftStartTime;
        // playbackPaused 或 seeking 时, 以及进度信息未变化时, 不更新
        if (playbackPaused || seeking || liveTime == portraitBar.getCurrentLiveTime() && currentTime == portraitBar.getCurrentTime() &&
                shiftStartTime == portraitBar.getShiftStartTime() && shiftEndTime == portraitBar.getShiftEndTime()) {
            return;
        }
        portraitBar.onUpdater(liveTime, currentTime, shiftStartTime, shiftEndTime);
        landscapeBar.onUpdater(liveTime, currentTime, shiftStartTime, shiftEndTime);
    }

    /**
     * Resets both bars and the playback state when the line changes, and always returns true.
     */
    private boolean onSwitchLine(ItemInfo4 line, Definition definition) {
        if (AndroidInstantRuntime.support($ipChange, "47710")) {
            return (boolean) $ipChange.ipc$dispatch("47710", new Object[]{this, line, definition});
        }
        resetProgress();
        return true;
    }

    /**
     * A definition change can change whether a direct playback source exists, so the visibility of
     * both bars is recomputed.
     */
    private void onSwitchDefinition(Definition definition) {
        if (AndroidInstantRuntime.support($ipChange, "47713")) {
            $ipChange.ipc$dispatch("47713", new Object[]{this, definition});
            return;
        }
        updateVisibility();
    }

    /**
     * Stores startTime after the super constructor returns, then sets the initial bar visibility
     * and registers callbacks.
     */
    public LiveShiftBottomBar(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView playerController, long startTime) {
        super(context, observer, videoEnv, playerController);
        this.startTime = startTime;
        // updateVisibility dereferences portraitBar and landscapeBar, which are assigned only by
        // addPortraitBar and addLandscapeBar, so both must have run before this call.
        updateVisibility();
        registerListeners();
    }

    @Override
    @NonNull
    public View inflateBottomBarView() {
        if (AndroidInstantRuntime.support($ipChange, "47695")) {
            return (View) $ipChange.ipc$dispatch("47695", new Object[]{this});
        }
        // The id lets the state table treat the whole inflated bar as one row key.
        rootView = super.inflateBottomBarView();
        rootView.setId(rootViewId);
        return rootView;
    }

    /**
     * With show false, sends the latest-content string with a duration argument of 4000; with show
     * true, sends an empty toast with duration 0. Nothing happens without a video environment or a
     * player callback.
     */
    public final void showLiveToast(boolean show) {
        if (AndroidInstantRuntime.support($ipChange, "47716")) {
            $ipChange.ipc$dispatch("47716", new Object[]{this, show});
            return;
        }
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            if (!show) {
                videoEnv.getPlayerCallBack().dispatchToast(ResHelper.getString(StringResources.live_current_the_latest), 4000);
            } else {
                videoEnv.getPlayerCallBack().dispatchToast("", 0);
            }
        }
    }

    /**
     * In full screen the portrait bar is GONE and the landscape bar shows only with a direct
     * playback source. Otherwise the portrait bar falls back to INVISIBLE, keeping its layout
     * space, and the landscape bar is GONE.
     */
    public final void updateVisibility() {
        if (AndroidInstantRuntime.support($ipChange, "47723")) {
            $ipChange.ipc$dispatch("47723", new Object[]{this});
            return;
        }
        if (isFullScreen()) {
            portraitBar.setVisibility(View.GONE);
            landscapeBar.setVisibility(PlayerControllerFactory.hasDirectPlaybackSource(videoEnv) ? View.VISIBLE : View.GONE);
        } else {
            portraitBar.setVisibility(PlayerControllerFactory.hasDirectPlaybackSource(videoEnv) ? View.VISIBLE : View.INVISIBLE);
            landscapeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Adds this bar for position updates and each lambda forwards to the matching private handler;
     * without a player callback only the PlayStatus state listener is registered.
     */
    public final void registerListeners() {
        if (AndroidInstantRuntime.support($ipChange, "47724")) {
            $ipChange.ipc$dispatch("47724", new Object[]{this});
            return;
        }
        if (videoEnv != null) {
            if (videoEnv.getPlayerCallBack() != null) {
                videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PositionListener.class, this);
                videoEnv.getPlayerCallBack().addListener(PlayerCallBack.LiveShiftPositionListener.class, (PlayerCallBack.LiveShiftPositionListener) (liveTime, currentTime, shiftStartTime, shiftEndTime) -> LiveShiftBottomBar.this.onShiftPositionChanged(liveTime, currentTime, shiftStartTime, shiftEndTime));
                videoEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchVideoLineListener.class, (PlayerCallBack.SwitchVideoLineListener) (line, definition) -> LiveShiftBottomBar.this.onSwitchLine(line, definition));
                videoEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchDefinitionListener.class, (PlayerCallBack.SwitchDefinitionListener) definition -> LiveShiftBottomBar.this.onSwitchDefinition(definition));
            }
            if (videoEnv.getStateManager() != null) {
                videoEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, this);
            }
        }
    }

    /**
     * Zeroes both bars, then clears the downloaded bytes, buffered position, duration and seek
     * position of the player data, which syncPlayerData otherwise fills from the portrait bar.
     */
    public final void resetProgress() {
        if (AndroidInstantRuntime.support($ipChange, "47725")) {
            $ipChange.ipc$dispatch("47725", new Object[]{this});
            return;
        }
        portraitBar.reset();
        landscapeBar.reset();
        PlaybackState playBackState = (videoEnv == null ? null : videoEnv.getPlayerData());
        if (null != playBackState) {
            playBackState.setDownloadedBytes(0L);
            playBackState.setBufferedPosition(0L);
            playBackState.setDuration(0);
            playBackState.seekTo(0);
        }
    }

    /**
     * Only stores the value; it takes effect at the next onShiftPositionChanged and does not
     * redraw the bars.
     */
    public void setStartTime(long startTime) {
        if (AndroidInstantRuntime.support($ipChange, "47726")) {
            $ipChange.ipc$dispatch("47726", new Object[]{this, startTime});
            return;
        }
        this.startTime = startTime;
    }

    /**
     * Uses startTime 0, so the clamp in onShiftPositionChanged never fires for a non-negative
     * shift start: shiftStartTime * 1000 < 0 is false.
     */
    public static PlayerLayerBean createBottomBarBean(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView playerController) {
        if (AndroidInstantRuntime.support($ipChange, "47698")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("47698", new Object[]{context, observer, videoEnv, playerController});
        }
        return LiveShiftBottomBar.createBeanWithStartTime(context, observer, videoEnv, playerController, 0L);
    }

    /**
     * After the superclass applies the state, the landscape bar's visibility is set again from the
     * direct-playback-source check when state is 2.
     */
    @Override
    public void setChildrenVisibleByState(int state) {
        if (AndroidInstantRuntime.support($ipChange, "47701")) {
            $ipChange.ipc$dispatch("47701", new Object[]{this, state});
            return;
        }
        super.setChildrenVisibleByState(state);
        if (state == 2) {
            landscapeBar.setVisibility(PlayerControllerFactory.hasDirectPlaybackSource(videoEnv) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the visibility table: each setPrimaryKeys starts the rows for one view id, and each
     * setDimensionConditions followed by fillValues adds one value for a combination of display,
     * hover, extend, player-model and floating-model conditions, with ALL matching any value of
     * that dimension.
     */
    @Override
    public void setupStateData(PlayerStateData<AbstractBottomBar.VisibilityState> stateManager) {
        if (AndroidInstantRuntime.support($ipChange, "47705")) {
            $ipChange.ipc$dispatch("47705", new Object[]{this, stateManager});
            return;
        }
        super.setupStateData(stateManager);
        // In the floating-button rows, the bitwise complement of the MultiScreenModel |
        // TVAudioModel mask selects every other player model for the visible row, while the plain
        // mask selects the hidden row. The ShiftBarState rows carry hideProgress, but
        // onStateApplied reads it only for portraitBarId.
        stateManager.setPrimaryKeys(rootViewId)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(false, false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.None.value(),
                        PlayerExtendStateData.PlayerModelStatus.CommonModel.value() | PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(true, true))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value(), PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(false, true))

                .setPrimaryKeys(portraitBarId)
                // 非全屏, 显示 portraitBar
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.None.value(), PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(true, false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value(), PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(false, false))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(false, true))

                // 全屏, 显示 landscapeBar
                .setPrimaryKeys(landscapeBarId)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(false, false))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.None.value(), PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(true, true))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value(), PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new ShiftBarState(false, true))

                // 悬浮窗按钮仅在小屏且非多屏/TV音频模式下显示
                .setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        ~(PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value() | PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value()),
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new AbstractBottomBar.VisibilityState(true, 0))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value() | PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new AbstractBottomBar.VisibilityState(false, 0))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new AbstractBottomBar.VisibilityState(false, 0));
    }

    /**
     * After the superclass cleanup, removes the PlayStatus state registration made in
     * registerListeners.
     */
    @Override
    public void unregisterStateListeners() {
        if (AndroidInstantRuntime.support($ipChange, "47720")) {
            $ipChange.ipc$dispatch("47720", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        if (videoEnv == null) {
            return;
        }
        if (videoEnv.getStateManager() != null) {
            videoEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, this);
        }
    }

    /**
     * Builds the extra controls in the row passed by the superclass: portrait bar, landscape bar
     * and floating button.
     */
    @Override
    public void addExtraControls(LinearLayout left) {
        if (AndroidInstantRuntime.support($ipChange, "47693")) {
            $ipChange.ipc$dispatch("47693", new Object[]{this, left});
            return;
        }
        super.addExtraControls(left);
        // Must come first, because addPortraitBar and addLandscapeBar hand progressListener to
        // their bars and would otherwise pass null.
        createProgressListener();
        // Lets the bars draw outside the row's bounds.
        left.setClipChildren(false);
        addPortraitBar(left);
        View view = getView();
        // The landscape bar needs a LinearLayout root to stack into; with any other root view it
        // is never created.
        if (view instanceof LinearLayout) {
            LinearLayout rootView = (LinearLayout) view;
            addLandscapeBar(rootView);
        }
        // Added after the portrait bar, so it follows it in the row.
        addFloatingButton(left);
    }

    /**
     * Adds the floating-window button only when the dependent context allows floating. Its
     * visibility is later decided by the state table and onStateApplied.
     */
    public final void addFloatingButton(LinearLayout rootLinear) {
        if (AndroidInstantRuntime.support($ipChange, "47691")) {
            $ipChange.ipc$dispatch("47691", new Object[]{this, rootLinear});
            return;
        }
        if (videoEnv == null || videoEnv.getDependentContext() == null || !videoEnv.getDependentContext().allowFloating()) {
            return;
        }
        int margin_x = ResHelper.getDimenAsInt(DimenResources.st_feeds_videoplayer_bottom_bar_margin_x);
        int margin_right = ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_4);
        int imgSize = ResHelper.getDimenAsInt(DimenResources.st_feeds_videoplayer_bottom_bar_btn_size);

        floatingButton = new ImageView(this.context);
        floatingButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        floatingButton.setId(PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN);
        floatingButton.setImageResource(DrawableResources4.icon_c_small_screen);
        // Clicks go to this bar's listener, and onViewClicked reacts to this id by dispatching the
        // floating-entrance click.
        floatingButton.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = margin_x;
        layoutParams.rightMargin = margin_right;

        rootLinear.addView(floatingButton, layoutParams);
    }

    /**
     * Turns the root into a vertical layout and inserts the landscape bar at index 0, so it sits
     * above the existing control row, indented by the landscape start margin.
     */
    public final void addLandscapeBar(@NonNull LinearLayout rootView) {
        if (AndroidInstantRuntime.support($ipChange, "47692")) {
            $ipChange.ipc$dispatch("47692", new Object[]{this, rootView});
            return;
        }
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setClipChildren(false);
        LiveShiftLandscapeProgressBar landscapeBar = new LiveShiftLandscapeProgressBar(this.context);
        landscapeBar.setClipChildren(false);
        landscapeBar.setId(landscapeBarId);
        // Max 0 keeps user seeks inert until onUpdater supplies a window, since the progress
        // callbacks send events only when max > 0.
        landscapeBar.setMax(0);
        landscapeBar.setProgress(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResHelper.getDimenAsInt(DimenResources.live_landscape_bottom_bar_margin_start), 0, 0, 0);
        rootView.addView(landscapeBar, 0, layoutParams);
        this.landscapeBar = landscapeBar;
        this.landscapeBar.setListener(progressListener);
    }

    /**
     * Adds the portrait bar with width 0 and weight 1, so it takes all space left over by the
     * other children of the row.
     */
    public final void addPortraitBar(@NonNull LinearLayout rootView) {
        if (AndroidInstantRuntime.support($ipChange, "47694")) {
            $ipChange.ipc$dispatch("47694", new Object[]{this, rootView});
            return;
        }
        LiveShiftProgressBar portraitBar = new LiveShiftProgressBar(this.context);
        portraitBar.setClipChildren(false);
        portraitBar.setId(portraitBarId);
        portraitBar.setMax(0);
        portraitBar.setProgress(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        rootView.addView(portraitBar, layoutParams);

        this.portraitBar = portraitBar;
        this.portraitBar.setListener(progressListener);
    }

    /**
     * Creates the single listener shared by both bars. It turns drags and back-to-live taps into
     * observer events and keeps seeking, backingToLive and the player data in step.
     */
    public final void createProgressListener() {
        if (AndroidInstantRuntime.support($ipChange, "47703")) {
            $ipChange.ipc$dispatch("47703", new Object[]{this});
            return;
        }
        progressListener = new LiveShiftProgressBar.OnShiftProgressBarListener() {
            private static transient IpChange $ipChange;

            // Mirrors the portrait bar into PlaybackState, scaling max and progress by 1000.
            // Example: max 3600 and progress 1800 give duration 3,600,000 and seek position
            // 1,800,000. The shift start goes into downloaded bytes and the live time into
            // buffered position.
            public final void syncPlayerData(LiveShiftProgressBar progressBar) {
                if (AndroidInstantRuntime.support($ipChange, "47690")) {
                    $ipChange.ipc$dispatch("47690", new Object[]{this, progressBar});
                    return;
                }
                // Only the portrait bar writes player data, so the two bars receiving the same
                // update do not write it twice.
                if (progressBar != portraitBar) {
                    return;
                }
                PlaybackState playBackState = videoEnv != null ? videoEnv.getPlayerData() : null;
                if (null != playBackState) {
                    playBackState.setDownloadedBytes(progressBar.getShiftStartTime());
                    playBackState.setBufferedPosition(progressBar.getCurrentLiveTime());
                    playBackState.setDuration(progressBar.getMax() * 1000);
                    playBackState.seekTo(progressBar.getProgress() * 1000);
                }
            }

            // Jumps to the live edge by sending event 10108 with the progress set to max and
            // AT_LIVE_EDGE true, framed by events 10004 and 10005 as a drag is. Both bars get
            // setPlayback(false) first.
            @Override
            public void onBackToLive(LiveShiftProgressBar progressBar) {
                if (AndroidInstantRuntime.support($ipChange, "47683")) {
                    $ipChange.ipc$dispatch("47683", new Object[]{this, progressBar});
                    return;
                }
                backingToLive = true;
                portraitBar.setPlayback(false);
                landscapeBar.setPlayback(false);
                observer.handleEvent(10004, null, null);
                final RecyclableBundle playerEvent = RecyclableBundle.obtain()
                        .put(EventKeys.SHIFT_START_TIME, progressBar.getShiftStartTime())
                        .put(EventKeys.CURRENT_LIVE_TIME, progressBar.getCurrentLiveTime())
                        .put(EventKeys.SHIFT_PROGRESS, (long) progressBar.getMax())
                        .put(EventKeys.AT_LIVE_EDGE, true);
                // The bundle is recycled as soon as handleEvent returns, so a handler must copy
                // what it needs instead of keeping the bundle.
                observer.handleEvent(10108, playerEvent, null);
                playerEvent.recycle();
                observer.handleEvent(10005, null, null);
                // Cleared only after all three events have been sent, so backingToLive covers the
                // whole sequence.
                backingToLive = false;
            }

            // Changes made by code only sync player data, and only when no drag is in progress.
            // User changes send event 10108 once the bar has a window.
            @Override
            public void onProgressChanged(LiveShiftProgressBar progressBar, int progress, boolean isUserTouch) {
                if (AndroidInstantRuntime.support($ipChange, "47685")) {
                    $ipChange.ipc$dispatch("47685", new Object[]{this, progressBar, progress, isUserTouch});
                    return;
                }
                if (!isUserTouch) {
                    // 自动调节
                    if (!seeking) {
                        // 非拖动状态下同步播放数据
                        syncPlayerData(progressBar);
                    }
                } else {
                    // 非自动调节
                    if (progressBar.getMax() > 0) {
                        // AT_LIVE_EDGE is true when progress reaches max. Example: with max 3600,
                        // progress 3600 gives true and 1800 gives false.
                        final RecyclableBundle playerEvent = RecyclableBundle.obtain()
                                .put(EventKeys.SHIFT_START_TIME, progressBar.getShiftStartTime())
                                .put(EventKeys.CURRENT_LIVE_TIME, progressBar.getCurrentLiveTime())
                                .put(EventKeys.SHIFT_PROGRESS, (long) progress)
                                .put(EventKeys.AT_LIVE_EDGE, progress >= progressBar.getMax());
                        observer.handleEvent(10108, playerEvent, null);
                        playerEvent.recycle();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(LiveShiftProgressBar progressBar) {
                if (AndroidInstantRuntime.support($ipChange, "47688")) {
                    $ipChange.ipc$dispatch("47688", new Object[]{this, progressBar});
                    return;
                }
                // Set before the max check, so seeking is true even on an empty bar;
                // onStopTrackingTouch clears it.
                seeking = true;
                if (progressBar.getMax() > 0) {
                    // Event 10004 is sent only when max > 0, matching the 10005 sent in
                    // onStopTrackingTouch.
                    observer.handleEvent(10004, null, null);
                }
            }

            @Override
            public void onStopTrackingTouch(LiveShiftProgressBar progressBar) {
                if (AndroidInstantRuntime.support($ipChange, "47689")) {
                    $ipChange.ipc$dispatch("47689", new Object[]{this, progressBar});
                    return;
                }
                seeking = false;
                // A thumb short of max means time-shifted playback. Example: max 3600 and progress
                // 3000 give true, while progress 3600 gives false for both bars.
                boolean playbackState = progressBar.getProgress() < progressBar.getMax();
                portraitBar.setPlayback(playbackState);
                landscapeBar.setPlayback(playbackState);
                if (progressBar.getMax() > 0) {
                    observer.handleEvent(10005, null, null);
                    // Released short of max, showLiveToast(true) sends the empty toast. Released
                    // at max, showLiveToast(false) sends the latest-content message.
                    showLiveToast(progressBar.getProgress() < progressBar.getMax());
                }
            }
        };
    }

    /**
     * Takes player positions only when secondary is true and no drag is in progress. Positions are
     * divided by 1000 with integer division before reaching the bars, so 65,999 becomes 65.
     */
    @Override
    public void notifyPositionChanged(boolean valid, boolean playWhenReady, int total, int progress, boolean secondary) {
        if (AndroidInstantRuntime.support($ipChange, "47714")) {
            $ipChange.ipc$dispatch("47714", new Object[]{this, valid, playWhenReady, total, progress, secondary});
            return;
        }
        if (!secondary || seeking) {
            return;
        }
        playbackPaused = playWhenReady;
        portraitBar.setProgress(progress / 1000);
        // Needs a known total and a non-negative position. Example: total 60,000 and progress
        // 59,000 give setPlayback(true), while progress 60,000 gives false.
        if (!playbackPaused && progress >= 0 && total > 0) {
            portraitBar.setPlayback(progress < total);
        }
        landscapeBar.setProgress(progress / 1000);
        if (!playbackPaused && progress >= 0 && total > 0) {
            landscapeBar.setPlayback(progress < total);
        }
        if (!playWhenReady) {
            // With playWhenReady false, the latest-content toast is chosen only when the position
            // has reached a positive total and onBackToLive is not running. Every other case sends
            // the empty toast.
            showLiveToast(!backingToLive && progress >= total && total > 0 ? false : true);
        }
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> owner, IState state, IState state1) {
        if (AndroidInstantRuntime.support($ipChange, "47715")) {
            $ipChange.ipc$dispatch("47715", new Object[]{this, owner, state, state1});
            return;
        }
        super.notifyStateChanged(owner, state, state1);
        // A move from MultiScreenModel to CommonModel clears both bars and the player data through
        // resetProgress.
        if (state == PlayerExtendStateData.PlayerModelStatus.MultiScreenModel
                && state1 == PlayerExtendStateData.PlayerModelStatus.CommonModel) {
            resetProgress();
        }
        // A Playing-to-Paused pair puts both bars into the playback flag state.
        if (state == PlayerStateData.PlayStatus.Playing && state1 == PlayerStateData.PlayStatus.Paused) {
            portraitBar.setPlayback(true);
            landscapeBar.setPlayback(true);
        }
    }

    @Override
    public void onViewClicked(int viewId) {
        if (AndroidInstantRuntime.support($ipChange, "47718")) {
            $ipChange.ipc$dispatch("47718", new Object[]{this, viewId});
            return;
        }
        super.onViewClicked(viewId);
        // Only the floating button's id is handled here. The click is passed on through the player
        // callback when one exists.
        if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN) {
            if (videoEnv.getPlayerCallBack() != null) {
                videoEnv.getPlayerCallBack().dispatchFloatEntranceClick();
            }
        }
    }

    /**
     * Turns each applied state row into a view visibility. Both progress bars also need a direct
     * playback source to be visible, whatever the row says.
     */
    @Override
    public void onStateApplied(int viewId, AbstractBottomBar.VisibilityState item) {
        if (AndroidInstantRuntime.support($ipChange, "47721")) {
            $ipChange.ipc$dispatch("47721", new Object[]{this, viewId, item});
            return;
        }
        super.onStateApplied(viewId, item);
        if (viewId == rootViewId) {
            rootView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        } else if (viewId == portraitBarId) {
            if (item instanceof ShiftBarState) {
                // With hideProgress set, a hidden portrait bar is GONE and gives up its space;
                // otherwise it is INVISIBLE and keeps its space in the row.
                portraitBar.setVisibility(((ShiftBarState) item).hideProgress ? (item.visible && PlayerControllerFactory.hasDirectPlaybackSource(videoEnv)) ? View.VISIBLE : View.GONE : (item.visible && PlayerControllerFactory.hasDirectPlaybackSource(videoEnv)) ? View.VISIBLE : View.INVISIBLE);
            } else {
                portraitBar.setVisibility((item.visible && PlayerControllerFactory.hasDirectPlaybackSource(videoEnv)) ? View.VISIBLE : View.INVISIBLE);
            }
        } else if (viewId == landscapeBarId) {
            landscapeBar.setVisibility((item.visible && PlayerControllerFactory.hasDirectPlaybackSource(videoEnv)) ? View.VISIBLE : View.GONE);
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN) {
            // A special source hides the floating button even when the row marks it visible.
            floatingButton.setVisibility((VideoPlayUtils.hasSpecialSource(videoEnv) || !item.visible) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Adds hideProgress to a visibility row; it decides whether a hidden portrait bar is removed
     * from layout or only made invisible.
     */
    public static class ShiftBarState extends AbstractBottomBar.VisibilityState {
        public boolean hideProgress;

        public ShiftBarState(boolean visible, boolean hideProgress) {
            super(visible, null);
            this.hideProgress = hideProgress;
        }
    }
}
