/*
 * Turns touch gestures on the video surface into player actions. A touch listener on the media
 * player's Background layer feeds each MotionEvent to a VideoGestureHelper, and the events that
 * result reach handleEvent. A single tap resets the extended status and toggles the hover overlay.
 * A double tap pauses or resumes, trying the cast session first, then TV audio, then the local
 * player. The constructor builds the helper and a PlayerEventObserver and registers for display,
 * player-model and definition-switch changes, all undone in release; the touch listener follows
 * window attach and detach.
 */
package com.calteno.open.torch.video.adapter.function;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.ActivityUtils;
import unnamed.PlayAreaTracker;
import unnamed.PlayerStateUtil2;
import unnamed.MultiScreenService;
import unnamed.PlayerControllerFactory;
import unnamed.PlayerEventObserver;
import unnamed.VideoViewImpl2;
import unnamed.PlayerViewIds;
import unnamed.RecyclableBundle;
import unnamed.TvAudioManager;
import unnamed.VideoGestureHelper;

/**
 * 通用手势处理
 */
public class CGestureStatusController extends AbstractFunctionController implements IObserver {

    /**
     * Created once in initGestureHelper and set to null at the end of release. The touch listener
     * and setVRGestureMode both check for null, so gestures after release are not consumed.
     */
    private VideoGestureHelper mGestureDetectorHelper;
    /**
     * Built in init, it receives the events this class does not mark as handled; see the return
     * logic in handleEvent.
     */
    private PlayerEventObserver mediaBottomHandler = null;

    /**
     * Every definition switch reruns onVideoDefinitionSelected, and the listener's argument is
     * ignored.
     */
    private final PlayerCallBack.SwitchDefinitionListener mSwitchDefinitionListener = up -> CGestureStatusController.this.onVideoDefinitionSelected();

    /**
     * Returning false when the helper is gone lets the view fall back to its default touch
     * handling.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mGestureDetectorHelper != null) {
                return mGestureDetectorHelper.handleTouch(event);
            }
            return false;
        }
    };

    public CGestureStatusController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        init(player, playerEnv);
    }

    /**
     * 是否允许双击
     */
    public boolean enableDoubleTap() {
        // Subclasses can override this to return false, which turns handleDoubleClick into a
        // no-op.
        return true;
    }

    @Nullable
    private AbstractMediaPlayer getMediaPlayer() {
        // Only a VideoViewImpl2 whose player view is an AbstractMediaPlayer gives a player. Any
        // other IVideoView gives null, and the touch listener is then neither installed nor
        // removed.
        if (mPlayer instanceof VideoViewImpl2 && ((VideoViewImpl2) mPlayer).getMediaPlayerView() instanceof AbstractMediaPlayer) {
            return (AbstractMediaPlayer) ((VideoViewImpl2) mPlayer).getMediaPlayerView();
        }
        return null;
    }

    private void handleDoubleClick() {
        if (!enableDoubleTap()) {
            return;
        }
        if (mPlayerEnv == null) {
            return;
        }
        // The status is read up front but is only used in the local-player branch.
        final PlayerStateData.PlayStatus status = mPlayerEnv.getStateManager().getState(PlayerStateData.PlayStatus.class);
        // While a multi-screen connection is up, a double tap drives only the remote session and
        // its state, never the local player. A cast status other than Playing or Pause is left
        // unchanged.
        if (PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
            if (PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing)) {
                MultiScreenService.getInstance().pausePlayback();
                PlayerStateUtil2.setState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause);
            } else if (PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Pause)) {
                MultiScreenService.getInstance().resumePlayback();
                PlayerStateUtil2.setState(mPlayerEnv, PlayerExtendStateData.MultiScreenPlayStatus.Playing);
            }
        } else {
            // TV audio mode comes next and toggles through its own manager instead of mPlayer.
            if (TvAudioManager.getInstance().isTvAudioModel(mPlayerEnv)) {
                TvAudioManager.getInstance().togglePlayPause();
            } else {
                // Only Playing pauses, and only Paused or Stopped starts; any other status, such
                // as Completed or null, does nothing.
                if (status == PlayerStateData.PlayStatus.Playing) {
                    mPlayer.pause();
                } else if (status == PlayerStateData.PlayStatus.Paused || status == PlayerStateData.PlayStatus.Stopped) {
                    mPlayer.start();
                }
            }
        }
    }

    private void handleSingleClick() {
        if (mPlayerEnv == null) {
            return;
        }
        // The extended status is reset to None before hover is toggled, so one tap both clears it
        // and flips the overlay.
        PlayerStateUtil2.setState(mPlayerEnv, PlayerExtendStateData.ExtendStatus.None);
        PlayerStateUtil2.toggleState(mPlayerEnv, PlayerExtendStateData.HoverStatus.HoverOn, PlayerExtendStateData.HoverStatus.HoverOff);
    }

    private void init(IVideoView player, IVideoEnv playerEnv) {
        // The helper is created first, before the event observer and the registrations.
        initGestureHelper();

        this.mediaBottomHandler = new PlayerEventObserver(player, playerEnv);

        // Applies the direct-playback option once at construction, before any definition switch
        // has fired.
        onVideoDefinitionSelected();

        register();
    }

    private void initGestureHelper() {
        // The null check keeps a single helper per controller, and nothing rebuilds it after
        // release.
        if (mGestureDetectorHelper == null) {
            mGestureDetectorHelper = new VideoGestureHelper(mContext, this, mPlayerEnv, mPlayer);
        }
    }

    private void onVideoDefinitionSelected() {
        // Only live-shift sources are touched: direct playback is set to whether a direct playback
        // source exists. notifyStateChanged uses a stricter rule that also requires CommonModel.
        if (PlayerControllerFactory.isLiveShiftSource(mPlayerEnv)) {
            mPlayerEnv.getVideoMediaSource().getOptions().setDirectPlayback(PlayerControllerFactory.hasDirectPlaybackSource(mPlayerEnv));
        }
    }

    private void register() {
        // Each of these three registrations has a matching removal in release.
        PlayerStateUtil2.registerObserver(mPlayerEnv, PlayerExtendStateData.DisplayStatus.class, this);
        PlayerStateUtil2.registerObserver(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.class, this);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);
    }

    /**
     * Sources whose brightness swipe works in full screen keep their brightness. Otherwise -1.0F is the Android value for
     * no brightness override.
     */
    private void revertLight() {
        if (mPlayerEnv != null && mPlayerEnv.getVideoMediaSource() != null) {
            if (mPlayerEnv.getVideoMediaSource().getOptions().isGestureEnabled(2, 2)) {
                return;
            }
            // If the context yields no Activity, the brightness is left as it is.
            Activity activity = ActivityUtils.getActivity(mContext);
            if (activity != null) {
                SystemUtil.setScreenBrightness(activity, -1.0F);
            }
        }
    }

    private void statVrScrollEvent() {
        // Logs a VR gesture click and passes the media source headers along with it.
        PlayAreaTracker.trackClick("play_area", "vr_gesture_btn", mPlayerEnv.getVideoMediaSource().getHeaders());
    }

    /**
     * 显示悬浮元素
     */
    private void switchOn() {
        // Unlike handleSingleClick, this only ever shows the overlay and never hides it.
        PlayerStateUtil2.setState(mPlayerEnv, PlayerExtendStateData.HoverStatus.HoverOn);
    }

    private void tryRemovePlayerOnTouchListener() {
        final AbstractMediaPlayer player = getMediaPlayer();
        if (player != null) {
            // The tag marks the listener that onAttachedToWindow installed. If the tag holds
            // something else, the tag and the current listener are both left untouched.
            if (player.getCustomLayer(CustomLayer.Background).getTag(PlayerViewIds.player_on_touch_listener_id) == mOnTouchListener) {
                player.getCustomLayer(CustomLayer.Background).setTag(PlayerViewIds.player_on_touch_listener_id, null);
                player.getCustomLayer(CustomLayer.Background).setOnTouchListener(null);
            }
        }
    }

    @Override
    public boolean handleEvent(int event, RecyclableBundle bundle, RecyclableBundle extras) {
        boolean handled = false;
        switch (event) {
            // These three events only force the overlay on and stay unhandled, so they also reach
            // mediaBottomHandler.
            case 10004:
            case 10005:
            case 10076:
                switchOn();
                break;
            case 10000: //单击屏幕显示隐藏
                handleSingleClick();
                handled = true;
                break;
            case 10049: //双击暂停或者播放
                // A double tap is not marked handled, so mediaBottomHandler also sees event 10049.
                handleDoubleClick();
                break;
            case 10125:
                statVrScrollEvent();
                break;
            default:
                break;
        }
        // The || short-circuits, so an event already handled here (only 10000) never reaches
        // mediaBottomHandler. For every other event, mediaBottomHandler's result decides the
        // return value.
        if (handled || mediaBottomHandler.handleEvent(event, bundle, extras)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean interrupted(int priority) {
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {
        // Only a switch to MiniScreen calls revertLight; other display states leave the brightness
        // alone.
        if (clazz == PlayerExtendStateData.DisplayStatus.class) {
            if (newState == PlayerExtendStateData.DisplayStatus.MiniScreen) {
                revertLight();
            }
        }
        if (clazz == PlayerExtendStateData.PlayerModelStatus.class) {
            // Here direct playback on a live-shift source needs both CommonModel and a direct
            // source. Any other model turns it off, for example a non-common model with a direct
            // source gives false.
            if (PlayerControllerFactory.isLiveShiftSource(mPlayerEnv)) {
                mPlayerEnv.getVideoMediaSource().getOptions().setDirectPlayback(newState == PlayerExtendStateData.PlayerModelStatus.CommonModel && PlayerControllerFactory.hasDirectPlaybackSource(mPlayerEnv));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        final AbstractMediaPlayer player = getMediaPlayer();
        if (player != null) {
            // The tag records that this controller owns the listener, and
            // tryRemovePlayerOnTouchListener checks it before removing. Setting the listener
            // replaces any earlier one on this layer.
            player.getCustomLayer(CustomLayer.Background).setTag(PlayerViewIds.player_on_touch_listener_id, mOnTouchListener);
            player.getCustomLayer(CustomLayer.Background).setOnTouchListener(mOnTouchListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is removed on each detach, and the next attach installs it again.
        tryRemovePlayerOnTouchListener();
    }

    @Override
    public void release() {
        // Mirrors register so the state manager and callback stop calling into a released
        // controller.
        PlayerStateUtil2.unregisterObserver(mPlayerEnv, PlayerExtendStateData.DisplayStatus.class, this);
        PlayerStateUtil2.unregisterObserver(mPlayerEnv, PlayerExtendStateData.PlayerModelStatus.class, this);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);
        if (mGestureDetectorHelper != null) {
            mGestureDetectorHelper.release();
        }
        super.release();
        // The listener is removed after super.release. Nulling the helper last turns later
        // setVRGestureMode and touch calls into no-ops.
        tryRemovePlayerOnTouchListener();
        mGestureDetectorHelper = null;
    }

    public void setVRGestureMode(int value) {
        if (mGestureDetectorHelper != null) {
            // The VR touch mode is passed straight to the helper, and is dropped once the helper
            // is null.
            mGestureDetectorHelper.setTouchMode(value);
        }
    }
}
