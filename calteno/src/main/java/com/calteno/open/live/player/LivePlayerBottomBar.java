/*
 * Builds and drives the bottom control bar of the live-room player: the play button plus buttons
 * for program list, video line, definition, effects, comment toggle, comment entry and a like
 * view. inflateBottomBarView inflates the layout and replaces each child's id with a fixed player
 * view id. setupStateData and onStateApplied then switch on those same ids. setupStateData
 * declares which ids the player-state table shows for each screen mode. onStateApplied combines
 * that answer with live-room rules taken from a LiveViewModel that is shared through the
 * activity's ViewModelStore. Four LiveData observers, registered in refreshStates and removed in
 * unregisterStateListeners, re-evaluate the comment, like, effects and program-list views as room
 * data changes. Clicks become status changes or integer events sent to the parent observer, and
 * each handled click ends with notifyUpdate.
 */
package com.calteno.open.live.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.NameValue;
import unnamed.CollectionUtils3;
import unnamed.ViewConfig;
import unnamed.AppointStateUtil;
import unnamed.PlayerStateUtil2;
import unnamed.DrawableResources4;
import unnamed.LikeResourceInfo;
import unnamed.ViewIds10;
import unnamed.DoLikeResourceController;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes9;
import unnamed.StringResources9;
import unnamed.StringResourceIds8;
import unnamed.LikeViewFactory;
import unnamed.EffectListLoader;
import unnamed.LiveRoomHelper;
import unnamed.Definition;
import unnamed.ResHelper;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.ViewUtils3;
import unnamed.EventKeys2;

/**
 * The view fields below are null until inflateBottomBarView runs, so the observers and state
 * callbacks that touch them rely on that call coming first; addExtraControls makes it.
 */
public class LivePlayerBottomBar extends AbstractBottomBar {
    /**
     * Patch hook shared by every method of this class: when AndroidInstantRuntime.support reports
     * the method's key, the arguments are forwarded to this object, its result is returned, and
     * the local body is skipped. Each anonymous observer has its own hook.
     */
    private static transient IpChange $ipChange;
    /**
     * Generated once in the static block. It serves as the program list button's view id, as its
     * primary key in setupStateData and as the value compared in onStateApplied and onViewClicked.
     * All three must stay the same value.
     */
    public static final int programListBtnId;
    /**
     * Parent of doLikeView. It takes the player id for the like slot and becomes GONE in mini
     * screen, whatever the like view itself shows.
     */
    public LinearLayout likeContainer;
    /**
     * Obtained from a ViewModelStoreOwner context, so it is the instance shared by everything in
     * that owner. It stays null when neither context is an owner, and most readers below check for
     * that.
     */
    public LiveViewModel liveViewModel;

    @Nullable
    public EffectListLoader menuDialog;
    /**
     * Root of the inflated layout. Its context is tried first when looking for a
     * ViewModelStoreOwner or LifecycleOwner.
     */
    public View rootLayout;
    public TextView programListBtn;
    public TextView videoLineBtn;
    public TextView definitionBtn;
    public View effectsBtn;
    /**
     * Toggles commentShow. Its image is set by updateCommentIcon to the open or closed drawable.
     */
    public ImageView commentSwitchBtn;
    public TextView commentEditView;
    public View commentContainer;

    @Nullable
    public BottomDoLikeView doLikeView;
    /**
     * The viewer's chosen comment visibility, kept apart from whether the room allows comments. It
     * starts true, is seeded from the view model's comment-show LiveData, and is written back
     * there on each toggle.
     */
    public boolean commentShow;
    /**
     * Last visibility the state table gave for the like slot. updateDoLikeView reuses it when room
     * config changes between state passes.
     */
    public boolean doLikeVisible;
    /**
     * Last table visibility for the effects button. updateEffectsButton ANDs it with
     * canShowEffects.
     */
    public boolean effectsVisible;
    /**
     * Last table visibility for the program list button. updateProgramListButton ANDs it with the
     * room's menu list.
     */
    public boolean programListVisible;
    /**
     * elapsedRealtime of the latest comment tap, whether or not that tap was sent. Starting at 0
     * lets the first tap through once the clock is past 500 ms.
     */
    public long lastCommentTime = 0L;

    @Nullable
    public LiveStatusInfo roomConfig;

    @Nullable
    public DoLikeAnimationView doLikeAnimationView;

    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        private static transient IpChange $ipChange;

        @Override
        public void onChanged(LiveStatusInfo liveStatusInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "47463")) {
                ipChange.ipc$dispatch("47463", new Object[]{this, liveStatusInfo});
            } else if (liveStatusInfo != null) {
                if (LivePlayerBottomBar.this.roomConfig == null) {
                    LivePlayerBottomBar.this.roomConfig = new LiveStatusInfo();
                }
                LivePlayerBottomBar.this.roomConfig.copyFrom(liveStatusInfo);
                // Needs commentEditView to be inflated. The hint text is restored on every config
                // change.
                LivePlayerBottomBar.this.commentEditView.setText(StringResourceIds8.live_video_detail_post_comment_tips);
                LivePlayerBottomBar.this.updateDoLikeView(liveStatusInfo);
                LivePlayerBottomBar.this.updateEffectsButton();
            }
        }
    };

    @NonNull
    public final Observer<LikeResourceInfo> doLikeResourceObserver = new Observer<LikeResourceInfo>() {
        private static transient IpChange $ipChange;

        @Override
        public void onChanged(LikeResourceInfo likeResourceInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "47467")) {
                ipChange.ipc$dispatch("47467", new Object[]{this, likeResourceInfo});
            } else if (LivePlayerBottomBar.this.liveViewModel != null) {
                DoLikeResourceController likeResourceHandler = LivePlayerBottomBar.this.liveViewModel.getLikeResourceHandler();
                // The handler is enabled only while no bottom like view exists and no resource has
                // been applied. For example, doLikeView null with hasAppliedResource false gives
                // true; either one being present gives false.
                LivePlayerBottomBar.this.liveViewModel.getLikeResourceHandler().setEnabled(!(LivePlayerBottomBar.this.doLikeView != null || likeResourceHandler.hasAppliedResource()));
                // A true result from refreshLikeViews is the only path here that builds the bottom
                // like view, through showDoLikeView.
                if (likeResourceHandler.refreshLikeViews(LivePlayerBottomBar.this.canDoLike(), LivePlayerBottomBar.this.doLikeView, LivePlayerBottomBar.this.doLikeAnimationView, likeResourceInfo)) {
                    LivePlayerBottomBar.this.showDoLikeView(likeResourceHandler, likeResourceInfo);
                }
            }
        }
    };

    @NonNull
    public final Observer<Integer> lineStateObserver = new Observer<Integer>() {
        private static transient IpChange $ipChange;

        @Override
        public void onChanged(Integer num) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "47471")) {
                ipChange.ipc$dispatch("47471", new Object[]{this, num});
            } else if (num != null) {
                LivePlayerBottomBar.this.setChildrenVisibleByState(num.intValue());
            }
        }
    };

    @NonNull
    public final Observer<List<LiveRoom.MenuItem>> menuListObserver = new Observer<List<LiveRoom.MenuItem>>() {
        private static transient IpChange $ipChange;

        @Override
        public void onChanged(List<LiveRoom.MenuItem> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "47473")) {
                ipChange.ipc$dispatch("47473", new Object[]{this, list});
                return;
            }
            // menu type 9 is the program list
            if (!LiveRoomHelper.hasMenuType(list, 9)) {
                // When the program list type is missing, event 10122 goes to the parent observer
                // before the button is hidden.
                if (LivePlayerBottomBar.this.observer != null) {
                    LivePlayerBottomBar.this.observer.handleEvent(10122, null, null);
                }
            }
            // Reads the menu list from the view model rather than the list passed to this
            // observer, and ANDs it with programListVisible.
            LivePlayerBottomBar.this.updateProgramListButton();
        }
    };

    /**
     * Does not inflate views. The iVideoView argument is not stored. initCommentState runs before
     * any view exists, so at this point it only sets commentShow.
     */
    public LivePlayerBottomBar(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv);
        if (context instanceof ViewModelStoreOwner) {
            // First attempt to get the view model. initViewModel retries after inflation using the
            // root view's context.
            this.liveViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(LiveViewModel.class);
        }
        initCommentState();
    }

    static {
        // Runs once per class load, so every bar instance shares this id.
        programListBtnId = ViewUtils3.generateViewId();
    }

    @Override
    public boolean isBarVisibleAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47491")) {
            return ((Boolean) ipChange.ipc$dispatch("47491", new Object[]{this})).booleanValue();
        }
        return isLiveStream() || PlayerStateUtil2.hasStatus(this.videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    public View inflateBottomBarView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47490")) {
            return (View) ipChange.ipc$dispatch("47490", new Object[]{this});
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this.context).inflate(LayoutRes9.live_player_bottom_bar, null);
        // A freshly generated id, so the root does not collide with ids in the host layout.
        constraintLayout.setId(ViewUtils3.generateViewId());
        this.rootLayout = constraintLayout;
        this.programListBtn = (TextView) constraintLayout.findViewById(ViewIds10.program_list_btn);
        // The layout id is dropped in favour of the generated id. Any lookup by the layout id
        // fails after this line.
        this.programListBtn.setId(programListBtnId);
        this.programListBtn.setOnClickListener(this);
        this.videoLineBtn = (TextView) constraintLayout.findViewById(ViewIds10.video_line_btn);
        this.videoLineBtn.setId(PlayerViewId.LIVE_LINE_VIEW);
        this.videoLineBtn.setOnClickListener(this);
        this.definitionBtn = (TextView) constraintLayout.findViewById(ViewIds10.video_definition_btn);
        this.definitionBtn.setId(PlayerViewId.LIVE_DEFINITION);
        this.definitionBtn.setOnClickListener(this);
        this.effectsBtn = constraintLayout.findViewById(ViewIds10.iv_live_effects);
        this.effectsBtn.setId(PlayerViewId.LIVE_EFFECTS);
        this.effectsBtn.setOnClickListener(this);
        this.commentSwitchBtn = (ImageView) constraintLayout.findViewById(ViewIds10.video_bottom_bar_comment_switch_btn);
        this.commentSwitchBtn.setId(PlayerViewId.LIVE_COMMENT_SWITCH);
        this.commentSwitchBtn.setOnClickListener(this);
        this.commentEditView = (TextView) constraintLayout.findViewById(ViewIds10.tv_comment_edit);
        this.commentEditView.setId(PlayerViewId.LIVE_COMMENT_EDIT);
        this.commentEditView.setOnClickListener(this);
        this.commentContainer = constraintLayout.findViewById(ViewIds10.comment_views_container);
        this.commentContainer.setId(PlayerViewId.LIVE_COMMENT_CONTAINER);
        this.likeContainer = (LinearLayout) constraintLayout.findViewById(ViewIds10.do_like_view_space);
        this.likeContainer.setId(PlayerViewId.LIVE_SP_DO_LIKE);
        // No-op when the constructor already found a view model.
        initViewModel();
        return constraintLayout;
    }

    /**
     * Creates the bar without inflating it. The layout params pin the layer to the bottom of a
     * FrameLayout host.
     */
    public static PlayerLayerBean createBottomBarBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47497")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("47497", new Object[]{context, iObserver, iVideoEnv, iVideoView});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LivePlayerBottomBar(context, iObserver, iVideoEnv, iVideoView);
        // MATCH_PARENT width, WRAP_CONTENT height, and gravity BOTTOM pin the bar to the bottom
        // of the player.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    /**
     * All three must hold: a view model exists, it allows effects, and the content is a live
     * stream. A missing view model gives false.
     */
    public final boolean canShowEffects() {
        LiveViewModel liveViewModel;
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "47481") ? ((Boolean) ipChange.ipc$dispatch("47481", new Object[]{this})).booleanValue() : ((liveViewModel = this.liveViewModel) == null || !liveViewModel.allowEffects() || !isLiveStream()) ? false : true;
    }

    /**
     * A null roomConfig counts as enabled. For example, a live stream with
     * roomConfig.commentEnabled false gives false, and the same stream before any config arrives
     * gives true.
     */
    public final boolean canShowComment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47484")) {
            return ((Boolean) ipChange.ipc$dispatch("47484", new Object[]{this})).booleanValue();
        }
        LiveStatusInfo liveStatusInfo = this.roomConfig;
        return (liveStatusInfo == null || liveStatusInfo.commentEnabled) && isLiveStream();
    }

    /**
     * Same rule as canShowComment but reads commentSwitchEnabled. onStateApplied shows the switch
     * when either one is true.
     */
    public final boolean canShowCommentSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47486")) {
            return ((Boolean) ipChange.ipc$dispatch("47486", new Object[]{this})).booleanValue();
        }
        LiveStatusInfo liveStatusInfo = this.roomConfig;
        return (liveStatusInfo == null || liveStatusInfo.commentSwitchEnabled) && isLiveStream();
    }

    /**
     * Same null-as-allowed rule with doLikeEnabled. It gates building the like view and the like
     * slot's visibility.
     */
    public final boolean canDoLike() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47485")) {
            return ((Boolean) ipChange.ipc$dispatch("47485", new Object[]{this})).booleanValue();
        }
        LiveStatusInfo liveStatusInfo = this.roomConfig;
        return (liveStatusInfo == null || liveStatusInfo.doLikeEnabled) && isLiveStream();
    }

    /**
     * Reads the MiniScreen bit from the player's extend status through the video environment.
     */
    public final boolean isMiniScreen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47487")) {
            return ((Boolean) ipChange.ipc$dispatch("47487", new Object[]{this})).booleanValue();
        }
        return PlayerStateUtil2.hasStatus(this.videoEnv, PlayerExtendStateData.DisplayStatus.MiniScreen);
    }

    public final boolean isLiveStream() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47513")) {
            return ((Boolean) ipChange.ipc$dispatch("47513", new Object[]{this})).booleanValue();
        }
        // Live type 1 counts as a live stream. A missing view model means false.
        return this.liveViewModel != null && this.liveViewModel.getLiveType() == 1;
    }

    /**
     * True only with an animation view present, likeEnabled set and a non-empty params map. Only
     * then does showDoLikeView push the params to the animation view.
     */
    public final boolean hasDoLikeResource(LikeResourceInfo likeResourceInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47488")) {
            return ((Boolean) ipChange.ipc$dispatch("47488", new Object[]{this, likeResourceInfo})).booleanValue();
        }
        if (this.doLikeAnimationView == null || likeResourceInfo == null) {
            return false;
        }
        return likeResourceInfo.likeEnabled && !CollectionUtils3.isMapEmpty(likeResourceInfo.params);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void addExtraControls(LinearLayout linearLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47479")) {
            ipChange.ipc$dispatch("47479", new Object[]{this, linearLayout});
            return;
        }
        inflateBottomBarView();
        // The weight lets the root fill the row's free width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Weight 1 lets the bar take the remaining width of the row.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 1.0f;
        linearLayout.addView(this.rootLayout, layoutParams);
        // The row itself stops taking clicks, so taps reach the buttons inside the root.
        linearLayout.setClickable(false);
    }

    /**
     * Does nothing once a view model is set. Otherwise it tries the inflated root's context before
     * the constructor's context, since the two can differ.
     */
    public final void initViewModel() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "47520")) {
            if (this.liveViewModel != null) {
                return;
            }
            View view = this.rootLayout;
            if (view != null && (view.getContext() instanceof ViewModelStoreOwner)) {
                this.liveViewModel = new ViewModelProvider((ViewModelStoreOwner) this.rootLayout.getContext()).get(LiveViewModel.class);
            } else if (this.context instanceof ViewModelStoreOwner) {
                this.liveViewModel = new ViewModelProvider((ViewModelStoreOwner) this.context).get(LiveViewModel.class);
            }
        } else {
            ipChange.ipc$dispatch("47520", new Object[]{this});
        }
    }

    /**
     * Declares the player-state table. setPrimaryKeys starts a view id, and every following
     * setDimensionConditions/fillValues pair adds a row of display, hover, extend, player-model
     * and floating-model masks with the VisibilityState to apply. The base entries are filled
     * first. A ~ mask stands for every bit except that model.
     */
    @Override
    public void setupStateData(PlayerStateData<AbstractBottomBar.VisibilityState> playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47511")) {
            ipChange.ipc$dispatch("47511", new Object[]{this, playerStateData});
            return;
        }
        super.setupStateData(playerStateData);
        // Resulting rules. Line, definition, comment switch and comment container are hidden in
        // mini screen and in any full-screen model other than CommonModel, and visible in
        // full-screen CommonModel. The like slot is hidden in mini screen and MultiScreenModel,
        // and visible in CommonModel or TVAudioModel. The program list and effects are hidden in
        // mini screen and MultiScreenModel, and visible in any other full-screen model. The play
        // button is visible in both display modes.
        playerStateData.setPrimaryKeys(PlayerViewId.LIVE_LINE_VIEW).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(PlayerViewId.LIVE_DEFINITION).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(PlayerViewId.LIVE_COMMENT_SWITCH).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(PlayerViewId.LIVE_COMMENT_CONTAINER).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(PlayerViewId.LIVE_SP_DO_LIKE).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.CommonModel.value() | PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(programListBtnId).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null)).setPrimaryKeys(PlayerViewId.LIVE_EFFECTS).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(false, null)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(), PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new AbstractBottomBar.VisibilityState(true, null));
    }

    /**
     * Returns the resource's params map without copying. Null input gives null.
     */
    public final Map<String, Object> getDoLikeParams(@Nullable LikeResourceInfo likeResourceInfo) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "47500") ? (Map) ipChange.ipc$dispatch("47500", new Object[]{this, likeResourceInfo}) : likeResourceInfo == null ? null : likeResourceInfo.params;
    }

    /**
     * Stores the choice, shows the container only when comments are also allowed, updates the
     * icon, and publishes the choice to the shared LiveData.
     */
    public final void setCommentVisible(boolean z) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "47493")) {
            this.commentShow = z;
            View view = this.commentContainer;
            int i = View.VISIBLE;
            // The container uses INVISIBLE, not GONE, so it keeps its space in the layout.
            // commentShow records the user's choice even when comments are disabled; the container
            // shows only when both allow it.
            if (!z || !canShowComment()) {
                i = View.INVISIBLE;
            }
            view.setVisibility(i);
            updateCommentIcon(this.commentShow);
            LiveViewModel liveViewModel = this.liveViewModel;
            if (liveViewModel != null) {
                // Publishing the choice lets initCommentState in a later bar on the same view
                // model start from it.
                liveViewModel.getLiveCommentShowLiveData().setValue(Boolean.valueOf(this.commentShow));
            }
        } else {
            ipChange.ipc$dispatch("47493", new Object[]{this, Boolean.valueOf(z)});
        }
    }

    @Nullable
    public final Context getLifecycleContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47495")) {
            return (Context) ipChange.ipc$dispatch("47495", new Object[]{this});
        }
        View view = this.rootLayout;
        if (view != null && (view.getContext() instanceof LifecycleOwner)) {
            return this.rootLayout.getContext();
        }
        Context context = this.context;
        if (context instanceof LifecycleOwner) {
            return context;
        }
        return null;
    }

    /**
     * When comments are disallowed, a toast is shown and the timestamp is left unchanged. The edit
     * view's tap passes null as the text.
     */
    public void sendComment(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47501")) {
            ipChange.ipc$dispatch("47501", new Object[]{this, str});
        } else if (canShowComment()) {
            // ignore taps that follow each other within 500 ms
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The timestamp moves even for dropped taps, so a run of quick taps sends only the
            // first one. For example, taps at 1000, 1300 and 1700 ms send only the one at 1000,
            // because the gaps are 300 and 400 ms.
            if (elapsedRealtime - this.lastCommentTime > 500) {
                sendCommentEvent(str);
            }
            this.lastCommentTime = elapsedRealtime;
        } else {
            // Fixed message string, shown with duration argument 0.
            ToastManager.getInstance().showText("禁止评论", 0);
        }
    }

    public final void showEffectsDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47503")) {
            ipChange.ipc$dispatch("47503", new Object[]{this});
            return;
        }
        // Effects need a FragmentActivity lifecycle context and a view model; if either is
        // missing, the click does nothing.
        final FragmentActivity fragmentActivity = getLifecycleContext() instanceof FragmentActivity ? (FragmentActivity) getLifecycleContext() : null;
        if (fragmentActivity != null && this.liveViewModel != null) {
            if (this.menuDialog == null) {
                this.menuDialog = new EffectListLoader(this.liveViewModel, fragmentActivity);
            }
            // The loader delivers a list to this callback, which opens the effects panel dialog on
            // the same activity with that list.
            this.menuDialog.requestEffects(list -> {
                IpChange lambdaChange = $ipChange;
                if (AndroidInstantRuntime.support(lambdaChange, "47514")) {
                    lambdaChange.ipc$dispatch("47514", new Object[]{fragmentActivity, list});
                    return;
                }
                LiveRoomHelper.openEffectsPanelDialog(fragmentActivity, true, true, list);
            });
        }
    }

    /**
     * Runs only when likeOperation on the view model returns true. The report, the bottom-view
     * animation, the hover status and the parent notification all follow only in that case.
     */
    public final void onDoLikeClicked() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47508")) {
            ipChange.ipc$dispatch("47508", new Object[]{this});
        } else if (this.liveViewModel.likeOperation()) {
            Map<String, String> statInfo = this.liveViewModel.getStatInfo();
            // A new map is built from the view model's stat info so that like_num is added to the
            // copy rather than to the view model's map.
            HashMap hashMap = new HashMap(statInfo);
            LiveStatusInfo liveStatusInfo = this.roomConfig;
            if (liveStatusInfo != null) {
                // The count comes from the local roomConfig as last copied. When no config has
                // arrived, the key is left out.
                hashMap.put("like_num", String.valueOf(liveStatusInfo.likeCount));
            }
            AppointStateUtil.reportLike(hashMap);
            BottomDoLikeView bottomDoLikeView = this.doLikeView;
            if (bottomDoLikeView != null) {
                bottomDoLikeView.doAddFavorAction();
            }
            // Setting HoverOn and then notifying the parent lets the state table re-run with the
            // hover bit set.
            PlayerStateUtil2.setStatus(this.videoEnv, PlayerExtendStateData.HoverStatus.HoverOn);
            notifyUpdate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showDoLikeView(@NonNull DoLikeResourceController doLikeResourceController, @Nullable LikeResourceInfo likeResourceInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47516")) {
            ipChange.ipc$dispatch("47516", new Object[]{this, doLikeResourceController, likeResourceInfo});
        } else if (canDoLike() && this.context != null && this.rootLayout != null && likeResourceInfo != null) {
            if (!doLikeResourceController.hasAppliedResource()) {
                updateDoLikeVisibility(false);
                return;
            }
            // Pushes the resource params to the animation view only when hasDoLikeResource
            // confirms the view and params exist.
            if (hasDoLikeResource(likeResourceInfo)) {
                this.doLikeAnimationView.refreshResourceServer(likeResourceInfo.params);
            }
            // The view is built with the current like count from room config (0 when unknown) and
            // the resource params, bound to the animation view.
            this.doLikeView = LikeViewFactory.buildBottomLikeView(ViewConfig.createTyped(getDoLikeCount(), getDoLikeParams(likeResourceInfo)), this.doLikeAnimationView, 9, 0, 0);
            // Touches go to onDoLikeTouch, which counts a like on finger down.
            this.doLikeView.setOnTouchListener((view, motionEvent) -> onDoLikeTouch(view, motionEvent));
            // Width wraps content and height is a fixed 60 dp converted to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, ResHelper.dpToPxInt(60.0f));
            this.doLikeView.setLayoutParams(layoutParams);
            ViewUtils3.addViewSafely(this.likeContainer, this.doLikeView);
            // With a bottom view in place, the handler is switched off, matching the rule used in
            // doLikeResourceObserver.
            this.liveViewModel.getLikeResourceHandler().setEnabled(false);
        }
    }

    /**
     * Only state 2 shows the children; any other value hides them with GONE. For example, 2 gives
     * VISIBLE, while 0 or 3 gives GONE. Only direct children of getView() are changed, not deeper
     * descendants.
     */
    public void setChildrenVisibleByState(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47509")) {
            ipChange.ipc$dispatch("47509", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getView();
        int i2 = 0;
        if (i != 2) {
            while (i2 < viewGroup.getChildCount()) {
                viewGroup.getChildAt(i2).setVisibility(View.GONE);
                i2++;
            }
            return;
        }
        while (i2 < viewGroup.getChildCount()) {
            viewGroup.getChildAt(i2).setVisibility(View.VISIBLE);
            i2++;
        }
    }

    /**
     * Attaches all four observers to the lifecycle context. Observing again with the same owner is
     * accepted by LiveData, so repeated refreshStates calls do not stack observers. Nothing is
     * attached without a view model or a LifecycleOwner.
     */
    public final void registerObservers() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "47528")) {
            LiveViewModel liveViewModel = this.liveViewModel;
            if (liveViewModel == null) {
                return;
            }
            Context lifecycleContext = getLifecycleContext();
            if (lifecycleContext instanceof LifecycleOwner) {
                // LiveData replays its current value once the owner is active, so the views pick
                // up existing room state without waiting for a change.
                this.liveViewModel.getRoomDynamicConfigData().observe((LifecycleOwner) lifecycleContext, this.roomConfigObserver);
                this.liveViewModel.getRoomDoLikeResourceData().observe((LifecycleOwner) lifecycleContext, this.doLikeResourceObserver);
                this.liveViewModel.getCurrentVideoLineStateData().observe((LifecycleOwner) lifecycleContext, this.lineStateObserver);
                this.liveViewModel.getRoomMenusPackageData().observe((LifecycleOwner) lifecycleContext, this.menuListObserver);
            }
        } else {
            ipChange.ipc$dispatch("47528", new Object[]{this});
        }
    }

    /**
     * Removes the same four observer instances added in registerObservers. Removal works because
     * the fields are final and keep their identity.
     */
    public final void unregisterObservers() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "47529")) {
            LiveViewModel liveViewModel = this.liveViewModel;
            if (liveViewModel != null) {
                liveViewModel.getRoomDynamicConfigData().removeObserver(this.roomConfigObserver);
                this.liveViewModel.getRoomDoLikeResourceData().removeObserver(this.doLikeResourceObserver);
                this.liveViewModel.getCurrentVideoLineStateData().removeObserver(this.lineStateObserver);
                this.liveViewModel.getRoomMenusPackageData().removeObserver(this.menuListObserver);
            }
        } else {
            ipChange.ipc$dispatch("47529", new Object[]{this});
        }
    }

    /**
     * Defaults to showing comments unless the shared LiveData already holds a choice. The icon is
     * only updated once the switch button exists.
     */
    public final void initCommentState() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "47510")) {
            this.commentShow = true;
            LiveViewModel liveViewModel = this.liveViewModel;
            if (liveViewModel != null && liveViewModel.getLiveCommentShowLiveData().getValue() != null) {
                this.commentShow = this.liveViewModel.getLiveCommentShowLiveData().getValue().booleanValue();
            }
            if (this.commentSwitchBtn != null) {
                updateCommentIcon(this.commentShow);
            }
        } else {
            ipChange.ipc$dispatch("47510", new Object[]{this});
        }
    }

    @Override
    public void setDefinitionText(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47531")) {
            ipChange.ipc$dispatch("47531", new Object[]{this, str});
            return;
        }
        super.setDefinitionText(str);
        if (TextUtils.isEmpty(str)) {
            str = ResHelper.getString3(StringResources9.st_player_quality_medium);
        }
        TextView textView = this.definitionBtn;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * The value is in dp and is converted to pixels. The play button's params are cast to
     * LinearLayout params.
     */
    public final void setPlayButtonTopMargin(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47533")) {
            ipChange.ipc$dispatch("47533", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        ImageView imageView = this.playButton;
        if (imageView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = ResHelper.dpToPxInt(i);
            this.playButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Posts the room id and comment text, which may be null, to the default EventBus for its
     * subscribers. It reads the room id from the view model.
     */
    public void sendCommentEvent(@Nullable String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47536")) {
            ipChange.ipc$dispatch("47536", new Object[]{this, str});
        } else {
            EventBus.getDefault().post(new NameValue(this.liveViewModel.getRoomId(), str));
        }
    }

    /**
     * Refreshes the like state first, since that may create the like view. The container then
     * follows the display mode and the like view follows the argument. The handler is enabled when
     * there is no bottom view or it is hidden: a view present with true gives disabled, and false
     * gives enabled.
     */
    public final void updateDoLikeVisibility(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47538")) {
            ipChange.ipc$dispatch("47538", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        refreshDoLikeState();
        LinearLayout linearLayout = this.likeContainer;
        if (linearLayout != null) {
            linearLayout.setVisibility(isMiniScreen() ? View.GONE : View.VISIBLE);
        }
        BottomDoLikeView bottomDoLikeView = this.doLikeView;
        if (bottomDoLikeView != null) {
            bottomDoLikeView.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        if (this.doLikeAnimationView != null) {
            LiveViewModel liveViewModel = this.liveViewModel;
            boolean enabled = false;
            if (this.doLikeView == null || !z) {
                enabled = true;
            }
            liveViewModel.getLikeResourceHandler().setEnabled(enabled);
        }
    }

    /**
     * If the handler reports a missing view, it retries building the bottom view from the current
     * resource value. It then refreshes the shown count from the room config LiveData when both
     * the view and a value exist.
     */
    public final void refreshDoLikeState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47517")) {
            ipChange.ipc$dispatch("47517", new Object[]{this});
            return;
        }
        LiveViewModel liveViewModel = this.liveViewModel;
        if (liveViewModel != null) {
            DoLikeResourceController likeResourceHandler = liveViewModel.getLikeResourceHandler();
            if (likeResourceHandler.hasNullView(this.doLikeView, this.doLikeAnimationView) && this.liveViewModel.getRoomDoLikeResourceData() != null && likeResourceHandler.refreshLikeViews(canDoLike(), this.doLikeView, this.doLikeAnimationView, this.liveViewModel.getRoomDoLikeResourceData().getValue())) {
                showDoLikeView(likeResourceHandler, this.liveViewModel.getRoomDoLikeResourceData().getValue());
            }
            BottomDoLikeView bottomDoLikeView = this.doLikeView;
            if (bottomDoLikeView != null && this.liveViewModel.getRoomDynamicConfigData() != null && this.liveViewModel.getRoomDynamicConfigData().getValue() != null) {
                this.doLikeView.refreshNumText(this.liveViewModel.getRoomDynamicConfigData().getValue().likeCount);
            }
        }
    }

    /**
     * Shows the open drawable for true and the closed one for false. It is skipped before
     * inflation.
     */
    public final void updateCommentIcon(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47542")) {
            ipChange.ipc$dispatch("47542", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        ImageView imageView = this.commentSwitchBtn;
        if (imageView != null) {
            imageView.setImageDrawable(ResHelper.getDrawable(z ? DrawableResources4.icon_c_comment_open : DrawableResources4.icon_c_comment_close));
        }
    }

    /**
     * Returns 0 when there is no view model or no config value yet. Otherwise it returns likeCount
     * from the LiveData, not from the local roomConfig copy.
     */
    public final int getDoLikeCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47519")) {
            return ((Integer) ipChange.ipc$dispatch("47519", new Object[]{this})).intValue();
        }
        LiveViewModel liveViewModel = this.liveViewModel;
        if (liveViewModel == null || liveViewModel.getRoomDynamicConfigData().getValue() == null) {
            return 0;
        }
        return this.liveViewModel.getRoomDynamicConfigData().getValue().likeCount;
    }

    /**
     * Only stores the reference. Binding to the bottom view happens in refreshStates and
     * updateDoLikeView.
     */
    public void setDoLikeAnimationView(@Nullable DoLikeAnimationView doLikeAnimationView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47532")) {
            ipChange.ipc$dispatch("47532", new Object[]{this, doLikeAnimationView});
        } else {
            this.doLikeAnimationView = doLikeAnimationView;
        }
    }

    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47522")) {
            ipChange.ipc$dispatch("47522", new Object[]{this});
            return;
        }
        super.refreshStates();
        if (this.doLikeView != null && this.doLikeAnimationView != null) {
            this.doLikeView.bindDoLikeAnimationView(this.doLikeAnimationView);
        }
        registerObservers();
    }

    @Override
    public void onStateApplied(int i, AbstractBottomBar.VisibilityState visibilityState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47527")) {
            ipChange.ipc$dispatch("47527", new Object[]{this, Integer.valueOf(i), visibilityState});
            return;
        }
        super.onStateApplied(i, visibilityState);
        boolean z = false;
        if (i == PlayerViewId.LIVE_LINE_VIEW) {
            TextView textView = this.videoLineBtn;
            // The line button also needs the line option enabled and a non-empty line list from
            // the media source.
            if (this.videoEnv.getMediaSource_2().getOptions().isVideoLineEnabled() && !CollectionUtils3.isCollectionEmpty(this.videoEnv.getMediaSource_2().getLines())) {
                z = true;
            }
            textView.setVisibility((!z || !visibilityState.visible || !isLiveStream()) ? View.GONE : View.VISIBLE);
        } else if (i == PlayerViewId.LIVE_COMMENT_SWITCH) {
            // Visible when the table allows it and either comments or the comment switch are
            // allowed.
            this.commentSwitchBtn.setVisibility((!visibilityState.visible || (!canShowComment() && !canShowCommentSwitch())) ? View.GONE : View.VISIBLE);
        } else if (i == PlayerViewId.LIVE_COMMENT_CONTAINER) {
            View view = this.commentContainer;
            // 4 and 0 are View.INVISIBLE and View.VISIBLE. The container becomes visible only when
            // the table, the room and the viewer's choice all allow it.
            int i2 = 4;
            if (visibilityState.visible && canShowComment() && this.commentShow) {
                i2 = 0;
            }
            view.setVisibility(i2);
        } else if (i == PlayerViewId.LIVE_SP_DO_LIKE) {
            this.doLikeVisible = visibilityState.visible;
            // The stored table result is reused by updateDoLikeView when room config changes
            // later.
            updateDoLikeVisibility(this.doLikeVisible && canDoLike());
        } else if (i == PlayerViewId.LIVE_DEFINITION) {
            TextView textView2 = this.definitionBtn;
            // The definition button needs the multi-definition option and a non-empty definition
            // list.
            if (this.videoEnv.getMediaSource_2().getOptions().multiDefinition && !CollectionUtils3.isCollectionEmpty(this.videoEnv.getMediaSource_2().getDefinitions())) {
                z = true;
            }
            textView2.setVisibility((!z || !visibilityState.visible) ? View.GONE : View.VISIBLE);
        } else if (i == programListBtnId) {
            this.programListVisible = visibilityState.visible;
            updateProgramListButton();
        } else if (i == PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN) {
            if (isFullScreen()) {
                // The play button gets a 12 dp top margin in full screen outside multi-screen
                // model, and 0 dp in every other case.
                setPlayButtonTopMargin(MultiScreenUtil.isMultiScreenModel(this.videoEnv) ? 0 : 12);
            } else {
                setPlayButtonTopMargin(0);
            }
        } else if (i == PlayerViewId.LIVE_EFFECTS) {
            this.effectsVisible = visibilityState.visible;
            updateEffectsButton();
        }
    }

    /**
     * The effects button becomes GONE unless the room allows effects and the table's last result
     * was visible.
     */
    public final void updateEffectsButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47544")) {
            ipChange.ipc$dispatch("47544", new Object[]{this});
        } else {
            this.effectsBtn.setVisibility((!canShowEffects() || !this.effectsVisible) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called from roomConfigObserver with the new non-null config. It binds the animation view if
     * the bottom view has none, then shows the new like count.
     */
    public final void updateDoLikeView(LiveStatusInfo liveStatusInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47546")) {
            ipChange.ipc$dispatch("47546", new Object[]{this, liveStatusInfo});
            return;
        }
        updateDoLikeVisibility(this.doLikeVisible && canDoLike());
        BottomDoLikeView bottomDoLikeView = this.doLikeView;
        if (bottomDoLikeView != null) {
            if (bottomDoLikeView.getDoLikeAnimationView() == null) {
                this.doLikeView.bindDoLikeAnimationView(this.doLikeAnimationView);
            }
            this.doLikeView.refreshNumText(liveStatusInfo.likeCount);
        }
    }

    /**
     * The button is visible only when the room's menu list has the program list type and the
     * table's last result was visible. A missing view model counts as no such menu.
     */
    public final void updateProgramListButton() {
        boolean z;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47547")) {
            ipChange.ipc$dispatch("47547", new Object[]{this});
            return;
        }
        LiveViewModel liveViewModel = this.liveViewModel;
        if (liveViewModel != null) {
            z = LiveRoomHelper.hasMenuType(liveViewModel.getRoomMenuList(), 9);
        } else {
            z = false;
        }
        this.programListBtn.setVisibility((!z || !this.programListVisible) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewClicked(int i) {
        boolean z;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47523")) {
            ipChange.ipc$dispatch("47523", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        if (i == PlayerViewId.LIVE_LINE_VIEW) {
            z = true;
            // Setting the Line extend status changes the state dimensions that notifyUpdate asks
            // the parent to re-apply.
            PlayerStateUtil2.setStatus(this.videoEnv, PlayerExtendStateData.ExtendStatus.Line);
        } else if (i == PlayerViewId.LIVE_COMMENT_SWITCH) {
            z = true;
            setCommentVisible(!this.commentShow);
        } else if (i == PlayerViewId.LIVE_COMMENT_EDIT) {
            z = true;
            // A tap on the edit view sends a comment event with null text, going through the same
            // disabled check and 500 ms throttle.
            sendComment(null);
        } else if (i != PlayerViewId.LIVE_DEFINITION) {
            if (i == PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN) {
                z = true;
                if (this.observer != null) {
                    this.observer.handleEvent(10002, null, null);
                }
            } else if (i == programListBtnId) {
                z = true;
                if (this.observer != null) {
                    this.observer.handleEvent(10121, null, null);
                }
            } else if (i == PlayerViewId.LIVE_EFFECTS) {
                z = true;
                showEffectsDialog();
            } else {
                z = false;
            }
        } else {
            z = true;
            if (this.observer != null) {
                this.observer.handleEvent(10065, null, null);
            }
        }
        if (z) {
            notifyUpdate();
        }
    }

    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47505")) {
            return ((Boolean) ipChange.ipc$dispatch("47505", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        if (i == 10069) {
            // refresh the definition label from the current definition list
            ItemInfo4 itemInfo = (ItemInfo4) recyclableBundle.getValue(EventKeys2.KEY_VIDEO_LINE);
            int index = DefinitionUtil.findDefinitionIndex(itemInfo.getSubItems(), this.videoEnv);
            // An index of -1 means the current definition is not among the sub-items, and the
            // label keeps its old text.
            if (index != -1) {
                setDefinitionText(DefinitionUtil.getDefinitionName((Definition) itemInfo.getSubItems().get(index)));
            }
        }
        return super.handleEvent(i, recyclableBundle, recyclableBundle2);
    }

    /**
     * Sends event 10000 to the parent observer, with no bundles. It is skipped when no observer
     * was given.
     */
    public final void notifyUpdate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47540")) {
            ipChange.ipc$dispatch("47540", new Object[]{this});
        } else if (this.observer != null) {
            this.observer.handleEvent(10000, null, null);
        }
    }

    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47526")) {
            ipChange.ipc$dispatch("47526", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        unregisterObservers();
    }

    /**
     * A like counts on finger down, so one press counts once however long it is held. Move and up
     * events trigger nothing.
     */
    private boolean onDoLikeTouch(View view, MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47515")) {
            return ((Boolean) ipChange.ipc$dispatch("47515", new Object[]{this, view, motionEvent})).booleanValue();
        }
        // Every event is consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            onDoLikeClicked();
        }
        return true;
    }
}
