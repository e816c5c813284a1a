/*
 * Shows a small overlay, centred horizontally, with a tip text and an icon while a long press
 * plays the video faster, and changes both as the gesture moves into the release-to-lock or
 * release-to-unlock states. create and createWithMode wrap a new layer in a PlayerLayerBean, and
 * the constructor inflates the views hidden. Long-press callbacks are forwarded to a
 * SpeedPlayGestureHelper. The SpeedPlayStatus changes that follow reach notifyStateChanged, which
 * sets the text, icon and visibility. Display-status data from setupStateData moves the tips
 * between mini-screen and full-screen margins, and a shared Handler hides lock and unlock
 * confirmations after two seconds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * 倍速播放提示层
 */
public class SpeedPlayTipsLayer extends BaseVideoFunction<SpeedPlayTipsLayer.TipsVisibility> implements PlayerCallBack.PlayerReplayListener , PlayerCallBack.LongPressListener {
    /**
     * Each method first asks this handler about its own string key; when the key is supported, the
     * call and its arguments are dispatched through it and the local body does not run.
     */
    private static transient IpChange $ipChange;
    /**
     * Log tag used by onDisplayStateChanged.
     */
    public static final String TAG = "wh" + "4";
    /**
     * Animation asset names for updateIcon in scene type 3 on a small screen;
     * gestureHelper.shouldMoveDown picks between the two.
     */
    public static final String MOVE_UP_ANIMATION = "lottie_move_up.json";
    public static final String MOVE_DOWN_ANIMATION = "lottie_move_down.json";

    /**
     * 提示层视频控制面板状态
     */
    @NonNull
    public VideoControllerState mode = VideoControllerState.DEFAULT;

    /**
     * Root of the inflated tips view, returned by getView; each method that touches it checks it
     * for null first.
     */
    public LinearLayout tipsLayout;
    /**
     * Shows the replacement icon or animation; updateIcon keeps exactly one of this view and
     * speedPlayView visible.
     */
    public ThemeLottieView actionTipsView;
    /**
     * Default speed-play icon, shown when updateIcon is called with replaceIcon false.
     */
    public ThemeLottieView speedPlayView;
    /**
     * Holds the formatted tip text; onSpeedPlayStatusChanged does nothing while it is null.
     */
    public TextView tipsText;

    /**
     * Passed to the gesture helper for long-press and replay handling.
     */
    @NonNull
    public IVideoView videoView;

    /**
     * Created on the constructing thread's Looper and shared by scheduleHide and cancelHide, so
     * only posts from this handler are cancelled.
     */
    public final Handler handler = new Handler();

    /**
     * Delayed hide posted by scheduleHide after a lock or unlock confirmation.
     */
    public final Runnable hideTipsRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"36522")) {
                ipChange.ipc$dispatch("36522", new Object[]{this});
                return;
            }
            // 8 is View.GONE; going through setTipsVisibility also clears any other pending hide.
            SpeedPlayTipsLayer.hideTips(SpeedPlayTipsLayer.this, 8);
        }
    };

    /**
     * Handles the long-press gesture logic and the replay button for this layer.
     */
    @NonNull
    public final SpeedPlayGestureHelper gestureHelper = new SpeedPlayGestureHelper();

    public SpeedPlayTipsLayer(@NonNull Context context, @Nullable IObserver observer, @NonNull IVideoEnv videoEnv,
                              @NonNull IVideoView videoView, @NonNull VideoControllerState controlMode) {
        super(context, observer, videoEnv);
        this.videoView = videoView;
        // Replaces the DEFAULT mode set on the field, so shouldShowTips and updateTopMargin read
        // the caller's mode.
        this.mode = controlMode;

        // Runs after the fields are set, so the views exist before the container calls getView.
        initViews();
    }

    /**
     * Static entry used by hideTipsRunnable to reach setTipsVisibility on the outer instance.
     */
    public static void hideTips(SpeedPlayTipsLayer speedPlayTipsLayer, int i) {
        speedPlayTipsLayer.setTipsVisibility(i);
    }

    /**
     * 创建器
     */
    public static PlayerLayerBean create(@NonNull Context context, @Nullable IObserver observer,
                                         @NonNull IVideoEnv videoEnv, @NonNull IVideoView videoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36587")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("36587", new Object[]{context, observer, videoEnv, videoView});
        }
        // Same as createWithMode with VideoControllerState.DEFAULT.
        return createWithMode(context, observer, videoEnv, videoView, VideoControllerState.DEFAULT);
    }

    /**
     * 创建器
     */
    public static PlayerLayerBean createWithMode(@NonNull Context context, @Nullable IObserver observer, @NonNull IVideoEnv videoEnv, @NonNull IVideoView videoView, @NonNull VideoControllerState controlMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36597")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("36597", new Object[]{context, observer, videoEnv, videoView, controlMode});
        }
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new SpeedPlayTipsLayer(context, observer, videoEnv, videoView, controlMode);
        // Wrap-content params with no top margin; updateTopMargin later edits topMargin, but only
        // when the view holds FrameLayout params.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        bean.layoutParams = lp;
        return bean;
    }

    /**
     * Called by the state-data listener. It acts only for the speed_play_container key and a
     * non-null value; visible is true for MiniScreen, so updateTopMargin(true) means small screen.
     */
    private void onDisplayStateChanged(int playerFlag, TipsVisibility tipsVisibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36641")) {
            ipChange.ipc$dispatch("36641", new Object[]{this, Integer.valueOf(playerFlag), tipsVisibility});
        } else if (tipsVisibility != null) {
            if (playerFlag == ViewIds26.speed_play_container) {
                // Debug trace of the three states this layer watches, read from the environment at
                // the time of the change.
                Logger4.debug(TAG, "mMiniScreen=" + tipsVisibility.visible + " DisplayStatus:" + String.valueOf(PlayerStateUtil2.getState(this.videoEnv, PlayerExtendStateData.DisplayStatus.class)) + " SpeedPlayStatus:" + String.valueOf(PlayerStateUtil2.getState(this.videoEnv, PlayerExtendStateData.SpeedPlayStatus.class)) + " PlayStatus:" + String.valueOf(PlayerStateUtil2.getState(this.videoEnv, PlayerStateData.PlayStatus.class)));
                updateTopMargin(tipsVisibility.visible);
            }
        }
    }

    @Override
    public void collectStateClasses(@NonNull List<Class<? extends IState>> classes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36624")) {
            ipChange.ipc$dispatch("36624", new Object[]{this, classes});
            return;
        }
        // The same three state classes, in the same order, as the dimensions given in
        // setupStateData.
        classes.add(PlayerExtendStateData.DisplayStatus.class);
        classes.add(PlayerExtendStateData.SpeedPlayStatus.class);
        classes.add(PlayerStateData.PlayStatus.class);
    }

    @Override
    public void setupStateData(@NonNull PlayerStateData<TipsVisibility> playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36631")) {
            ipChange.ipc$dispatch("36631", new Object[]{this, playerStateData});
            return;
        }
        // Maps display status to TipsVisibility for every speed-play and play status: MiniScreen
        // gives visible true and FullScreen gives false. Going full screen therefore calls
        // updateTopMargin(false) and applies the full-screen margin.
        playerStateData.setPrimaryKeys(ViewIds26.speed_play_container)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.SpeedPlayStatus.ALL,
                        PlayerStateData.PlayStatus.ALL)
                .fillValues(new TipsVisibility(true))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.SpeedPlayStatus.ALL,
                        PlayerStateData.PlayStatus.ALL)
                .fillValues(new TipsVisibility(false));

        // The listener receives the primary key as subKey and the filled TipsVisibility as value.
        playerStateData.setListener((subKey, value) -> {
            onDisplayStateChanged(subKey, value);
        });
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36609")) {
            return (View) ipChange.ipc$dispatch("36609", new Object[]{this});
        }
        // Returns the layout built in initViews; it stays GONE until a speed-play status makes it
        // visible.
        return tipsLayout;
    }

    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36666")) {
            ipChange.ipc$dispatch("36666", new Object[]{this});
            return;
        }
        // The base class runs first, then this layer registers for replay and long-press
        // callbacks; unregisterStateListeners removes the same two.
        super.refreshStates();
        PlayerStateUtil2.addListener(videoEnv, PlayerCallBack.PlayerReplayListener.class, this);
        // 长按接口
        PlayerStateUtil2.addListener(videoEnv, PlayerCallBack.LongPressListener.class, this);
    }

    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36674")) {
            ipChange.ipc$dispatch("36674", new Object[]{this});
            return;
        }
        // Mirrors refreshStates so both listener registrations are dropped together.
        super.unregisterStateListeners();
        PlayerStateUtil2.removeListener(this.videoEnv, PlayerCallBack.PlayerReplayListener.class, this);
        PlayerStateUtil2.removeListener(this.videoEnv, PlayerCallBack.LongPressListener.class, this);
    }

    /**
     * Maps mode.displayStatus to visibility. 0 always allows tips, 1 only in full screen, 2 only
     * when not full screen, and any other value never. Example: displayStatus 2 in full screen
     * returns false, so setTipsVisibility forces GONE.
     */
    public final boolean shouldShowTips() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36560")) {
            return ((Boolean) ipChange.ipc$dispatch("36560", new Object[]{this})).booleanValue();
        }
        // 大小屏状态
        int showMode = this.mode.displayStatus;
        if (showMode != 0) {
            if (showMode != 1) {
                if (showMode != 2) {
                    return false;
                }
                return !isFullScreen();
            } else if (isFullScreen()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


    public final void onPlayStatusChanged(@NonNull PlayerStateData.PlayStatus from, @NonNull PlayerStateData.PlayStatus to) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36568")) {
            ipChange.ipc$dispatch("36568", new Object[]{this, from, to});
            return;
        }
        // Prepare and Playing count as active; only a move from active to any other status can
        // show replay.
        boolean fromActive = from == PlayerStateData.PlayStatus.Prepare || from == PlayerStateData.PlayStatus.Playing;
        boolean toNotActive = !(to == PlayerStateData.PlayStatus.Prepare || to == PlayerStateData.PlayStatus.Playing);

        // Example: Playing to Prepare is ignored, and Playing to Completed on a non-live source
        // shows replay.
        if (fromActive && toNotActive) {
            // 从播放中切换到非播放状态：显示重播按钮
            if (to == PlayerStateData.PlayStatus.Completed && this.videoEnv.getCurrentMediaSource().isLiveOrShift()) {
                return;
            }
            showReplay();
        }
    }

    @Override
    public void notifyShowReplayButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36647")) {
            ipChange.ipc$dispatch("36647", new Object[]{this});
            return;
        }
        // Replay callback registered in refreshStates; it shows the button without checking play
        // status.
        showReplay();
    }

    /**
     * 状态变化的回调接口
     *
     * @param stateClass 变化了的数据所属类
     * @param before     修改前的值
     * @param after      修改后的值
     * @see com.calteno.open.mediacore.interfaces.IState
     */
    @Override
    public void notifyStateChanged(@NonNull Class<? extends IState> stateClass, @NonNull IState before, @NonNull IState after) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36656")) {
            ipChange.ipc$dispatch("36656", new Object[]{this, stateClass, before, after});
            return;
        }
        // The base class handles the change first. DisplayStatus is not handled here because the
        // listener from setupStateData covers it.
        super.notifyStateChanged(stateClass, before, after);
        if (stateClass.equals(PlayerExtendStateData.SpeedPlayStatus.class)) {
            onSpeedPlayStatusChanged((PlayerExtendStateData.SpeedPlayStatus) before, (PlayerExtendStateData.SpeedPlayStatus) after);
        } else if (stateClass.equals(PlayerStateData.PlayStatus.class)) {
            onPlayStatusChanged((PlayerStateData.PlayStatus) before, (PlayerStateData.PlayStatus) after);
        }
    }

    /**
     * 显示重播按钮
     */
    public final void showReplay() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36578")) {
            ipChange.ipc$dispatch("36578", new Object[]{this});
        } else {
            // The true argument is passed on to the helper when showing the replay button.
            this.gestureHelper.showReplayButton(this.videoEnv, this.videoView, true);
        }
    }

    @Override
    public void notifyStartReplay() {
        // Only the dispatch check runs; starting a replay has no local effect on the tips.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36653")) {
            ipChange.ipc$dispatch("36653", new Object[]{this});
        }
    }

    @Override
    public boolean onLongPressEnd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36680")) {
            return ((Boolean) ipChange.ipc$dispatch("36680", new Object[]{this})).booleanValue();
        }
        // The helper's boolean is returned unchanged to the long-press caller.
        return this.gestureHelper.handleLongPressEnd(this.videoEnv, this.videoView);
    }

    @Override
    public boolean onLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36690")) {
            return ((Boolean) ipChange.ipc$dispatch("36690", new Object[]{this, e1, e2, Float.valueOf(distanceX), Float.valueOf(distanceY)})).booleanValue();
        }
        // Passes the offset from the start event to the current one as start minus current.
        // Example: a press at y=500 now at y=420 gives a y offset of 80.
        return this.gestureHelper.handleLongPressScroll(this.videoEnv, this.videoView, e1.getX() - e2.getX(), e1.getY() - e2.getY());
    }

    @Override
    public boolean onLongPressStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36713")) {
            return ((Boolean) ipChange.ipc$dispatch("36713", new Object[]{this})).booleanValue();
        }
        // Starting speed play is left to the helper; the tips only appear once SpeedPlayStatus
        // changes.
        boolean ret = this.gestureHelper.handleLongPressStart(this.videoEnv, this.videoView);
        return ret;
    }

    public final void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36635")) {
            ipChange.ipc$dispatch("36635", new Object[]{this});
            return;
        }
        // Inflated with no parent, so it gets layout params only from the container, and hidden
        // until a status shows it.
        tipsLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.layout_video_speed_play_tips, null, false);
        tipsLayout.setVisibility(View.GONE);
        actionTipsView = tipsLayout.findViewById(ViewIds26.lottie_action_tips);
        tipsText = tipsLayout.findViewById(ViewIds26.tips_text);
        speedPlayView = tipsLayout.findViewById(ViewIds26.lottie_speed_play);
    }

    /**
     * Removes any pending hideTipsRunnable from the shared handler.
     */
    public final void cancelHide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36723")) {
            ipChange.ipc$dispatch("36723", new Object[]{this});
            return;
        }
        if (handler != null && hideTipsRunnable != null) {
            handler.removeCallbacks(hideTipsRunnable);
        }
    }

    /**
     * Cancels first so at most one hide is pending, then posts it for 2000 ms.
     */
    public void scheduleHide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36727")) {
            ipChange.ipc$dispatch("36727", new Object[]{this});
            return;
        }
        // 重新开始计时，2秒后隐藏提示
        cancelHide();
        if (handler != null && hideTipsRunnable != null) {
            handler.postDelayed(hideTipsRunnable, 2000);
        }
    }

    /**
     * Chooses topMargin from mode.sceneType and applies it with setLayoutParams. It does nothing
     * unless the view already holds FrameLayout.LayoutParams.
     */
    public final void updateTopMargin(boolean isSmallScreen) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36732")) {
            ipChange.ipc$dispatch("36732", new Object[]{this, Boolean.valueOf(isSmallScreen)});
        } else if (tipsLayout != null) {
            ViewGroup.LayoutParams params = tipsLayout.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                switch (mode.sceneType) {
                    case 2:
                    case 3:
                        // On a small screen in scenes 2 and 3 the margin is the default value plus
                        // the title bar height, minus the layout's total translationY, so any
                        // translation is offset.
                        if (isSmallScreen) {
                            layoutParams.topMargin = VideoFullScreenHelper.getDefaultValue() + ResHelper.getDimenAsInt(DimenResources4.titlebar_default_height)
                                    - ViewUtils.getTotalTranslationY(tipsLayout);
                        } else {
                            layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen);
                        }
                        break;

                    case 5:
                        // Scene 5 uses the same sum regardless of screen size and without the
                        // translation term.
                        layoutParams.topMargin = VideoFullScreenHelper.getDefaultValue() + ResHelper.getDimenAsInt(DimenResources4.titlebar_default_height);
                        break;

                    default:
                        // Other scenes pick the mini-screen or full-screen dimension.
                        layoutParams.topMargin = ResHelper
                                .getDimenAsInt(isSmallScreen ? DimenResources4.st_feeds_videoplayer_speed_play_tips_top_margin_miniscreen
                                        : DimenResources4.st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen);
                        break;
                }
                // Editing the params object alone is not enough; setting it again applies the new
                // margin.
                tipsLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Cancels any pending hide first, so a new tip is not cut short by an older timer. The
     * requested visibility is applied only when shouldShowTips allows it; otherwise the view
     * becomes GONE.
     */
    public final void setTipsVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36738")) {
            ipChange.ipc$dispatch("36738", new Object[]{this, Integer.valueOf(visibility)});
            return;
        }
        cancelHide();
        if (tipsLayout != null) {
            tipsLayout.setVisibility(shouldShowTips() ? visibility : View.GONE);
        }
    }

    /**
     * replaceIcon picks which of the two icon views is visible. An Integer animation is set as an
     * image resource; any other non-null value is used as an asset name via toString and played
     * playCount more times. A null animation leaves the previous content.
     */
    public final void updateIcon(boolean replaceIcon, @Nullable Object animation, int playCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36747")) {
            ipChange.ipc$dispatch("36747", new Object[]{this, Boolean.valueOf(replaceIcon), animation, Integer.valueOf(playCount)});
            return;
        }
        if (actionTipsView != null) {
            actionTipsView.setVisibility(replaceIcon ? View.VISIBLE : View.GONE);
            if (animation instanceof Integer) {
                actionTipsView.setImageResource((Integer) animation);
            } else if (animation != null) {
                actionTipsView.setAnimation(animation.toString());
                actionTipsView.setRepeatCount(playCount);
                actionTipsView.playAnimation();
            }
        }
        if (speedPlayView != null) {
            speedPlayView.setVisibility(replaceIcon ? View.GONE : View.VISIBLE);
        }
    }

    public final void onSpeedPlayStatusChanged(@NonNull PlayerExtendStateData.SpeedPlayStatus oldStatus,
                                               @NonNull PlayerExtendStateData.SpeedPlayStatus newStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36758")) {
            ipChange.ipc$dispatch("36758", new Object[]{this, oldStatus, newStatus});
            return;
        }

        // Nothing to show until the views are inflated.
        if (tipsText == null) {
            return;
        }

        // Speed value formatted into each tip text.
        float displaySpeed = VideoConfig.getLongPressSpeed();
        switch (newStatus) {
            case SpeedPlaying: {
                // In scene type 3 on a small screen the tip tells the user which way to move and
                // uses a looping move animation with repeat count -1; elsewhere it shows plain
                // fast-forward text with the default icon.
                if (mode.sceneType == 3 && !isFullScreen()) {
                    boolean moveDown = gestureHelper.shouldMoveDown();
                    tipsText.setText(ResHelper.getFormattedString(moveDown ? StringResourceIds.speed_play_tips_move_down : StringResourceIds.speed_play_tips_move_up, displaySpeed));
                    updateIcon(true, moveDown ? MOVE_DOWN_ANIMATION : MOVE_UP_ANIMATION, -1);
                } else {
                    tipsText.setText(ResHelper.getFormattedString(StringResourceIds.speed_play_tips_fast_forward, displaySpeed));
                    updateIcon(false, null, 0);
                }
                setTipsVisibility(View.VISIBLE);
            }
            break;
            // The finger is in the lock zone: a static unlock icon is shown with the
            // release-to-lock text.
            case ReleaseToLock: {
                //锁屏
                tipsText.setText(ResHelper.getFormattedString(StringResourceIds.speed_play_tips_release_to_lock, displaySpeed));
                // 松开锁屏
                updateIcon(true, DrawableIds13.icon_c_unlock, 0);
                setTipsVisibility(View.VISIBLE);
            }
            break;
            // The finger is in the unlock zone: a static lock icon is shown.
            case ReleaseToUnLock: {
                //解锁
                tipsText.setText(ResHelper.getFormattedString(StringResourceIds.speed_play_tips_release_to_unlock, displaySpeed));
                // 松开解锁
                updateIcon(true, DrawableIds13.icon_c_lock, 0);
                setTipsVisibility(View.VISIBLE);
            }
            break;
            // The previous status tells a finished lock or unlock apart from a plain end of speed
            // play.
            case None: {
                // 结束时，需要区分是倍速结束或者锁屏或者解锁完成
                if (oldStatus == PlayerExtendStateData.SpeedPlayStatus.ReleaseToLock) {
                    // 锁屏提示
                    tipsText.setText(ResHelper.getFormattedString(StringResourceIds.speed_play_tips_lock, displaySpeed));
                    updateIcon(true, "lottie_lock.json", 0);
                    // setTipsVisibility cancels pending hides, so it must run before scheduleHide,
                    // or the new hide would be removed.
                    setTipsVisibility(View.VISIBLE);
                    scheduleHide();
                } else if (oldStatus == PlayerExtendStateData.SpeedPlayStatus.ReleaseToUnLock) {
                    // 解锁提示
                    tipsText.setText(ResHelper.getFormattedString(StringResourceIds.speed_play_tips_unlock, 1.0));
                    // Unlock text is formatted with 1.0 rather than the long-press speed.
                    updateIcon(true, "lottie_unlock.json", 0);
                    setTipsVisibility(View.VISIBLE);
                    scheduleHide();
                } else {
                    //倍速结束，整体隐藏
                    setTipsVisibility(View.GONE);
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 处理事件，本层不处理任何事件
     *
     * @param eventId 事件id
     * @param params  参数
     * @param result  返回值
     * @return 始终为 false
     */
    @Override
    public boolean handleEvent(int eventId, RecyclableBundle params, RecyclableBundle result) {
        // No event is handled here; false is returned for every id.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36615")) {
            return ((Boolean) ipChange.ipc$dispatch("36615", new Object[]{this, Integer.valueOf(eventId), params, result})).booleanValue();
        }
        return false;
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle params, RecyclableBundle result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"36717")) {
            return ((Boolean) ipChange.ipc$dispatch("36717", new Object[]{this, Integer.valueOf(commandId), params, result})).booleanValue();
        }
        // No command is handled; false is returned for every id.
        return false;
    }

    /**
     * Per-display-status value from setupStateData; visible is true for MiniScreen and false for
     * FullScreen.
     */
    public static class TipsVisibility {
        public boolean visible;

        public TipsVisibility(boolean visible) {
            this.visible = visible;
        }
    }
}
