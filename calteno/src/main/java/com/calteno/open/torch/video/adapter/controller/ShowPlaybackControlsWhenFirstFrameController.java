/*
 * Raises the player's hover state when the first frame renders, so the playback controls appear,
 * and avoids doing it again for the same playback. The constructor flag picks where the "already
 * shown" record lives. In page-lifecycle mode it is a map kept as a tag on the root view, holding
 * the shown flag and the live room id. Any controller sharing that root reads it, and a change of
 * live room id lets the controls show again. Otherwise it is a field that a Prepare play status
 * clears and that is matched against the last rendered video URL. Listeners are registered in the
 * constructor and removed in release.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.PlayerStateUtil2;
import unnamed.ViewIds26;

/**
 * 用来在首帧渲染成功时显示播控条
 * Description: 视频首帧时，会展示控制栏，如果是直播间跳转时，只展示一次，需要考虑直播间切换场景。
 */
@SuppressLint("ViewConstructor")
public class ShowPlaybackControlsWhenFirstFrameController extends AbstractFunctionController implements PlayerCallBack.RenderListener {

    /**
     * Key in the root-view tag map whose value is a Boolean telling whether controls were already
     * raised.
     */
    private static final String KEY_IS_SHOWN = "key_is_shown";

    /**
     * Key in the root-view tag map holding the live room id current when the controls were raised;
     * compared with the current id so a switch to another room shows them again.
     */
    private static final String KEY_LAST_SHOWN_LIVE_ROOM_ID = "key_last_shown_live_room_id";

    /**
     * URL of the video whose first frame rendered last; read only in non-page mode to tell a
     * re-render of the same video from a new one.
     */
    @Nullable
    private String mLastRenderedFirstFrameVideoUrl;

    /**
     * Shown flag for non-page mode only; page mode keeps it in the root-view tag instead.
     */
    private boolean mPlaybackControlsShown = false;

    /**
     * Fixed at construction; every read and write of the shown record branches on it.
     */
    private final boolean mIsFirstFrameInPageLifecycle;

    public ShowPlaybackControlsWhenFirstFrameController(Context context, IVideoView IVideoView, IVideoEnv env, boolean isFirstFrameInPageLifecycle) {
        super(context, IVideoView, env);
        mIsFirstFrameInPageLifecycle = isFirstFrameInPageLifecycle;
        // Callbacks can arrive as soon as the constructor returns; release removes both
        // registrations.
        registerListener();
    }

    private boolean canPlayerShowPlaybackControls() {
        if (mPlayerEnv != null) {
            // Both states must hold; a null environment yields false, so the controls are never
            // raised.
            return PlayerStateUtil2.isInStates(mPlayerEnv, PlayerExtendStateData.FloatingModelStatus.CommonModel, PlayerExtendStateData.DisplayStatus.MiniScreen);
        }
        return false;
    }

    @Nullable
    private String getCurrentVideoUrl() {
        return mPlayer != null ? mPlayer.getVideoUrl() : null;
    }

    @NonNull
    private Map<String, Object> getPlaybackControlsShownFlagsFromRootViewTag() {
        final View rootView = getRootView();
        //当前控制栏显示标志所在视图 的 根视图
        if (rootView != null) {
            Object tag = rootView.getTag(ViewIds26.player_playback_controls_shown_when_first_frame_id);
            if (tag instanceof  Map) {
                // Returns the map stored by updatePlaybackControlsShownFlagsInRootViewTag, cast
                // without checking entry types.
                return (Map)tag;
            }
        }
        // With no root view or no map tag, an empty map is returned, so isShown reads false and
        // the controls count as never shown.
        return new HashMap<>();
    }

    private boolean isPlaybackControlsPreviouslyShown() {
        if (mIsFirstFrameInPageLifecycle) {
            //从 当前控制栏显示标志所在视图 的 根视图获取是否显示过控制栏的标志
            Map<String, Object> playbackControlsShownFlagsFromRootViewTag = getPlaybackControlsShownFlagsFromRootViewTag();
            //是否显示过控制栏
            boolean isShown = Boolean.TRUE.equals(playbackControlsShownFlagsFromRootViewTag.get(KEY_IS_SHOWN));
            //跳转到新的直播间，避免重复展示
            boolean isLiveRoomIdEqual = true;
            // If no room id String was stored, isLiveRoomIdEqual stays true and isShown alone
            // decides; e.g. stored {true, "A"} with current room "B" gives false, so the controls
            // show again.
            if (playbackControlsShownFlagsFromRootViewTag.get(KEY_LAST_SHOWN_LIVE_ROOM_ID) instanceof String) {
                isLiveRoomIdEqual = TextUtils.equals((String) playbackControlsShownFlagsFromRootViewTag.get(KEY_LAST_SHOWN_LIVE_ROOM_ID), PlayerStateUtil2.getLiveRoomId(mPlayerEnv));
            }
            //注意，如果已显示过控制栏且直播间ID相同则不显示
            return isShown && isLiveRoomIdEqual;
        } else {
            // E.g. shown for URL X and a new first frame of X gives true (skip); a different
            // current URL gives false.
            return mPlaybackControlsShown && TextUtils.equals(mLastRenderedFirstFrameVideoUrl, getCurrentVideoUrl());
        }
    }

    private void registerListener() {
        PlayerStateUtil2.registerCallback(mPlayerEnv, PlayerCallBack.RenderListener.class, this);
        PlayerStateUtil2.registerStateListener(mPlayerEnv, PlayerStateData.PlayStatus.class, this);
    }

    private void setPlaybackControlsShown(boolean isShown) {
        if (mIsFirstFrameInPageLifecycle) {
            // Page mode stores the flag together with the current room id, which the next check
            // compares against.
            updatePlaybackControlsShownFlagsInRootViewTag(isShown, PlayerStateUtil2.getLiveRoomId(mPlayerEnv));
        } else {
            mPlaybackControlsShown = isShown;
        }
    }

    private boolean shouldShowPlaybackControls() {
        // Controls are raised only if not already shown for this playback and the player is in the
        // required states.
        return !isPlaybackControlsPreviouslyShown() && canPlayerShowPlaybackControls();
    }

    private void unregisterListener() {
        PlayerStateUtil2.unregisterCallback(mPlayerEnv, PlayerCallBack.RenderListener.class, this);
        PlayerStateUtil2.unregisterStateListener(mPlayerEnv, PlayerStateData.PlayStatus.class, this);
    }

    private void updatePlaybackControlsShownFlagsInRootViewTag(boolean isShown, @Nullable String liveRoomId) {
        final View rootView = getRootView();
        if (rootView != null) {
            // A fresh map replaces the tag each time, so it only ever holds these two entries.
            final Map<String, Object> playbackControlsShownFlagsFromRootViewTag = new HashMap<>();
            playbackControlsShownFlagsFromRootViewTag.put(KEY_IS_SHOWN, isShown);
            playbackControlsShownFlagsFromRootViewTag.put(KEY_LAST_SHOWN_LIVE_ROOM_ID, liveRoomId);
            rootView.setTag(ViewIds26.player_playback_controls_shown_when_first_frame_id, playbackControlsShownFlagsFromRootViewTag);
        }
    }

    /**
     * 首帧渲染开始回调
     */
    @Override
    public void notifyRenderingStart() {
        if (shouldShowPlaybackControls()) {
            if (mPlayerEnv != null) {
                // The shown flag is recorded only when the hover state was actually updated.
                PlayerStateUtil2.updateState(mPlayerEnv, PlayerExtendStateData.HoverStatus.HoverOn);
                setPlaybackControlsShown(true);
            }
        }
        // Recorded after the decision, so the next render compares the then-current URL with this
        // one.
        mLastRenderedFirstFrameVideoUrl = getCurrentVideoUrl();
    }

    /**
     * @description 状态监听
     */
    @Override
    public void notifyStateChanged(Class<? extends IState> currentCls, IState oldState, IState newState) {
        if (!mIsFirstFrameInPageLifecycle) {
            // In non-page mode each Prepare clears the flag, so the next first frame shows the
            // controls; page mode ignores state changes and keeps the tag.
            if (newState == (PlayerStateData.PlayStatus.Prepare)) {
                setPlaybackControlsShown(false);
            }
        }
    }

    @Override
    public void release() {
        // Listeners are removed before the base release runs.
        unregisterListener();
        super.release();
    }

    @Override
    public boolean interrupted(int currentPlayType) {
        // Always reports no interruption.
        return false;
    }
}
