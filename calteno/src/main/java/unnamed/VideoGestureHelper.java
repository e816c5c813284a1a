/*
 * Turns raw touch events on a video surface into player actions: handleTouch feeds each event to a
 * TouchGestureHandler, which calls back the GestureListener methods here, and also passes it to
 * the video view and the scale handler when allowed. A horizontal scroll seeks, while a vertical
 * one sets music volume on the right half and activity brightness on the left half. gestureState
 * records which of these owns the current gesture, so later scroll events keep it. onDown resets
 * that state, and an up or cancel event runs finishGesture, which reports the end of the owning
 * gesture and may send a resume event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.framework.ui.gesture.GestureListener;
import com.calteno.open.framework.ui.gesture.GestureState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.util.CVideoTouchScaleHandler;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoGestureHelper implements GestureListener {
    public Context context;
    // -1: idle, 0: seek, 1: volume, 2: brightness, 3: scale
    public int gestureState = -1;
    /**
     * Player position and duration captured when a seek starts; each later scroll offsets from
     * these, not from the previous event.
     */
    public float startPosition = 0.0f;
    public float duration = 0.0f;
    /**
     * Set by onScroll whenever the source is special, and consumed by resumePlayingIfNeeded when
     * the gesture finishes.
     */
    public boolean pendingResume = false;
    // 0: disabled, 1: mini screen only, 2: full screen only, otherwise always
    public int touchMode = 3;
    public IObserver observer;
    /**
     * True only while a long press has started and the observer accepted event 10050; while true,
     * long-press scrolls are not treated as seek, volume or brightness drags.
     */
    public boolean longPressActive = false;
    @Nullable
    public CVideoTouchScaleHandler scaleHandler;
    @NonNull
    public TouchGestureHandler gestureDispatcher;
    public AudioManager audioManager;
    public IVideoView videoView;
    public IVideoEnv env;
    /**
     * -1 means the stream maximum has not been read yet; getMaxVolume fills it on first use.
     */
    public int maxVolume = -1;
    /**
     * View size captured from player data on the first scroll of each gesture; a zero width stops
     * seeking, and half the width splits the volume and brightness sides.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Starting levels read when a brightness or volume drag begins; every later event sets an
     * absolute level from these plus the total finger travel.
     */
    public float startBrightness;
    public float startVolume;

    public VideoGestureHelper(Context context, IObserver observer, IVideoEnv mediaEnv, IVideoView surfaceView) {
        this.observer = observer;
        this.env = mediaEnv;

        this.context = context;

        this.videoView = surfaceView;

        scaleHandler = new CVideoTouchScaleHandler(context, env, videoView);
        // Entering and leaving scale mode both land in onScaleStateChanged.
        scaleHandler.setScaleModeCallBack(this::onScaleStateChanged);

        gestureDispatcher = new TouchGestureHandler(context);
        // The dispatcher calls back into this object, so onDown, onScroll and the tap callbacks
        // run inside handleTouch.
        gestureDispatcher.setListener(this);
    }

    /**
     * The flag is ignored; hover is set to off in both directions.
     */
    private void onScaleStateChanged(boolean isScaling) {
        PlayerStateUtil2.setState(env, PlayerExtendStateData.HoverStatus.HoverOff);
    }

    /**
     * Combines touchMode with player state, so a source that is not special is refused in every
     * mode, and live or live-back sources skip the hover check. Example: touchMode 1 while in full
     * screen returns false before any source check.
     */
    public final boolean isGestureAllowed() {
        switch (touchMode) {
            case 0:
                return false;
            case 1:
                if (!PlayerStateUtil2.isState(env, PlayerExtendStateData.DisplayStatus.MiniScreen)) {
                    return false;
                }
                break;
            case 2:
                if (!PlayerStateUtil2.isState(env, PlayerExtendStateData.DisplayStatus.FullScreen)) {
                    return false;
                }
                break;
        }
        if (isLive() || isLiveBack()) {
            if (VideoPlayUtils.hasSpecialSource(env)) {
                return !isLocked() && isPlaying();
            }
            return false;
        }
        if (VideoPlayUtils.hasSpecialSource(env)) {
            return !isLocked() && isPlaying() && isHoverOff();
        } else {
            return false;
        }
    }

    public final AudioManager getAudioManager() {
        // Fetched on first use, then reused.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public final int getMaxVolume() {
        if (maxVolume < 0) {
            maxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return maxVolume;
    }

    public final boolean dispatchVideoTouch(MotionEvent event) {
        // The video view gets the event only when gestures are allowed; otherwise it is reported
        // unhandled.
        if (videoView != null && isGestureAllowed()) {
            return videoView.handleTouchEvent(event);
        }
        return false;
    }

    public final boolean isHoverOff() {
        return PlayerStateUtil2.isState(env, PlayerExtendStateData.HoverStatus.HoverOff);
    }

    public final boolean isLiveBack() {
        return env != null && env.getVideoSource() != null
                && env.getVideoSource().getBizType() == VideoSource.BizType.BIZ_TYPE_LIVE_BACK;
    }

    public final boolean isLive() {
        return env != null && env.getVideoSource() != null
                && env.getVideoSource().isLiveOrShift();
    }

    public final boolean isLocked() {
        return PlayerStateUtil2.isState(env, PlayerExtendStateData.LockStatus.Locked);
    }

    public final boolean isPlaying() {
        return PlayerStateUtil2.isState(env, PlayerStateData.PlayStatus.Playing);
    }

    public final void finishGesture() {
        // Sends the end event of the owning gesture: 10005 with FROM_GESTURE after a seek, or the
        // volume or brightness end callbacks. Idle and scale send nothing; the state then returns
        // to idle.
        switch (gestureState) {
            case 0:
                RecyclableBundle bundle = RecyclableBundle.obtain();
                bundle.put(EventKeys.FROM_GESTURE, true);
                observer.handleEvent(10005, bundle, null);
                bundle.recycle();
                break;
            case 1:
                env.getPlayerCallBack().dispatchVolumeChangeEnd();
                break;
            case 2:
                env.getPlayerCallBack().dispatchBrightnessChangeEnd();
                break;
        }

        switchState(-1);
        resumePlayingIfNeeded();
    }

    public boolean handleTouch(@NonNull MotionEvent event) {
        boolean ret = false;

        // The dispatcher runs first so its callbacks update gestureState and the long-press state
        // read below.
        boolean gestureConsumed = gestureDispatcher != null
                && gestureDispatcher.onTouchEvent(event);

        // dispatchVideoTouch is evaluated before the OR, so the video view still sees the event
        // when the dispatcher already consumed it.
        boolean videoConsumed = dispatchVideoTouch(event) || gestureConsumed;
        if (videoConsumed) {
            ret = true;
        }

        boolean isLongPress =
                gestureDispatcher != null
                        && gestureDispatcher.isState(GestureState.LONG_PRESS);
        boolean noLongPress = !isLongPress;

        // The scale handler is skipped during a long press and whenever a seek, volume or
        // brightness drag owns the gesture.
        if (scaleHandler != null && isScaleAllowed() && noLongPress) {
            boolean scaleConsumed = scaleHandler.handleTouch(event) || videoConsumed;
            if (scaleConsumed) {
                ret = true;
            }
        }

        int act = event.getAction();
        // Up and cancel always end the gesture and report the event as handled, whatever the
        // handlers returned.
        if (act == MotionEvent.ACTION_CANCEL
                || act == MotionEvent.ACTION_UP) {
            finishGesture();
            ret = true;
        }

        return ret;
    }

    /**
     * After release the scale handler is null, so handleTouch and onScroll skip scaling through
     * their null checks.
     */
    public void release() {
        if (scaleHandler != null) {
            scaleHandler.unregisterListeners();
        }
        scaleHandler = null;
    }

    public void setTouchMode(int mode) {
        this.touchMode = mode;
    }

    @Override
    public boolean onContextClick(@NonNull MotionEvent event) {
        observer.handleEvent(10076, null, null);
        return GestureListener.super.onContextClick(event);
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent event) {
        // Ignored while locked; the event is never reported as consumed.
        if (!isLocked()) {
            observer.handleEvent(10049, null, null);
        }
        return false;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent event) {
        // Each gesture starts idle, so its first scroll chooses the type afresh.
        switchState(-1);
        return GestureListener.super.onDown(event);
    }

    @Override
    public boolean onLongPress(@NonNull MotionEvent event, boolean isStart) {
        boolean ret = false;
        // Start and end become 10050 and 10051; an end event always clears longPressActive.
        int evt = isStart ? 10050 : 10051;
        ret = observer.handleEvent(evt, null, null);

        longPressActive = isStart && ret;
        return ret;
    }

    @Override
    public boolean onLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        // Before a long press is accepted its scroll is handled as an ordinary scroll; afterwards
        // it goes to the listener's default behaviour.
        return !longPressActive
                ? (onScroll(e1, e2, distanceX, distanceY)) :
                (GestureListener.super.onLongPressScroll(e1, e2, distanceX, distanceY));
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        final boolean hasSpecialSource = VideoPlayUtils.hasSpecialSource(env);
        // Set before every gate below, so even a rejected scroll on a special source leaves a
        // resume pending for finishGesture.
        if (hasSpecialSource) {
            pendingResume = true;
        }

        PlayerExtendStateData.MultiScreenPlayStatus multiScreenPlayStatus =
                env.getStateManager().getState(PlayerExtendStateData.MultiScreenPlayStatus.class);

        if (multiScreenPlayStatus == PlayerExtendStateData.MultiScreenPlayStatus.Start
                || multiScreenPlayStatus == PlayerExtendStateData.MultiScreenPlayStatus.Stop) {
            return false;
        }

        if (isLocked()) {
            return false;
        }

        if (hasSpecialSource && (isLive() || isLiveBack() || isHoverOff())) {
            return false;
        }

        if (e1 == null || e2 == null) {
            AssertUtil.failWith("e1=" + e1 + " e2=" + e2);
            return false;
        }

        if (isScaleAllowed()) {
            // A scroll taken by the scale handler moves to state 3, which blocks seek, volume and
            // brightness until the next onDown.
            if (scaleHandler != null && scaleHandler.handleScroll(e1, e2, distanceX, distanceY)) {
                switchState(3);
                return false;
            }
        }

        switch (gestureState) {
            case -1:
                // The first scroll picks the type, and ties go to seeking: an absolute dx of 5 and
                // dy of 5 starts a seek.
                screenWidth = env.getPlayerData().getViewWidth();
                screenHeight = env.getPlayerData().getViewHeight();
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    if (!PlayerStateUtil2.isGestureEnabled(env, 0)) {
                        return false;
                    }
                    startPosition = env.getPlayerData().getPosition();
                    duration = env.getPlayerData().getDuration();
                    RecyclableBundle bundle = RecyclableBundle.obtain()
                            .put(EventKeys.FROM_GESTURE, true);
                    observer.handleEvent(10004, bundle, null);
                    bundle.recycle();
                    switchState(0);
                } else {
                    // Integer half of the view width splits the sides: with width 1080, a raw x of
                    // 600 starts a volume drag and 500 a brightness drag.
                    if (e2.getRawX() > screenWidth / 2) {
                        if (!PlayerStateUtil2.isGestureEnabled(env, 1)) {
                            return false;
                        }

                        startVolume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                        float swipeVolume = VideoPlayUtils.calcSwipeProgress(e1, e2, screenHeight, startVolume, getMaxVolume());
                        env.getPlayerCallBack().dispatchVolumeChangeStart(swipeVolume);
                        switchState(1);
                    } else {
                        if (!PlayerStateUtil2.isGestureEnabled(env, 2)) {
                            return false;
                        }
                        Activity activity = ContextUtils.findActivity(context);
                        startBrightness = SystemUtil.getActivityBrightness(activity);
                        // A negative activity brightness falls back to the system brightness, but
                        // only when an activity was found.
                        if (startBrightness < 0 && activity != null) {
                            startBrightness = SystemUtil.getSystemBrightness(context);
                        }

                        env.getPlayerCallBack().dispatchBrightnessChangeStart();
                        switchState(2);
                    }
                }

                // A zero width or duration would make the seek math below divide by zero, so the
                // event is consumed without seeking.
                if (screenWidth != 0) {
                    if (duration != 0) {
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
                break;
            case 0:
                // The same zero guard applies to every later seek event.
                if (screenWidth == 0 || duration == 0) {
                    return true;
                }
                break;
            case 1:
                // The swipe value is treated as a fraction of the maximum: with a maximum of 15
                // and 0.4, the stream is set to 6 and a connected multi-screen device gets 40.
                float swipeVolume = VideoPlayUtils.calcSwipeProgress(e1, e2, screenHeight, startVolume, getMaxVolume());
                // Failures from setStreamVolume are swallowed, so the change is still reported
                // below.
                try {
                    int curVolume = (int) (getMaxVolume() * swipeVolume);
                    getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
                } catch (Exception e) {
                }
                if (PlayerStateUtil2.isState(env, PlayerExtendStateData.MultiScreenConnectStatus.Connected)) {
                    MultiScreenService.getInstance().setVolume2((int) (swipeVolume * 100));
                }

                env.getPlayerCallBack().dispatchVolumeChanged(swipeVolume);
                return true;
            case 2:
                // Positive when the finger moves up. Brightness is this travel as a share of view
                // height plus the starting level over the maximum, clamped to 0.01..1. Example:
                // height 2000, 500 up, starting at half the maximum gives 0.75; a long downward
                // swipe stops at 0.01, not 0.
                float deltaY = e1.getY() - e2.getY();
                float appBrightness = Math.min(1.0f, deltaY / screenHeight + startBrightness / SystemUtil.getMaxBrightness());
                float swipeBrightness = Math.max(appBrightness, 0.01f);
                SystemUtil.setActivityBrightness(ContextUtils.findActivity(context), swipeBrightness);
                env.getPlayerCallBack().dispatchBrightnessChanged(swipeBrightness);
                return true;
            default:
                return true;
        }

        // Live-shift seeks send an absolute position clamped to 0..duration: width 1000, 250 px
        // right, duration 60000 and start 10000 give 25000, sent as SEEK_SECONDS 25. REACH_END is
        // true once the position is clamped to the end.
        if (env.getVideoSource().getBizType() == VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT) {
            float delta = e2.getX() - e1.getX();

            float pp = delta / screenWidth;
            long finalPosition = (long) (startPosition + pp * duration);
            finalPosition = Math.max(finalPosition, 0);
            finalPosition = Math.min(finalPosition, (long) duration);

            RecyclableBundle bundle = RecyclableBundle.obtain()
                    .put(EventKeys.LIVE_START_TIME, env.getPlayerData().getLiveStartTime())
                    .put(EventKeys.LIVE_END_TIME, env.getPlayerData().getLiveEndTime())
                    .put(EventKeys.SEEK_SECONDS, finalPosition / 1000)
                    .put(EventKeys.REACH_END, (finalPosition >= duration));
            observer.handleEvent(10108, bundle, null);
            bundle.recycle();
        } else {
            // Other sources send a progress fraction clamped to 0..1: start 30000, duration
            // 120000, width 1000 and 500 px right give 90000, so PROGRESS 0.75. IS_FORWARD follows
            // the sign of travel from the first event.
            boolean isForward = e2.getX() > e1.getX();
            float deltaX = e2.getX() - e1.getX();

            float moveNext = deltaX / screenWidth;
            float position = startPosition + moveNext * duration;
            float targetProg = Math.max(Math.min(1, position / duration), 0.0f);
            RecyclableBundle bundle = RecyclableBundle.obtain()
                    .put(EventKeys.IS_FORWARD, isForward)
                    .put(EventKeys.PROGRESS, targetProg)
                    .put(EventKeys.FROM_GESTURE, true);
            observer.handleEvent(10003, bundle, null);
            bundle.recycle();
        }

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
        observer.handleEvent(10000, null, null);
        return false;
    }

    public final void switchState(int target) {
        // Logs and assigns only when the state actually changes.
        if (gestureState != target) {
            Logger4.log("VideoGestureDetectorHel", "switchState, cur =" + gestureState + " next = " + target);
            gestureState = target;
        }
    }

    public final void resumePlayingIfNeeded() {
        // Sends 10125 only when a scroll left a resume pending on a special source and the player
        // is playing; the flag is cleared even when not playing.
        if (VideoPlayUtils.hasSpecialSource(env)) {
            if (pendingResume && env != null && env.getPlayerCallBack() != null) {
                if (isPlaying()) {
                    observer.handleEvent(10125, null, null);
                }
                pendingResume = false;
            }
        }
    }

    /**
     * Needs gesture type 3 enabled and either no gesture yet or a scale already in progress, so a
     * seek, volume or brightness drag cannot turn into a scale.
     */
    public final boolean isScaleAllowed() {
        if (!PlayerStateUtil2.isGestureEnabled(env, 3)) {
            return false;
        }
        return gestureState == -1 || gestureState == 3;
    }

    @Override
    public void onScaleMode(boolean scaleMode) {
        GestureListener.super.onScaleMode(scaleMode);
    }
}
