/*
 * Runs the live comment-up-wall layer of the video player: it builds a LiveCommentUpWallView,
 * exposes it as the layer's view, and decides when it may be seen. Three sources can hide the
 * view: the player state table filled in setupStateData, a room-config observer and a line-state
 * observer. Content reaches the view only through the show-event observer. refreshStates attaches
 * the player-state listeners and the LiveData observers on the LiveViewModel, and
 * unregisterStateListeners removes the same set and then destroys the view, so the two calls are
 * meant to be paired.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.widget.LiveCommentUpWallView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.PlaybackInfo2;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.LiveStatusInfo;
import unnamed.TrackerLogger2;
import unnamed.VideoFullScreenHelper;

/**
 * 直播-评论上墙
 */
public class LiveCommentUpWallController extends BaseVideoFunction<LiveCommentUpWallController.VisibilityData> {
    /**
     * Created by initView during construction, so it is non-null for the controller's life; its id
     * matches the primary key used in setupStateData.
     */
    @NonNull
    public LiveCommentUpWallView commentUpWallView;
    /**
     * Assigned only when the constructing context is a ViewModelStoreOwner; ViewModelProvider
     * returns the instance held by that owner, so it is shared with other users of the same owner.
     */
    @NonNull
    public LiveViewModel liveViewModel;


    public LiveCommentUpWallController(@NonNull Context context
            , IObserver eventObserver, @Nullable IVideoEnv videoEnv, @Nullable IVideoView videoView) {
        super(context, eventObserver, videoEnv);
        initView(context, videoEnv);
        if (context instanceof ViewModelStoreOwner activity) {
            liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        }
    }


    /**
     * updateMargins casts the view's params to FrameLayout.LayoutParams, so the layer needs
     * FrameLayout params such as these wrap-content ones.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver eventObserver, IVideoEnv videoEnv
            , IVideoView videoView) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new LiveCommentUpWallController(context, eventObserver, videoEnv, videoView);
        layerBean.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return layerBean;
    }

    //region State Management
    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerExtendStateData.PlayerModelStatus.class);
        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityData> stateData) {
        // Two rows are filled, both hidden. The first matches TVAudioModel or MultiScreenModel
        // under any extend status. The second matches every other model (the bitwise complement of
        // that mask) only with ExtendStatus MultiScreen. For example, CommonModel with MultiScreen
        // extend hits the second row and hides the view; no row here ever makes it visible.
        stateData
                .setPrimaryKeys(PlayerViewId.COMMENT_UP_WALL_VIEW)
                .setDimensionConditions(PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value() | PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(), PlayerExtendStateData.ExtendStatus.ALL)
                .fillValues(new VisibilityData(false))
                .setDimensionConditions(~(PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value() | PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value()), PlayerExtendStateData.ExtendStatus.MultiScreen.value())
                .fillValues(new VisibilityData(false))
        ;
        stateData.setListener(this::updateVisibility);
    }

    private void updateVisibility(int conditionValues, VisibilityData stateValue) {
        // A null value leaves the current visibility untouched; false maps to GONE, so the hidden
        // view takes no layout space.
        if (stateValue == null)
            return;
        commentUpWallView.setVisibility(stateValue.visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return commentUpWallView;
    }

    @Override
    public void refreshStates() {
        super.refreshStates();
        // Player-state listeners are attached first, then the three LiveData sources. LiveData
        // delivers the current value once the owner is active, and it ignores a repeated observe
        // with the same observer and owner, so repeated refreshes add no duplicates.
        registerListeners();
        if (context instanceof LifecycleOwner activity) {
            liveViewModel.getCommentUpWallShowEvent().observe(activity, commentUpWallShowObserver);
            liveViewModel.getCurrentVideoLineStateData().observe(activity, lineStateObserver);
            liveViewModel.getRoomDynamicConfigData().observe(activity, roomConfigObserver);
        }
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        unregisterListeners();
        // Removes the same three observers added in refreshStates; the view is destroyed only
        // after nothing can push data into it.
        liveViewModel.getCommentUpWallShowEvent().removeObserver(commentUpWallShowObserver);
        liveViewModel.getCurrentVideoLineStateData().removeObserver(lineStateObserver);
        liveViewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
        commentUpWallView.destroy();
    }

    @Override
    public boolean handleEvent(int eventType, RecyclableBundle bundleIn, @Nullable RecyclableBundle bundleOut) {
        return false;
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle eventBundle, RecyclableBundle outputBundle) {
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        super.notifyStateChanged(stateClass, oldState, newState);

        // registerListeners subscribes this controller only for PlayStatus, so only that class is
        // forwarded to the view, after the base class has handled it.
        if (stateClass.equals(PlayerStateData.PlayStatus.class)) {
            //刷新暂停和播放状态。
            commentUpWallView.refreshPlayStatus(newState);
        }
    }

    public final void initView(@NonNull Context context, @Nullable IVideoEnv videoEnv) {
        commentUpWallView = new LiveCommentUpWallView(context);
        commentUpWallView.setPlayerEnv(videoEnv);
        commentUpWallView.setId(PlayerViewId.COMMENT_UP_WALL_VIEW);
    }

    public final void registerListeners() {
        // Without a state manager nothing is registered; unregisterListeners uses the same guard.
        if (videoEnv == null || videoEnv.getStateManager() == null)
            return;
        videoEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, this);
        videoEnv.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, displayStateListener);
    }

    public final StateChangedListener displayStateListener = new StateChangedListener() {
        @Override
        public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
            // Margins are refreshed on every DisplayStatus change; the full-screen style is on
            // only when the new status is exactly FullScreen, and any other status turns it off.
            updateMargins();
            commentUpWallView.setUiStayle(stateClass == PlayerExtendStateData.DisplayStatus.class && newState == PlayerExtendStateData.DisplayStatus.FullScreen);
        }
    };

    public final void updateMargins() {
        // Writes the same VideoFullScreenHelper value to both side margins, then sets the params
        // back so the new margins take effect.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commentUpWallView.getLayoutParams();
        layoutParams.leftMargin = VideoFullScreenHelper.getFullScreenValue(videoEnv);
        layoutParams.rightMargin = VideoFullScreenHelper.getFullScreenValue(videoEnv);
        commentUpWallView.setLayoutParams(layoutParams);
    }

    public final void unregisterListeners() {
        if (videoEnv == null || videoEnv.getStateManager() == null)
            return;
        videoEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, this);
        videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, displayStateListener);
    }
    //endregion

    //region Live Manager
    @NonNull
    public final Observer commentUpWallShowObserver = new Observer<PlaybackInfo2>() {
        @Override
        public void onChanged(PlaybackInfo2 playbackInfo2) {
            // A room config whose commentShow is false drops the event with a log; a missing
            // config value lets it through.
            if (liveViewModel.getRoomDynamicConfigData() != null) {
                LiveStatusInfo liveStatusInfo = liveViewModel.getRoomDynamicConfigData().getValue();
                if (liveStatusInfo != null && !liveStatusInfo.commentShow) {
                    TrackerLogger2.info("live", "commentUpWall")
                            .message("is not commentShow ignore comment up wall").log();
                    return;
                }
            }
            // Data reaches the view only with a state manager, CommonModel and no MultiScreen
            // extend status; otherwise the event is dropped without a log.
            if (videoEnv != null && videoEnv.getStateManager() != null && PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.PlayerModelStatus.CommonModel) && !PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.ExtendStatus.MultiScreen)) {
                PlayerStateData.PlayStatus playStatus = PlayerStateUtil2.getState(videoEnv, PlayerStateData.PlayStatus.class);
                commentUpWallView.setCommentUpWallData(playStatus, liveViewModel.getLiveStatus(), playbackInfo2);
            }
        }
    };

    @NonNull
    public Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo liveStatusInfo) {
            // This observer can only hide the view; allowComment true leaves visibility as it was.
            if (!liveStatusInfo.allowComment) {
                TrackerLogger2.info("live", "commentUpWall")
                        .message("dismiss commentUpWall when not allowComment").log();
                commentUpWallView.setVisibility(View.GONE);
            }
        }
    };

    @NonNull
    public final Observer<Integer> lineStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer lineState) {
            // The view decides which line states count as live; any other state hides it, and a
            // later live state does not show it again from here.
            if (!commentUpWallView.isLiveState(lineState)) {
                TrackerLogger2.info("live", "commentUpWall")
                        .message("dismiss commentUpWall when state is:" + lineState).log();
                commentUpWallView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Value held by each state-table row; each row gets its own instance.
     */
    public static class VisibilityData {
        public boolean visible;

        public VisibilityData(boolean visible) {
            this.visible = visible;
        }
    }
    //endregion
}
