/*
 * Turns touches on the player view into player state changes: a confirmed single tap clears the
 * extended status and passes HoverOn and HoverOff to setHoverStatus, while a context click sets
 * HoverOn. The touch listener is attached on window attach, only when the player is a
 * VideoViewImpl2 wrapping an AbstractMediaPlayer. It is also stored as a view tag so that detach
 * or release removes it only if it is still this controller's listener. Long press is disabled,
 * and handleEvent and interrupted never consume an event or interrupt playback.
 */
package com.calteno.open.torch.video.adapter.function;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.VideoViewImpl2;
import unnamed.ViewIds26;

/**
 * Handles gestures on the media player view
 */
@SuppressLint("ViewConstructor")
public class MultipleGestureStatusController extends AbstractFunctionController implements IObserver {

    private GestureDetector mGestureDetector;

    public MultipleGestureStatusController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        initGestureHelper();
    }

    @Nullable
    private AbstractMediaPlayer getMediaPlayer() {
        if (mPlayer instanceof VideoViewImpl2 && mPlayer.getVideoView() instanceof AbstractMediaPlayer) {
            return (AbstractMediaPlayer) mPlayer.getVideoView();
        }
        return null;
    }

    @Override
    public boolean handleEvent(int type, RecyclableBundle data, RecyclableBundle dataNew) {
        return false;
    }

    @Override
    public boolean interrupted(int playStatus) {
        return false;
    }

    private void handleSingleClick() {
        // Without a state manager, no state can be set, so the tap is dropped.
        if (mPlayerEnv == null || mPlayerEnv.getStateManager() == null) {
            return;
        }
        PlayerStateUtil2.setStatus(mPlayerEnv, PlayerExtendStateData.ExtendStatus.None);
        PlayerStateUtil2.setHoverStatus(mPlayerEnv, PlayerExtendStateData.HoverStatus.HoverOn,
            PlayerExtendStateData.HoverStatus.HoverOff);
    }

    /**
     * Every event is handed to the detector and consumed while it exists, so the view's own touch
     * handling does not see them; after release the detector is null and events pass through.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
            return false;
        }
    };

    private void initGestureHelper() {
        GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onContextClick(MotionEvent e) {
                switchOn();
                return super.onContextClick(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handleSingleClick();
                // The return value does not affect the state change, which has already been made.
                return false;
            }
        };
        // Created in the constructor, so the detector exists before onAttachedToWindow installs
        // the listener.
        mGestureDetector = new GestureDetector(mContext, mSimpleOnGestureListener);
        // Long press is disabled
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private void switchOn() {
        PlayerStateUtil2.setStatus(mPlayerEnv, PlayerExtendStateData.HoverStatus.HoverOn);
    }

    private void tryRemovePlayerOnTouchListener() {
        FrameLayout view = getMediaPlayer();
        if (view != null) {
            int tagId = ViewIds26.player_on_touch_listener_id;
            // Comparing the tag keeps a listener set by another owner on the same view from being
            // removed.
            if (view.getTag(tagId) == mOnTouchListener) {
                view.setTag(tagId, null);
                view.setOnTouchListener(null);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FrameLayout view = getMediaPlayer();
        if (view != null) {
            // The tag is written together with the listener so tryRemovePlayerOnTouchListener can
            // later recognise it as this controller's own.
            view.setTag(ViewIds26.player_on_touch_listener_id, mOnTouchListener);
            view.setOnTouchListener(mOnTouchListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tryRemovePlayerOnTouchListener();
    }

    @Override
    public void release() {
        // Unregisters from DisplayStatus changes before the base release runs.
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, this);
        }
        super.release();
        tryRemovePlayerOnTouchListener();
        // Clearing the detector makes any late onTouch call return false instead of changing
        // state.
        mGestureDetector = null;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> statusClass, IState previous, IState current) {

    }
}
