/*
 * Adapts the shared media-player base to a view that hosts several sub-players at once. The player
 * creates and keeps one MultipleInstanceVideoView and forwards add, remove and close requests to
 * it. On each new media source it picks a definition for every sub-player from the source's lines.
 * Play and pause are mirrored into the state manager. DisplayStatus changes flow back into the
 * view through a listener that the constructor registers and release removes.
 */
package com.calteno.open.video.multiple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Definition;
import unnamed.PlaybackState;
import unnamed.ItemInfo4;
import unnamed.VideoParams;

@SuppressLint("ViewConstructor")
public class MultipleInstanceMediaPlayer extends AbstractMediaPlayer {
    /**
     * Assigned only in createVideo and null until then, which is why the forwarding methods check
     * it. It has no field initializer, so a value set while the superclass constructor runs is not
     * reset afterwards.
     */
    private MultipleInstanceVideoView mMultipleInstanceVideoView;

    public MultipleInstanceMediaPlayer(Context context, IStateManager stateManager, IStrategyManager strategyManager, @NonNull PlaybackState playbackState, @NonNull IDependentContext dependentContext, IVideoView.OnSubPlayerChangeCallBack onSubPlayerChangeCallBack) {
        super(context, stateManager, strategyManager, playbackState);
        // The next lines dereference mMultipleInstanceVideoView, so createVideo must already have
        // run by this point; otherwise they throw NullPointerException.
        attachVideoView();
        mMultipleInstanceVideoView.setDependentContext(dependentContext);
        mMultipleInstanceVideoView.setOnSubPlayerRemoveCallBack(onSubPlayerChangeCallBack);
        // Registering comes last, after the view has its context and callback. release unregisters
        // this same listener instance.
        mStateManager.registerListener(PlayerExtendStateData.DisplayStatus.class, mStateChangedListener);
    }

    /**
     * Field initializers run after super() returns, so this listener already exists when the
     * constructor body registers it.
     */
    private final StateChangedListener mStateChangedListener = new StateChangedListener() {
        @Override
        public void notifyStateChanged(Class<? extends IState> stateClass, IState fromState, IState toState) {
            // Only DisplayStatus changes are forwarded; the view gets the new state, and the
            // previous state is dropped.
            if (stateClass == PlayerExtendStateData.DisplayStatus.class) {
                mMultipleInstanceVideoView.syncPlayerState(stateClass, toState);
            }
        }
    };

    @Override
    public IVideoView createVideo(String playerType, boolean isFromMultiScreen) {
        mMultipleInstanceVideoView = new MultipleInstanceVideoView(getContext());
        return mMultipleInstanceVideoView;
    }

    @Override
    public void setMediaSource(VideoParams videoPlayParams) {
        super.setMediaSource(videoPlayParams);
        // Params that are not a VideoSource, or a call before the view exists, get only the base
        // handling.
        if (videoPlayParams instanceof VideoSource && mMultipleInstanceVideoView != null) {
            List<String> subPlayerIds = mMultipleInstanceVideoView.getSubPlayerIds();
            VideoSource sourceInfo = (VideoSource) videoPlayParams;
            List<ItemInfo4> lines = sourceInfo.getLines();
            Map<String, String> logParams = sourceInfo.getHeaders();
            // With no sub-player ids or no lines there is nothing to match, so the loop is
            // skipped.
            if (subPlayerIds != null && lines != null && subPlayerIds.size() > 0) {
                for (String uniqueId : subPlayerIds) {
                    syncItemPlayerMediaSource(lines, uniqueId, logParams);
                }
            }
        }
    }

    /**
     * Scans every line for the given id. Each matching line, not just the first, builds its own
     * source and triggers its own sync.
     */
    private void syncItemPlayerMediaSource(List<ItemInfo4> lines, String uniqueId, Map<String, String> logParams) {
        for (ItemInfo4 line : lines) {
            if (line != null && TextUtils.equals(uniqueId, line.getUniqueId())) {
                VideoSource demoInfo2 = new VideoSource();
                demoInfo2.setBizType(VideoSource.BizType.BIZ_TYPE_LIVE);
                demoInfo2.setDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder());
                // A live-type source created only for this selection carries the default
                // definition finder, so selectDefinition can choose among this line's sub-items. A
                // null result means no definition was chosen, and the line is skipped.
                Definition selectedDefinition2 = VideoSource.VideoSourceBuilder.selectDefinition(demoInfo2, line.getSubItems());
                if (selectedDefinition2 != null) {
                    Map<String, Object> extraArgs = new HashMap<>();
                    extraArgs.put("MULTIPLE_PLAYER_COVER_KEY", line.getSubtitle());
                    extraArgs.put("MULTIPLE_PLAYER_DEFINITION_KEY", selectedDefinition2.getCode());
                    // logParams is the single headers map from setMediaSource, reused for every
                    // sub-player. Each match overwrites its two URL entries with this definition's
                    // key before attaching the map.
                    if (logParams != null) {
                        logParams.put("ums_url", selectedDefinition2.getKey());
                        logParams.put("page_url", selectedDefinition2.getKey());
                        extraArgs.put("MULTIPLE_PLAYER_LOG_KEY", logParams);
                    }
                    mMultipleInstanceVideoView.syncItemPlayerMediaSource(selectedDefinition2.getKey(), line.getUniqueId(), extraArgs);
                }
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // The state switches only after the base pause returns, so listeners see Paused after the
        // player itself was paused; start follows the same order for Playing.
        mStateManager.switchState(PlayerStateData.PlayStatus.Paused);
    }

    @Override
    public void closeMultipleInstance() {
        if (null != mMultipleInstanceVideoView) {
            mMultipleInstanceVideoView.closeMultipleInstance();
        }
    }

    @Override
    public void addItemPlayer(String subPlayCode, String title, Map<String, Object> extraArgs) {
        if (null != mMultipleInstanceVideoView) {
            mMultipleInstanceVideoView.addItemPlayer(subPlayCode, title, extraArgs);
        }
    }

    @Override
    public void removeItemPlayer(String uniqueId) {
        if (null != mMultipleInstanceVideoView) {
            mMultipleInstanceVideoView.removeItemPlayer(uniqueId);
        }
    }

    @Override
    public void start() {
        super.start();
        mStateManager.switchState(PlayerStateData.PlayStatus.Playing);
    }

    @Override
    public void release() {
        if (mStateManager != null) {
            // Unregistered before the base release runs, undoing the registration made in the
            // constructor.
            mStateManager.unRegisterListener(PlayerExtendStateData.DisplayStatus.class, mStateChangedListener);
        }
        super.release();
    }

    /**
     * Error, prepared and size events are ignored by this player.
     */
    @Override
    public void onVideoError(int errorCode, String errorMessage) {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }
}
