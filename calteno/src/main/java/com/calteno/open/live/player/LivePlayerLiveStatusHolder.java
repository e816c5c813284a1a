/*
 * Maps a live room status, delivered as Integer values from a LiveViewModel's current line state
 * data, onto a full-size overlay layer of a video player and onto the player itself. The
 * constructor gets the view model from the context and builds the views. refreshStates subscribes
 * liveStatusObserver and unregisterStateListeners removes it, so those two calls bracket the
 * period in which status updates are applied. Each new status goes through setLiveStatus, which
 * picks one of four show methods. These set overlay and cover visibility, publish a
 * LivePlayerStatus through PlayerStateUtil2, and start or stop the IVideoView. Listeners added to
 * the player callback also gate video line switching and re-lay out the over view when the display
 * status changes.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.widget.PlayerLiveStateView;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.ColorResources6;
import unnamed.PlayerStateUtil2;
import unnamed.Definition;
import unnamed.ResHelper;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;

/**
 * 直播状态控制器
 */
public class LivePlayerLiveStatusHolder extends BaseVideoFunction {
    /**
     * When this static hook is set and AndroidInstantRuntime.support accepts a method's key, each
     * method below passes its receiver and arguments to ipc$dispatch and returns that result
     * instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Kept from the constructor and used to build every view; refreshStates also uses it as the
     * LifecycleOwner for observing, but only when the context implements that interface.
     */
    public Context context2;
    /**
     * Null unless the constructor's context is a ViewModelStoreOwner; refreshStates and
     * unregisterStateListeners then skip observing.
     */
    public LiveViewModel liveViewModel;
    /**
     * Last applied status. Because it starts at 0, a first delivered value of 0 is ignored by
     * setLiveStatus and no show method runs for it.
     */
    public int liveStatus = 0;
    public FrameLayout rootLayout;
    public ImageView coverView;
    public PlayerLiveStateView liveStateView;
    /**
     * False until setLiveStatus has handled one change; showLiveState starts playback only when it
     * is true.
     */
    public boolean resumeOnLive;
    public IVideoView videoView;

    @NonNull
    public final Observer<Integer> liveStatusObserver = new Observer<Integer>() {
        private static transient IpChange $ipChange;

        @Override
        public void onChanged(@Nullable Integer t) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "47553")) {
                ipChange.ipc$dispatch("47553", new Object[]{this, t});
            } else if (t != null && videoEnv != null && videoEnv.getMediaSource_2() != null) {
                videoEnv.getMediaSource_2().getExtras().put("EXPAND_PARAM_LIVE_ROOM_STATUS", t);
                LivePlayerLiveStatusHolder.this.setLiveStatus(t.intValue());
            }
        }
    };

    /**
     * Returns the media source identifier, which showCover passes to Glide as the load target. It
     * returns an empty string when the environment, the source or the identifier is missing, and
     * showCover then loads nothing.
     */
    public final String getCoverUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47555")) {
            return (String) ipChange.ipc$dispatch("47555", new Object[]{this});
        } else if (this.videoEnv == null || this.videoEnv.getMediaSource_2() == null) {
            return "";
        } else {
            VideoSource mediaSource_2 = this.videoEnv.getMediaSource_2();
            if (!TextUtils.isEmpty(mediaSource_2.getIdentifier())) {
                return mediaSource_2.getIdentifier();
            }
            return "";
        }
    }

    /**
     * Called from the constructor after context2 is set, since every view is built from it. Line
     * switching requests go through isSwitchAllowed, and display changes go to
     * onDisplayStateChanged.
     */
    public final void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47570")) {
            ipChange.ipc$dispatch("47570", new Object[]{this});
            return;
        }
        this.rootLayout = new FrameLayout(this.context2);
        this.liveStateView = new PlayerLiveStateView(this.context2);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchVideoLineListener.class,
                (PlayerCallBack.SwitchVideoLineListener) LivePlayerLiveStatusHolder::isSwitchAllowed);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class,
                (PlayerCallBack.DisplayStateChangedListener) (displayStatus, displayStatus2) ->
                        onDisplayStateChanged(displayStatus, displayStatus2));
        this.coverView = new ImageView(this.context2);
        this.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.coverView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_COVER);
        this.coverView.setVisibility(View.GONE);
        // The cover is added first and the state view second, so the FrameLayout draws the state
        // view above the cover; -1 for both sides is MATCH_PARENT.
        this.rootLayout.addView(this.coverView, new FrameLayout.LayoutParams(-1, -1));
        this.rootLayout.addView(this.liveStateView, new FrameLayout.LayoutParams(-1, -1));
        // Clicks that reach the root go to onRootClick.
        this.rootLayout.setOnClickListener(view -> onRootClick(view));
    }

    /**
     * Does nothing when the value equals liveStatus. Otherwise 0 and 1 show the guide, 2 and 4 the
     * live state, 3 the dimmed over state and 5 the over state; any other value is stored with no
     * view change. Example: starting from 0, a value of 2 runs showLiveState while resumeOnLive is
     * still false, so playback does not start. resumeOnLive becomes true afterward, so a later
     * change from 3 back to 2 does start it.
     */
    public final void setLiveStatus(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47580")) {
            ipChange.ipc$dispatch("47580", new Object[]{this, Integer.valueOf(i)});
        } else if (this.liveStatus != i) {
            this.liveStatus = i;
            if (i == 0 || i == 1) {
                showGuideState();
            } else if (i == 2) {
                showLiveState();
            } else if (i == 3) {
                showDimmedOverState();
            } else if (i == 4) {
                showLiveState();
            } else if (i == 5) {
                showOverState();
            }
            this.resumeOnLive = true;
        }
    }

    /**
     * Adds nothing to the list outside the dispatch path.
     */
    @Override
    public void collectStateClasses(List list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47566")) {
            ipChange.ipc$dispatch("47566", new Object[]{this, list});
        }
    }

    /**
     * Returns the root built in initViews; the show methods toggle this view to show or hide the
     * whole layer.
     */
    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "47560") ? (View) ipChange.ipc$dispatch("47560", new Object[]{this}) : this.rootLayout;
    }

    /**
     * Ignores playerStateData outside the dispatch path.
     */
    @Override
    public void setupStateData(PlayerStateData playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47568")) {
            ipChange.ipc$dispatch("47568", new Object[]{this, playerStateData});
        }
    }

    /**
     * Only changes visibility; the loaded image stays on the view for a later showCover.
     */
    public final void hideCover() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47562")) {
            ipChange.ipc$dispatch("47562", new Object[]{this});
        } else if (this.coverView != null) {
            this.coverView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the player background color under the cover first. When getCoverUrl is non-empty, Glide
     * then loads it into the view, with the request scoped to the cover view; with an empty
     * identifier only the color shows.
     */
    public final void showCover() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47576")) {
            ipChange.ipc$dispatch("47576", new Object[]{this});
        } else if (this.coverView != null) {
            this.coverView.setVisibility(View.VISIBLE);
            this.coverView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_player_bg_color));
            if (!TextUtils.isEmpty(getCoverUrl())) {
                Glide.with(this.coverView).asDrawable().load(getCoverUrl()).into(this.coverView);
            }
        }
    }

    /**
     * Calls super first, then subscribes with context2 as owner. LiveData delivers its current
     * value to a newly active observer, so a status already held is applied at once. A repeat call
     * with the same owner and observer adds no second subscription.
     */
    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47577")) {
            ipChange.ipc$dispatch("47577", new Object[]{this});
            return;
        }
        super.refreshStates();
        if (this.liveViewModel != null && (this.context2 instanceof LifecycleOwner)) {
            this.liveViewModel.getCurrentVideoLineStateData().observe((LifecycleOwner) this.context2, this.liveStatusObserver);
        }
    }

    /**
     * Returns false for every event outside the dispatch path.
     */
    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "47563") ? ((Boolean) ipChange.ipc$dispatch("47563", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue() : false;
    }

    /**
     * Returns false for every command outside the dispatch path.
     */
    @Override
    public boolean processCommand(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "47579") ? ((Boolean) ipChange.ipc$dispatch("47579", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue() : false;
    }

    /**
     * Wraps a new instance in a PlayerLayerBean whose layout params fill the parent (-1 by -1,
     * MATCH_PARENT).
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47558")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("47558", new Object[]{context, iObserver, iVideoEnv, iVideoView});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LivePlayerLiveStatusHolder(context, iObserver, iVideoEnv, iVideoView);
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return playerLayerBean;
    }

    /**
     * The field assignments must come before initViews, which reads context2. ViewModelProvider
     * returns one instance per store and class, so holders built on the same context share the
     * same status data.
     */
    public LivePlayerLiveStatusHolder(Context context, @Nullable IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv);
        this.context2 = context;
        this.videoView = iVideoView;
        if (context instanceof ViewModelStoreOwner) {
            this.liveViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(LiveViewModel.class);
        }
        initViews();
    }

    /**
     * Removes the observer added in refreshStates; with no view model there is nothing to remove.
     */
    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47578")) {
            ipChange.ipc$dispatch("47578", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        if (this.liveViewModel != null) {
            this.liveViewModel.getCurrentVideoLineStateData().removeObserver(this.liveStatusObserver);
        }
    }

    /**
     * Leaves the root visible with both children hidden and the state view background cleared, so
     * the layer draws nothing yet still catches clicks. Publishes GUIDE and stops playback.
     */
    public void showGuideState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47582")) {
            ipChange.ipc$dispatch("47582", new Object[]{this});
            return;
        }
        getView().setVisibility(View.VISIBLE);
        hideCover();
        this.liveStateView.setBackground(null);
        this.liveStateView.setVisibility(View.GONE);
        PlayerStateUtil2.updateState(this.videoEnv, PlayerExtendStateData.LivePlayerStatus.GUIDE);
        this.videoView.stop();
    }

    /**
     * Hides the whole layer and publishes LIVE. Playback starts only when the environment is not
     * in NetWorkLock and resumeOnLive is true, so a network lock keeps the video stopped even
     * though LIVE is reported.
     */
    public void showLiveState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47583")) {
            ipChange.ipc$dispatch("47583", new Object[]{this});
            return;
        }
        getView().setVisibility(View.GONE);
        hideCover();
        PlayerStateUtil2.updateState(this.videoEnv, PlayerExtendStateData.LivePlayerStatus.LIVE);
        if (!PlayerStateUtil2.isState(this.videoEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock) && this.resumeOnLive) {
            this.videoView.start();
        }
    }

    /**
     * Reached only for status 5. The opaque black background hides the player beneath the state
     * view. The full-screen flag passed here is refreshed later by onDisplayStateChanged when the
     * display status changes.
     */
    public void showOverState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47581")) {
            ipChange.ipc$dispatch("47581", new Object[]{this});
            return;
        }
        getView().setVisibility(View.VISIBLE);
        hideCover();
        this.liveStateView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_black_color));
        this.liveStateView.setLiveState(this.liveStatus, isFullScreen());
        PlayerStateUtil2.updateState(this.videoEnv, PlayerExtendStateData.LivePlayerStatus.OVER);
        this.videoView.stop();
    }

    /**
     * Reached only for status 3. The half-transparent background lets the cover, which is shown
     * here unlike in the other show methods, appear beneath the state view. setLiveState gets no
     * full-screen flag, and the same OVER state as showOverState is published.
     */
    public void showDimmedOverState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47584")) {
            ipChange.ipc$dispatch("47584", new Object[]{this});
            return;
        }
        getView().setVisibility(View.VISIBLE);
        this.liveStateView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_black_50_color));
        this.liveStateView.setLiveState(this.liveStatus);
        showCover();
        PlayerStateUtil2.updateState(this.videoEnv, PlayerExtendStateData.LivePlayerStatus.OVER);
        this.videoView.stop();
    }

    private void onDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldStatus, PlayerExtendStateData.DisplayStatus newStatus) {
        IpChange ipChange = $ipChange;
        // z starts true and is cleared for any new display status other than FullScreen, so
        // leaving full screen passes false to setLiveState.
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "47574")) {
            ipChange.ipc$dispatch("47574", new Object[]{this, oldStatus, newStatus});
            return;
        }
        // Only the over state of status 5 depends on full screen. The new display status decides
        // the layout.
        if (this.liveStateView.getVisibility() == View.VISIBLE && this.liveStatus == 5) {
            PlayerLiveStateView playerLiveStateView = this.liveStateView;
            int i = this.liveStatus;
            if (newStatus != PlayerExtendStateData.DisplayStatus.FullScreen) {
                z = false;
            }
            playerLiveStateView.setLiveState(i, z);
        }
    }

    /**
     * Resets the extended status to None, then hands HoverOn and HoverOff to
     * PlayerStateUtil2.switchState.
     */
    private void onRootClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47575")) {
            ipChange.ipc$dispatch("47575", new Object[]{this, view});
            return;
        }
        PlayerStateUtil2.updateState(this.videoEnv, PlayerExtendStateData.ExtendStatus.None);
        PlayerStateUtil2.switchState(this.videoEnv, PlayerExtendStateData.HoverStatus.HoverOn, PlayerExtendStateData.HoverStatus.HoverOff);
    }

    // Line switching is allowed without info, or when its status is 2 or 4.
    static boolean isSwitchAllowed(ItemInfo4 itemInfo, Definition mediaItem) {
        IpChange ipChange = $ipChange;
        boolean z = false;
        if (AndroidInstantRuntime.support(ipChange, "47572")) {
            return ((Boolean) ipChange.ipc$dispatch("47572", new Object[]{itemInfo, mediaItem})).booleanValue();
        } else if (itemInfo == null) {
            return true;
        } else {
            // Only the level of itemInfo is read; for example, level 3 returns false and level 4
            // returns true.
            int f = itemInfo.getLevel();
            if (f == 2 || f == 4) {
                z = true;
            }
            return z;
        }
    }
}
