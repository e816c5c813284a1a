/*
 * Switches one video view between a single player core and a MultipleInstanceMediaPlayer core that
 * hosts several item players, and switches it back. The current core is never cached; every step
 * reads it from playerContext, so it follows each setMediaPlayer and initPlayer call.
 * switchToMultipleInstance detaches the old core and copies its states and listeners to the new
 * multi core, adds controller layers, then re-adds the old URL as the first item.
 * restoreSinglePlayer reverses this with the surviving item player. subPlayerCallBack passes add,
 * remove, reorder and home-player events to the multiple-instance adapter, and calls
 * restoreSinglePlayer when only one sub player is left.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.multiple.MultipleInstanceMediaPlayer;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiInstanceManager {

    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support reports a replacement
     * for the method's id, the receiver and arguments go to ipc$dispatch and the body below is
     * skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Returned by getSubPlayerCallBack; it is built in the constructor before playerContext is
     * assigned, but its methods read playerContext only when they are called.
     */
    public final IVideoView.OnSubPlayerChangeCallBack subPlayerCallBack;
    /**
     * Holds the current core, media source, state manager and dependent context; the field is
     * final, so the core inside this view is swapped but the view itself never is.
     */
    @NonNull
    public final VideoViewImpl2 playerContext;

    /**
     * Static bridges used by the anonymous callback to reach restoreSinglePlayer and
     * playerContext.
     */
    public static void callRestoreSinglePlayer(MultiInstanceManager multiInstanceManager, IVideoView iVideoView) {
        multiInstanceManager.restoreSinglePlayer(iVideoView);
    }

    public static VideoViewImpl2 getPlayerContext(MultiInstanceManager multiInstanceManager) {
        return multiInstanceManager.playerContext;
    }

    /**
     * Returns true only for Stopped or Paused; a null view, a null state manager or no PlayStatus
     * yields null, so the result is false.
     */
    public static boolean isStoppedOrPaused(VideoViewImpl2 videoViewImpl2) {
        PlayerStateData.PlayStatus playStatus;
        if (AndroidInstantRuntime.support($ipChange, "37909")) {
            return ((Boolean) $ipChange.ipc$dispatch("37909", new Object[]{videoViewImpl2})).booleanValue();
        }
        if (videoViewImpl2 != null && videoViewImpl2.getStateManager() != null) {
            playStatus = videoViewImpl2.getStateManager().getState(PlayerStateData.PlayStatus.class);
        } else {
            playStatus = null;
        }
        return playStatus == PlayerStateData.PlayStatus.Stopped || playStatus == PlayerStateData.PlayStatus.Paused;
    }

    /**
     * Adds the given URL as an item player on the current core, keyed by the selected line's
     * unique id. The map tolerates a null source, line or subtitle, but the final call reads the
     * selected line directly, so a media source with a selected line must be set.
     */
    public final void addPlayerFromSource(String str) {
        if (AndroidInstantRuntime.support($ipChange, "37837")) {
            $ipChange.ipc$dispatch("37837", new Object[]{this, str});
            return;
        }
        HashMap hashMap = new HashMap();
        // Cover entry: the selected line's subtitle, or an empty string when the source, line or
        // subtitle is null.
        hashMap.put("MULTIPLE_PLAYER_COVER_KEY", (this.playerContext.getMediaSource() == null || this.playerContext.getMediaSource().getSelectedLine() == null || this.playerContext.getMediaSource().getSelectedLine().getSubtitle() == null) ? "" : this.playerContext.getMediaSource().getSelectedLine().getSubtitle());
        // Definition entry: the stored "video_definition_extra_int" value, or -1 when the source,
        // its extras or that entry is missing; for example, a source without extras gives -1.
        hashMap.put("MULTIPLE_PLAYER_DEFINITION_KEY", (this.playerContext.getMediaSource() == null || this.playerContext.getMediaSource().getExtras2() == null || this.playerContext.getMediaSource().getExtras2().get("video_definition_extra_int") == null) ? Integer.valueOf(-1) : this.playerContext.getMediaSource().getExtras2().get("video_definition_extra_int"));
        getCurrentPlayer().addItemPlayer(str, this.playerContext.getMediaSource().getSelectedLine().getUniqueId(), hashMap);
    }

    /**
     * Business type passed to initPlayer when restoreSinglePlayer rebuilds a single core.
     */
    public static final VideoSource.BizType bizTypeLiveShift = VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT;

    public MultiInstanceManager(@NonNull VideoViewImpl2 videoViewImpl2) {
        this.subPlayerCallBack = new IVideoView.OnSubPlayerChangeCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onAddSubPlayer(List<String> list) {
                // Resumes the view first if it is stopped or paused, then reports the new ids to
                // the adapter when there is one. Multi-player listeners are notified only if a
                // player callback exists and the view is playing.
                if (!AndroidInstantRuntime.support($ipChange, "37789")) {
                    if (MultiInstanceManager.isStoppedOrPaused(MultiInstanceManager.getPlayerContext(MultiInstanceManager.this))) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).start();
                    }
                    if (!(MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext() == null || MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter() == null)) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter().onAddPlayer(list);
                    }
                    if (MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getPlayerCallBack() != null && MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).isPlaying()) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getPlayerCallBack().dispatchToMultiplePlayer();
                    }
                } else {
                    $ipChange.ipc$dispatch("37789", new Object[]{this, list});
                }
            }

            @Override
            public void onRemovePlayer(List<String> list) {
                // Removal is passed on only when both the dependent context and its adapter exist;
                // otherwise the event is dropped.
                if (!AndroidInstantRuntime.support($ipChange, "37808")) {
                    if (!(MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext() == null || MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter() == null)) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter().onRemovePlayer(list);
                    }
                } else {
                    $ipChange.ipc$dispatch("37808", new Object[]{this, list});
                }
            }

            @Override
            public void onChangePlayerIndex(List<String> list) {
                // Reordering follows the same rule: it reaches the adapter only when the dependent
                // context and the adapter are present.
                if (!AndroidInstantRuntime.support($ipChange, "37792")) {
                    if (!(MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext() == null || MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter() == null)) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter().onChangePlayerIndex(list);
                    }
                } else {
                    $ipChange.ipc$dispatch("37792", new Object[]{this, list});
                }
            }

            @Override
            public void onLastSubPlayer(@NonNull IVideoView iVideoView) {
                // The given item player becomes the single core through restoreSinglePlayer. After
                // that, if a callback exists and the view is playing, dispatchToMultiplePlayer is
                // also sent.
                if (!AndroidInstantRuntime.support($ipChange, "37802")) {
                    MultiInstanceManager.callRestoreSinglePlayer(MultiInstanceManager.this, iVideoView);
                    if (MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getPlayerCallBack() != null && MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).isPlaying()) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getPlayerCallBack().dispatchToMultiplePlayer();
                    }
                } else {
                    $ipChange.ipc$dispatch("37802", new Object[]{this, iVideoView});
                }
            }

            @Override
            public void onHomePlayerChange(IVideoView iVideoView) {
                // The new home player is passed to the adapter's setCurHomePlayer, or ignored when
                // there is no adapter.
                if (!AndroidInstantRuntime.support($ipChange, "37797")) {
                    if (!(MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext() == null || MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter() == null)) {
                        MultiInstanceManager.getPlayerContext(MultiInstanceManager.this).getDependentContext().getMultipleInstanceAdapter().setCurHomePlayer(iVideoView);
                    }
                } else {
                    $ipChange.ipc$dispatch("37797", new Object[]{this, iVideoView});
                }
            }
        };
        this.playerContext = videoViewImpl2;
    }

    /**
     * With no dependent context or adapter, this only logs and changes nothing. Otherwise a single
     * core is first upgraded to a multi core, and that switch re-adds the previous URL as an item.
     * Then str, str2 and map become one more item player, so the first call leaves two items.
     */
    public void addSubPlayer(String str, String str2, Map<String, Object> map) {
        if (AndroidInstantRuntime.support($ipChange, "37858")) {
            $ipChange.ipc$dispatch("37858", new Object[]{this, str, str2, map});
        } else if (this.playerContext.getDependentContext() == null || this.playerContext.getDependentContext().getMultipleInstanceAdapter() == null) {
            PlayerLogReporter.logMultipleInstancesEvent("添加播放器失败 mDependentContext或IMultipleInstanceAdapter为空");
        } else {
            // The switch is skipped when there is no core or when the core is already a
            // MultipleInstanceMediaPlayer.
            if (!(getCurrentPlayer() == null || (getCurrentPlayer() instanceof MultipleInstanceMediaPlayer))) {
                switchToMultipleInstance();
            }
            if (getCurrentPlayer() != null) {
                PlayerLogReporter.logMultipleInstancesEvent("添加一个新的子播放器");
                getCurrentPlayer().addItemPlayer(str, str2, map);
            }
        }
    }

    /**
     * Passes to closeMultipleInstance on the current core; does nothing when there is no core.
     */
    public void closeSubPlayers() {
        if (AndroidInstantRuntime.support($ipChange, "37871")) {
            $ipChange.ipc$dispatch("37871", new Object[]{this});
        } else if (getCurrentPlayer() != null) {
            getCurrentPlayer().closeMultipleInstance();
        }
    }

    public IVideoView.OnSubPlayerChangeCallBack getSubPlayerCallBack() {
        if (AndroidInstantRuntime.support($ipChange, "37873")) {
            return (IVideoView.OnSubPlayerChangeCallBack) $ipChange.ipc$dispatch("37873", new Object[]{this});
        }
        return this.subPlayerCallBack;
    }

    /**
     * Reads the view from playerContext on every call, so after setMediaPlayer or initPlayer it
     * returns whatever core is now installed; the cast throws if that view is not an
     * AbstractMediaPlayer.
     */
    public final AbstractMediaPlayer getCurrentPlayer() {
        if (AndroidInstantRuntime.support($ipChange, "37877")) {
            return (AbstractMediaPlayer) $ipChange.ipc$dispatch("37877", new Object[]{this});
        }
        return (AbstractMediaPlayer) this.playerContext.getVideoView();
    }

    public final void switchToMultipleInstance() {
        if (AndroidInstantRuntime.support($ipChange, "37881")) {
            $ipChange.ipc$dispatch("37881", new Object[]{this});
            return;
        }
        PlayerLogReporter.logMultipleInstancesEvent("当前为单窗口,切换为多窗口");
        if (!(this.playerContext.getDependentContext() == null || this.playerContext.getDependentContext().getMultipleInstanceAdapter() == null)) {
            // The adapter is given the old single core before that core is detached and replaced.
            this.playerContext.getDependentContext().getMultipleInstanceAdapter().cacheHomePlayerCore(getCurrentPlayer());
        }
        // The URL, parent, layout params and media source are captured before resetView and before
        // the core is dropped, so the new core can take the same slot and reuse the same stream.
        String url = this.playerContext.getMediaSource().getUrl();
        ViewGroup viewGroup = (ViewGroup) getCurrentPlayer().getParent();
        ViewGroup.LayoutParams detachPlayer = detachPlayer(getCurrentPlayer());
        VideoSource mediaSource = (VideoSource) getCurrentPlayer().getMediaSource();
        PlayerLogReporter.logMultipleInstancesEvent("构建一个新的MultipleInstanceMediaPlayer内核");
        this.playerContext.resetView();
        // States and listeners are read here, before setMediaPlayer(null) releases the old core.
        Map<Class<? extends IState>, IState> curAllStates = getCurrentPlayer().getStateManager().getCurAllStates();
        Map<Class<? extends IState>, List<StateChangedListener>> curListeners = getCurrentPlayer().getStateManager().getCurListeners();
        this.playerContext.setMediaPlayer(null);
        VideoViewImpl2 videoViewImpl2 = this.playerContext;
        // Builds the multi core; the cast to VideoSource and the calls that follow act on whatever
        // getCurrentPlayer returns after this.
        videoViewImpl2.initPlayer(videoViewImpl2.getDependentContext().getContext(), VideoSource.BizType.BIZ_TYPE_MULTIPLE_INSTANCE, this.playerContext.getConfig(), false);
        getCurrentPlayer().setMediaSource(mediaSource);
        // The shared source's options hide controls and gestures while in multi mode;
        // restoreSinglePlayer sets both back to true.
        if (mediaSource.getOptions() != null) {
            mediaSource.getOptions().setShowControls(false);
            mediaSource.getOptions().setGestureEnabled(false);
        }
        // switchStates replays every state except PlayStatus, which is then forced to Playing with
        // extend status None.
        switchStates(curAllStates);
        PlayerStateUtil2.switchPlayStatus(this.playerContext, PlayerStateData.PlayStatus.Playing, PlayerStateData.PlayExtendStatus.None);
        // Listeners from the old core are registered on the new state manager after the states are
        // replayed.
        registerStateListeners(curListeners);
        addMultiplePlayerControllers();
        // Uses the URL captured above, making the previous stream the first item player of the new
        // core.
        addPlayerFromSource(url);
        // If the old core had no parent, the new core is left unattached.
        if (viewGroup != null) {
            PlayerLogReporter.logMultipleInstancesEvent("新的MultipleInstanceMediaPlayer内核 add到视图上");
            viewGroup.addView(getCurrentPlayer(), detachPlayer);
        }
        if (this.playerContext.getPlayerCallBack() != null) {
            this.playerContext.getPlayerCallBack().dispatchToMultiplePlayer();
        }
    }

    public final void restoreSinglePlayer(IVideoView iVideoView) {
        if (AndroidInstantRuntime.support($ipChange, "37891")) {
            $ipChange.ipc$dispatch("37891", new Object[]{this, iVideoView});
        } else if ((getCurrentPlayer() instanceof MultipleInstanceMediaPlayer) && (iVideoView instanceof AbstractMediaPlayer)) {
            ViewGroup viewGroup = (ViewGroup) getCurrentPlayer().getParent();
            ViewGroup.LayoutParams detachPlayer = detachPlayer(getCurrentPlayer());
            Map<Class<? extends IState>, List<StateChangedListener>> curListeners = getCurrentPlayer().getStateManager().getCurListeners();
            Map<Class<? extends IState>, IState> curAllStates = ((AbstractMediaPlayer) iVideoView).getStateManager().getCurAllStates();
            VideoSource mediaSource = (VideoSource) getCurrentPlayer().getMediaSource();
            this.playerContext.resetView();
            this.playerContext.setMediaPlayer((AbstractMediaPlayer) iVideoView);
            // With at least one line, the item player's title, id, URL, extras and definitions are
            // copied into the shared source; with null or empty lines, the item player is stopped
            // instead.
            if (mediaSource.getLines() != null && !mediaSource.getLines().isEmpty()) {
                copyMediaSourceInfo(mediaSource);
            } else {
                getCurrentPlayer().stop();
            }
            if (mediaSource.getOptions() != null) {
                mediaSource.getOptions().setShowControls(true);
                mediaSource.getOptions().setGestureEnabled(true);
            }
            // The item player, now the current core, receives the updated shared source.
            getCurrentPlayer().syncMediaSource(mediaSource);
            VideoViewImpl2 videoViewImpl2 = this.playerContext;
            // Both this call and the loop below use the dependent context and adapter without a
            // null check, so both must exist here.
            videoViewImpl2.initPlayer(videoViewImpl2.getDependentContext().getContext(), bizTypeLiveShift, this.playerContext.getConfig(), false);
            switchStates(curAllStates);
            registerStateListeners(curListeners);
            // Each returned entry is added as a custom layer, with the function as key and the
            // layer as value.
            for (Map.Entry<BaseVideoFunction, CustomLayer> entry : this.playerContext.getDependentContext().getMultipleInstanceAdapter().generateCloseMultiplePlayerControllers(this.playerContext, this.playerContext).entrySet()) {
                this.playerContext.addCustomLayer(entry.getValue(), entry.getKey(), null);
            }
            if (this.playerContext.getDependentContext().getMultipleInstanceAdapter() != null) {
                this.playerContext.getDependentContext().getMultipleInstanceAdapter().onLastItemPlayer(getCurrentPlayer());
            }
            if (viewGroup != null) {
                viewGroup.addView(getCurrentPlayer(), detachPlayer);
            }
            // Listeners are told that multi mode has closed only after the core is back in its
            // parent.
            if (this.playerContext.getPlayerCallBack() != null) {
                this.playerContext.getPlayerCallBack().dispatchCloseMultiplePlayer();
            }
        }
    }

    /**
     * Each map entry becomes a custom layer through addCustomLayer; a missing adapter or a null
     * map adds nothing.
     */
    public final void addMultiplePlayerControllers() {
        if (AndroidInstantRuntime.support($ipChange, "37903")) {
            $ipChange.ipc$dispatch("37903", new Object[]{this});
        } else if (this.playerContext.getDependentContext() != null && this.playerContext.getDependentContext().getMultipleInstanceAdapter() != null) {
            Map<BaseVideoFunction, CustomLayer> controllers = this.playerContext.getDependentContext().getMultipleInstanceAdapter().generateMultiplePlayerControllers(this.playerContext, this.playerContext);
            if (controllers != null) {
                for (Map.Entry<BaseVideoFunction, CustomLayer> entry : controllers.entrySet()) {
                    this.playerContext.addCustomLayer(entry.getValue(), entry.getKey(), null);
                }
            }
        }
    }

    /**
     * Returns the core's layout params whether or not it has a parent, and removes the core from
     * its parent only when attached; per Android, params may be null if none were ever set.
     */
    public final ViewGroup.LayoutParams detachPlayer(AbstractMediaPlayer abstractMediaPlayer) {
        if (AndroidInstantRuntime.support($ipChange, "37918")) {
            return (ViewGroup.LayoutParams) $ipChange.ipc$dispatch("37918", new Object[]{this, abstractMediaPlayer});
        }
        ViewGroup viewGroup = (ViewGroup) abstractMediaPlayer.getParent();
        ViewGroup.LayoutParams layoutParams = abstractMediaPlayer.getLayoutParams();
        if (viewGroup != null) {
            PlayerLogReporter.logMultipleInstancesEvent("将当前内核从视图上删除");
            viewGroup.removeView(abstractMediaPlayer);
        }
        return layoutParams;
    }

    /**
     * Passes the id to removeItemPlayer on the current core; does nothing when there is no core.
     */
    public void removeSubPlayer(String str) {
        if (AndroidInstantRuntime.support($ipChange, "37924")) {
            $ipChange.ipc$dispatch("37924", new Object[]{this, str});
        } else if (getCurrentPlayer() != null) {
            getCurrentPlayer().removeItemPlayer(str);
        }
    }

    /**
     * A null map and null listener lists are skipped, and the state manager is checked before each
     * registration, so a missing manager registers nothing.
     */
    public final void registerStateListeners(@Nullable Map<Class<? extends IState>, List<StateChangedListener>> map) {
        if (AndroidInstantRuntime.support($ipChange, "37928")) {
            $ipChange.ipc$dispatch("37928", new Object[]{this, map});
        } else if (map != null) {
            for (Map.Entry<Class<? extends IState>, List<StateChangedListener>> entry : map.entrySet()) {
                List<StateChangedListener> value = entry.getValue();
                if (value != null) {
                    for (StateChangedListener stateChangedListener : value) {
                        if (this.playerContext.getStateManager() != null) {
                            this.playerContext.getStateManager().registerListener(entry.getKey(), stateChangedListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * The map must be non-null whenever a state manager exists. PlayStatus is left out so callers
     * set play status themselves: switchToMultipleInstance forces Playing right after this call.
     */
    public final void switchStates(Map<Class<? extends IState>, IState> map) {
        if (AndroidInstantRuntime.support($ipChange, "37934")) {
            $ipChange.ipc$dispatch("37934", new Object[]{this, map});
        } else if (this.playerContext.getStateManager() != null) {
            for (Map.Entry<Class<? extends IState>, IState> entry : map.entrySet()) {
                if (entry.getKey() != PlayerStateData.PlayStatus.class) {
                    this.playerContext.getStateManager().switchState(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Reads the line id from "video_line_extra_string"; a missing or non-String value changes
     * nothing. Each line whose unique id matches sets the filtered definitions, so if several
     * match, the last one wins. Auto-hide becomes true only when more than one definition
     * survives: 2 gives true, 1 or 0 gives false.
     */
    public final void applyLineDefinition(@NonNull VideoSource videoSource) {
        Object lineId;
        if (AndroidInstantRuntime.support($ipChange, "37939")) {
            $ipChange.ipc$dispatch("37939", new Object[]{this, videoSource});
            return;
        }
        if (videoSource.getExtras2() != null) {
            lineId = videoSource.getExtras2().get("video_line_extra_string");
        } else {
            lineId = null;
        }
        if ((lineId instanceof String) && videoSource.getLines() != null) {
            for (ItemInfo4 videoLine : videoSource.getLines()) {
                if (videoLine != null && TextUtils.equals(videoLine.getUniqueId(), (String) lineId)) {
                    List<Definition> filterDefinitions = DefinitionUtil.filterDefinitions(videoLine.getSubItems());
                    videoSource.setDefinitions(filterDefinitions);
                    if (videoSource.getOptions() != null) {
                        videoSource.getOptions().setAutoHide(filterDefinitions.size() > 1);
                    }
                }
            }
        }
    }

    /**
     * Copies the line id and definition from the current core's source into the target's extras,
     * each only when present; a target without an extras map receives nothing. The current core's
     * source must be non-null.
     */
    public final void copyExtraParams(@NonNull VideoSource videoSource) {
        if (AndroidInstantRuntime.support($ipChange, "37946")) {
            $ipChange.ipc$dispatch("37946", new Object[]{this, videoSource});
            return;
        }
        Object obj = null;
        Object obj2 = null;
        if (((VideoSource) getCurrentPlayer().getMediaSource()).getExtras2() != null) {
            obj = ((VideoSource) getCurrentPlayer().getMediaSource()).getExtras2().get("video_line_extra_string");
            obj2 = ((VideoSource) getCurrentPlayer().getMediaSource()).getExtras2().get("video_definition_extra_int");
        }
        if (videoSource.getExtras2() != null) {
            if (obj != null) {
                videoSource.getExtras2().put("video_line_extra_string", obj);
            }
            if (obj2 != null) {
                videoSource.getExtras2().put("video_definition_extra_int", obj2);
            }
        }
    }

    /**
     * Title and video id come from the current core's source, and its URL is stored as the
     * target's subtitle. Extras are copied before applyLineDefinition, because that step reads the
     * line id this copy has just written.
     */
    public final void copyMediaSourceInfo(@NonNull VideoSource videoSource) {
        if (AndroidInstantRuntime.support($ipChange, "37957")) {
            $ipChange.ipc$dispatch("37957", new Object[]{this, videoSource});
            return;
        }
        videoSource.setTitle(((VideoSource) getCurrentPlayer().getMediaSource()).getVideoTitle());
        videoSource.setVideoId(((VideoSource) getCurrentPlayer().getMediaSource()).getVideoId());
        videoSource.setSubtitle(getCurrentPlayer().getMediaSource().getUrl());
        copyExtraParams(videoSource);
        applyLineDefinition(videoSource);
    }
}
