/*
 * Overlay layer for the floating live room that shows status tips and a cover over the player, and
 * stops playback when the room cannot play. The constructor builds a hidden FrameLayout with a
 * cover ImageView under a LiveFloatingStateTipView, registers a display-state listener, and
 * subscribes forever to three LiveData streams of a room view model fetched through the observer.
 * Definition values go to updatePageStateTip, line-state values go to renderStatusView, and
 * current-line changes go to LiveVideoSourceHelper. Both render paths end in showStatusMessage,
 * showGuideStatus or showLiveContent, which set visibility and the live player status in videoEnv.
 * unregisterStateListeners must be called to drop the listener and the forever observers.
 */
package com.calteno.open.live.floating.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.floating.common.LiveFloatingRoomState;
import com.calteno.open.live.widget.LiveFloatingStateTipView;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.BaseVideoFunction;
import unnamed.ColorResources6;
import unnamed.EventKeys2;
import unnamed.ItemInfo4;
import unnamed.LiveFloatingUtils;
import unnamed.LiveRoomDetailViewModel;
import unnamed.LiveVideoSourceHelper;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.StringUtils5;

/**
 * 直播间播放页功能控制层：直播间状态管理
 */
public class LiveFloatingRoomStatusController extends BaseVideoFunction {

    private static transient IpChange $ipChange;
    public static final String TAG = LiveFloatingRoomStatusController.class.getSimpleName();

    /**
     * Stopped by showStatusMessage and showGuideStatus; when null, only the overlay and the player
     * status change.
     */
    @Nullable
    public IVideoView player;

    /**
     * Last status taken by renderStatusView. It starts at -1, so any first line status is
     * rendered.
     */
    public int roomStatus = -1;
    /**
     * Returned by getView(); it starts GONE, is shown for a message or guide, and is hidden again
     * by showLiveContent.
     */
    public FrameLayout rootView;
    @NonNull
    public LiveFloatingStateTipView statusTipView;
    /**
     * Made visible only by loadCover once a URL is found; hideCover hides it again.
     */
    public ImageView coverView;

    /**
     * Set only when observeRoomState finds a view model, so unregisterStateListeners knows which
     * LiveData to detach from; it is cleared after detaching.
     */
    @Nullable
    private LiveRoomDetailViewModel roomViewModel;
    /**
     * The three observers are kept in fields so that the same instances can later be passed to
     * removeObserver.
     */
    @Nullable
    private Observer<Integer> definitionObserver;
    @Nullable
    private Observer<ItemInfo4> currentLineObserver;
    @Nullable
    private Observer<Integer> videoLineStateObserver;

    /**
     * On every display-state change, re-shows the error message while the tip is visible and the
     * last rendered line status equals STATE_LIVE_TO_BACK_CHANGE (5); previous and now are not
     * read.
     */
    public PlayerCallBack.DisplayStateChangedListener displayStateListener = new PlayerCallBack.DisplayStateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus previous,
                PlayerExtendStateData.DisplayStatus now) {
            if (AndroidInstantRuntime.support($ipChange, "45019")) {
                $ipChange.ipc$dispatch("45019", new Object[]{this, previous, now});
                return;
            }

            if (statusTipView.getVisibility() == View.VISIBLE && roomStatus
                    == LiveFloatingRoomState.STATE_LIVE_TO_BACK_CHANGE) {
                showStatusMessage(
                        ResHelper.getString(StringResourceIds8.live_floating_error_msg));
            }
        }
    };

    public LiveFloatingRoomStatusController(Context context, @Nullable IObserver observer,
            IVideoEnv videoEnv, IVideoView player) {
        super(context, observer, videoEnv);
        this.context = context;
        this.player = player;
        // initViews must run before observeRoomState, because observeForever delivers an
        // already-set LiveData value at once and the handlers use rootView and statusTipView.
        initViews();
        // The listener is added only when a PlayerCallBack exists; unregisterStateListeners
        // applies the same check before removing it.
        if (this.videoEnv != null && this.videoEnv.getPlayerCallBack() != null) {
            this.videoEnv.getPlayerCallBack()
                    .addListener(PlayerCallBack.DisplayStateChangedListener.class,
                            displayStateListener);
        }
        observeRoomState();
    }

    public static PlayerLayerBean getFloatingRoomStatusController(Context context,
            IObserver observer,
            IVideoEnv videoEnv, IVideoView player) {
        if (AndroidInstantRuntime.support($ipChange, "45051")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("45051",
                    new Object[]{context, observer, videoEnv, player});
        }

        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new LiveFloatingRoomStatusController(context, observer, videoEnv, player);
        // The overlay is laid out with MATCH_PARENT in both directions, so it covers the whole
        // player area.
        bean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return bean;
    }

    /**
     * Hides the whole overlay and the cover, then marks the player LIVE; the tip view's own
     * visibility is left unchanged, and the next showStatusMessage sets it visible again.
     */
    public void showLiveContent() {
        if (AndroidInstantRuntime.support($ipChange, "45082")) {
            $ipChange.ipc$dispatch("45082", new Object[]{this});
            return;
        }

        getView().setVisibility(View.GONE);
        hideCover();
        PlayerStateUtil2.setLivePlayerStatus(videoEnv,
                PlayerExtendStateData.LivePlayerStatus.LIVE);
    }

    /**
     * Maps a LiveFloatingRoomState value to an overlay. Example: 3 (STATE_NO_CONTENT) shows the
     * cut message, stops the player and loads the cover. STATE_LOADING and unlisted values leave
     * everything as it was. Unlike renderStatusView, it has no repeat check and never updates
     * roomStatus.
     */
    public final void updatePageStateTip(@LiveFloatingRoomState final int roomState) {
        if (AndroidInstantRuntime.support($ipChange, "45083")) {
            $ipChange.ipc$dispatch("45083", new Object[]{this, Integer.valueOf(roomState)});
            return;
        }

        LiveFloatingUtils.logDebug(TAG, "updatePageStateTip:" + roomState);
        switch (roomState) {
            case LiveFloatingRoomState.STATE_ERROR:
                showStatusMessage(ResHelper.getString(StringResourceIds8.live_floating_error_msg));
                break;
            case LiveFloatingRoomState.STATE_CONTENT:
                showLiveContent();
                break;
            case LiveFloatingRoomState.STATE_NO_CONTENT:
                showStatusMessage(ResHelper.getString(StringResourceIds8.live_floating_cut));
                break;
            case LiveFloatingRoomState.STATE_BACK_TO_LIVE_CHANGE:
                showStatusMessage(
                        ResHelper.getString(StringResourceIds8.live_floating_back_to_live_msg));
                break;
            case LiveFloatingRoomState.STATE_LIVE_TO_BACK_CHANGE:
                showStatusMessage(
                        ResHelper.getString(StringResourceIds8.live_floating_live_to_back_msg));
                break;
            case LiveFloatingRoomState.STATE_LOADING:
                break;
        }
    }

    @Override
    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "45053")) {
            return (View) $ipChange.ipc$dispatch("45053", new Object[]{this});
        }

        return rootView;
    }

    /**
     * When observeRoomState found no view model, roomViewModel is null and no LiveData removal
     * runs; clearing it afterwards makes a second call skip the removals too.
     */
    @Override
    public void unregisterStateListeners() {
        if (AndroidInstantRuntime.support($ipChange, "45071")) {
            $ipChange.ipc$dispatch("45071", new Object[]{this});
            return;
        }

        super.unregisterStateListeners();
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack()
                    .removeListener(PlayerCallBack.DisplayStateChangedListener.class,
                            displayStateListener);
        }
        if (roomViewModel != null) {
            roomViewModel.getDefinitionLiveData().removeObserver(definitionObserver);
            roomViewModel.getCurrentLineLiveData().removeObserver(currentLineObserver);
            roomViewModel.getVideoLineStateLiveData().removeObserver(videoLineStateObserver);
            roomViewModel = null;
        }
    }

    public final void hideCover() {
        if (AndroidInstantRuntime.support($ipChange, "45055")) {
            $ipChange.ipc$dispatch("45055", new Object[]{this});
            return;
        }
        if (coverView == null) {
            return;
        }
        coverView.setVisibility(View.GONE);
    }

    /**
     * Only builds the views; nothing appears until a status arrives, since both the root and the
     * cover start GONE.
     */
    public final void initViews() {
        if (AndroidInstantRuntime.support($ipChange, "45063")) {
            $ipChange.ipc$dispatch("45063", new Object[]{this});
            return;
        }

        rootView = new FrameLayout(context);
        rootView.setVisibility(View.GONE);

        statusTipView = new LiveFloatingStateTipView(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_COVER);
        coverView.setBackgroundColor(
                ResHelper.getColor(ColorResources6.common_player_bg_color));
        coverView.setVisibility(View.GONE);

        // -1 is MATCH_PARENT; adding the cover first puts the tip view above it.
        rootView.addView(coverView, new FrameLayout.LayoutParams(-1, -1));
        rootView.addView(statusTipView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Chooses a URL in order: first the view model room's getLiveUrl(), then the media source
     * cover if that is empty. With neither, coverView keeps its current state. Example: an empty
     * room URL and a set source cover cause the cover URL to be loaded.
     */
    public final void loadCover() {
        if (AndroidInstantRuntime.support($ipChange, "45066")) {
            $ipChange.ipc$dispatch("45066", new Object[]{this});
            return;
        }
        // Returns before looking up the room when there is no media source, even if the room has a
        // URL.
        if (coverView == null || videoEnv == null || videoEnv.getMediaSource() == null) {
            return;
        }
        String url = null;
        LiveRoomDetailViewModel viewModel = getRoomViewModel();
        if (viewModel != null) {
            LiveRoom room = viewModel.getRoom();
            if (room != null) {
                url = room.getLiveUrl();
            }
        }
        if (StringUtils5.isEmpty(url)) {
            if (videoEnv.getMediaSource().getCover() != null) {
                url = videoEnv.getMediaSource().getCover();
            }
        }

        if (StringUtils5.isEmpty(url)) {
            return;
        }
        coverView.setVisibility(View.VISIBLE);
        // Glide is bound to the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(AppContextHolder3.getAppContext()).asDrawable().load(url).into(coverView);
    }

    /**
     * Sends event 10117 to the observer with a pooled RecyclableBundle, reads LIVE_ROOM_KEY back,
     * then recycles the bundle. Returns null when there is no observer or no value was stored.
     */
    @Nullable
    public final LiveRoomDetailViewModel getRoomViewModel() {
        if (AndroidInstantRuntime.support($ipChange, "45068")) {
            return (LiveRoomDetailViewModel) $ipChange.ipc$dispatch("45068",
                    new Object[]{this});
        }
        LiveRoomDetailViewModel viewModel = null;
        if (observer != null) {
            RecyclableBundle param = RecyclableBundle.obtain();
            observer.handleEvent(10117, null, param);
            if (param != null) {
                viewModel = (LiveRoomDetailViewModel) param.getValue(EventKeys2.LIVE_ROOM_KEY);
                param.recycle();
            }
        }
        return viewModel;
    }

    /**
     * observeForever registrations are not tied to any lifecycle owner, so
     * unregisterStateListeners() removes them along with the display listener.
     */
    public final void observeRoomState() {
        if (AndroidInstantRuntime.support($ipChange, "45073")) {
            $ipChange.ipc$dispatch("45073", new Object[]{this});
            return;
        }

        // If no view model is found, no observers are registered, and this controller then reacts
        // only to display-state changes.
        LiveRoomDetailViewModel viewModel = getRoomViewModel();
        if (viewModel != null) {
            roomViewModel = viewModel;
            viewModel.getDefinitionLiveData().observeForever(definitionObserver = new Observer<Integer>() {
                private static transient IpChange $ipChange;

                @Override
                public void onChanged(Integer state) {
                    if (AndroidInstantRuntime.support($ipChange, "45025")) {
                        $ipChange.ipc$dispatch("45025", new Object[]{this, state});
                        return;
                    }

                    updatePageStateTip(state);
                }
            });
            viewModel.getCurrentLineLiveData().observeForever(currentLineObserver = new Observer<ItemInfo4>() {
                private static transient IpChange $ipChange;

                @Override
                public void onChanged(ItemInfo4 lineInfo) {
                    if (AndroidInstantRuntime.support($ipChange, "45030")) {
                        $ipChange.ipc$dispatch("45030", new Object[]{this, lineInfo});
                        return;
                    }

                    // Only forwards the new line with the env and observer; this controller's
                    // views are not touched.
                    LiveVideoSourceHelper
                            .notifyStreamReady(lineInfo, videoEnv, observer);
                }
            });
            viewModel.getVideoLineStateLiveData().observeForever(videoLineStateObserver = new Observer<Integer>() {
                private static transient IpChange $ipChange;

                @Override
                public void onChanged(Integer status) {
                    if (AndroidInstantRuntime.support($ipChange, "45037")) {
                        $ipChange.ipc$dispatch("45037", new Object[]{this, status});
                        return;
                    }

                    // The raw status goes into the media source extras before rendering, so
                    // readers of the source see it even when renderStatusView skips a repeat.
                    if (videoEnv != null && videoEnv.getMediaSource() != null) {
                        videoEnv.getMediaSource().getExtras()
                                .put("EXPAND_PARAM_LIVE_ROOM_STATUS", status);
                    }
                    renderStatusView(status);
                }
            });
        }
    }

    /**
     * Ignores a status equal to the last one, so repeated emissions do not stop the player or
     * reload the cover again. roomStatus is stored before the switch, so an unlisted value such as
     * 6 changes nothing on screen but still resets the repeat check. Example: 3 then 3 shows the
     * definition-over tip once; 3 then 2 hides the overlay.
     */
    public void renderStatusView(int status) {
        if (AndroidInstantRuntime.support($ipChange, "45075")) {
            $ipChange.ipc$dispatch("45075", new Object[]{this, Integer.valueOf(status)});
            return;
        }

        if (roomStatus == status) {
            return;
        }
        LiveFloatingUtils.logDebug(TAG, "renderStatusView:" + status);
        roomStatus = status;
        switch (status) {
            case 0:
            case 1:
                showGuideStatus();
                break;
            case 3:
                showStatusMessage(
                        ResHelper.getString(StringResourceIds8.live_video_definition_over_tips_title));
                break;
            case 5:
                showStatusMessage(
                        ResHelper.getString(StringResourceIds8.live_floating_error_msg));
                break;
            case 2:
            case 4:
                showLiveContent();
                break;
        }
    }

    public void showStatusMessage(String message) {
        if (AndroidInstantRuntime.support($ipChange, "45078")) {
            $ipChange.ipc$dispatch("45078", new Object[]{this, message});
            return;
        }

        // Shows the overlay and tip, marks the player OVER, sets a half-black background and the
        // message, stops playback, and then tries to show the cover beneath the tip.
        getView().setVisibility(View.VISIBLE);
        statusTipView.setVisibility(View.VISIBLE);
        PlayerStateUtil2.setLivePlayerStatus(videoEnv,
                PlayerExtendStateData.LivePlayerStatus.OVER);
        statusTipView.setBackgroundColor(
                ResHelper.getColor(ColorResources6.common_black_50_color));
        statusTipView.setContent(message);
        if (player != null) {
            player.stop();
        }
        loadCover();
    }

    /**
     * Shows the overlay with neither tip nor cover, marks the player GUIDE and stops playback;
     * clearing the background undoes the half-black color that showStatusMessage set.
     */
    public void showGuideStatus() {
        if (AndroidInstantRuntime.support($ipChange, "45081")) {
            $ipChange.ipc$dispatch("45081", new Object[]{this});
            return;
        }

        getView().setVisibility(View.VISIBLE);
        hideCover();
        statusTipView.setBackground(null);
        statusTipView.setVisibility(View.GONE);
        PlayerStateUtil2.setLivePlayerStatus(videoEnv,
                PlayerExtendStateData.LivePlayerStatus.GUIDE);
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Adds no state classes to the collector.
     */
    @Override
    public void collectStateClasses(List collector) {
        if (AndroidInstantRuntime.support($ipChange, "45060")) {
            $ipChange.ipc$dispatch("45060", new Object[]{this, collector});
            return;
        }
    }

    @Override
    public void setupStateData(PlayerStateData playerStateData) {
        if (AndroidInstantRuntime.support($ipChange, "45062")) {
            $ipChange.ipc$dispatch("45062", new Object[]{this, playerStateData});
        }
    }

    /**
     * Returns false for every event unless the call is dispatched to $ipChange.
     */
    @Override
    public boolean handleEvent(int event, RecyclableBundle inState,
            RecyclableBundle outState) {
        if (AndroidInstantRuntime.support($ipChange, "45057")) {
            return ((Boolean) $ipChange.ipc$dispatch("45057",
                    new Object[]{this, Integer.valueOf(event), inState, outState})).booleanValue();
        }
        return false;
    }

    /**
     * Returns false for every command unless the call is dispatched to $ipChange.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle inState,
            RecyclableBundle outState) {
        if (AndroidInstantRuntime.support($ipChange, "45072")) {
            return ((Boolean) $ipChange.ipc$dispatch("45072",
                    new Object[]{this, Integer.valueOf(command), inState,
                            outState})).booleanValue();
        }
        return false;
    }
}
