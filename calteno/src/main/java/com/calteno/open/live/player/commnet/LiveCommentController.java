/*
 * Builds a full-screen overlay layer for the live player that holds a landscape comment list and
 * an effect banner track, and decides when they show. The views are inflated only once the player
 * is in full screen, either at construction or from a display-state callback. Visibility combines
 * a state table registered in setupStateData, the user's show-comment choice, the live and line
 * state and room config from LiveViewModel, and whether the list has comments. Each of these
 * inputs ends in a call to updateVisibility. refreshStates attaches the LiveData observers to the
 * hosting activity and unregisterStateListeners detaches the same instances, so the two are meant
 * to be paired.
 */
package com.calteno.open.live.player.commnet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.effects.CustomLiveEffectBannerView;
import com.calteno.open.live.effects.LiveEffectBannerAnimationTrackLayout;
import com.calteno.open.live.effects.LiveEffectBannerView;
import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.widget.LandscapeCommentListView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.VideoFullScreenHelper;
import unnamed.BaseVideoFunction;
import unnamed.DimenResources;
import unnamed.PlayerStateUtil2;
import unnamed.ViewIds10;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes9;
import unnamed.ActivityUtil;
import unnamed.PlayerControllerFactory;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.ViewUtils3;

import static com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus.FullScreen;
import static com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus.HoverOff;
import static com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus.HoverOn;

/**
 * 直播互动 view
 */
public class LiveCommentController extends BaseVideoFunction<LiveCommentController.CommentVisibility> {

    /**
     * Generated id used as the primary key for this controller's own entries in the state table,
     * which lets the listener tell them apart from the VIDEO_BOTTOM_BAR entries.
     */
    public static final int stateId = ViewUtils3.generateViewId();

    /**
     * Value from the state table for stateId; starts true, so until the first callback only the
     * other conditions decide visibility.
     */
    public boolean commentEnabled = true;

    /**
     * The user's show-comment choice, copied from the view model's LiveData in
     * loadCommentShowState and in commentShowObserver.
     */
    public boolean commentShown;

    /**
     * Reported by the list's comment count listener; while false the list stays invisible but the
     * banner track does not.
     */
    public boolean hasComments;

    /**
     * Stays null when the activity is not a ViewModelStoreOwner; updateVisibility then skips the
     * live status, line and room config checks.
     */
    public LiveViewModel viewModel;
    public FrameLayout container;
    /**
     * Null until inflateCommentViews has run, which needs full screen.
     */
    @Nullable
    public LandscapeCommentListView commentListView;
    @Nullable
    public LiveEffectBannerAnimationTrackLayout effectBannerLayout;

    /**
     * Wraps a new controller as a player layer that fills its parent in both directions.
     */
    public static PlayerLayerBean createPlayerLayer(Context context, IObserver iObserver, IVideoEnv videoEnv) {
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LiveCommentController(context, iObserver, videoEnv);
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return playerLayerBean;
    }

    public LiveCommentController(Context context, IObserver iObserver, IVideoEnv videoEnv) {
        super(context, iObserver, videoEnv);
        // The container is created first so getView has a view to return; anything setupContainer
        // does still sees viewModel as null.
        setupContainer();

        Activity activity = ActivityUtil.findActivity(context);
        if (activity instanceof ViewModelStoreOwner) {
            viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(LiveViewModel.class);
        }

        // Runs after the view model lookup so it can read a saved choice from it.
        loadCommentShowState();
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.HoverStatus.class);
        list.add(PlayerExtendStateData.ExtendStatus.class);
        list.add(PlayerExtendStateData.PlayerModelStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<CommentVisibility> stateData) {
        // For stateId in full screen with the common model, comments are enabled only when the
        // extend status is None and disabled for Share, Line, Speed, Definition and MultiScreen;
        // with any model other than the common one they are disabled. For the bottom bar key the
        // value is false whenever hover is off and true in full screen with hover on and no extend
        // status. Example: full screen with the Speed panel open yields false, so commentEnabled
        // becomes false and both views hide.
        stateData.setPrimaryKeys(stateId)
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.None.value(), PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(true))
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.Share.value(), PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(false))
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.Line.value(), PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(false))
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.Speed.value(), PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(false))
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.Definition.value(), PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(false))
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.MultiScreen.value(), PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(false))
                .setDimensionConditions(FullScreen.value(), HoverStatus.ALL, ExtendStatus.ALL, ~PlayerModelStatus.CommonModel.value())
                .fillValues(new CommentVisibility(false))
                .setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR)
                .setDimensionConditions(DisplayStatus.ALL, HoverOff.value(), ExtendStatus.ALL, PlayerModelStatus.ALL)
                .fillValues(new CommentVisibility(false))
                .setDimensionConditions(FullScreen.value(), HoverOn.value(), ExtendStatus.None.value(), PlayerModelStatus.ALL)
                .fillValues(new CommentVisibility(true));
        // The listener gets the key of the matched entry with its value; onStateChanged dispatches
        // on that key.
        stateData.setListener((stateId, state) -> onStateChanged(stateId, state));
    }

    private void onStateChanged(int stateId, CommentVisibility visibility) {
        // A null value changes nothing.
        if (visibility == null) {
            return;
        }
        if (stateId == LiveCommentController.stateId) {
            commentEnabled = visibility.visible;
            updateVisibility();
        } else if (stateId == PlayerViewId.VIDEO_BOTTOM_BAR) {
            // Bottom-bar entries never touch visibility; they only move the list's bottom margin.
            updateBottomMargin(visibility);
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle param, @Nullable RecyclableBundle ext) {
        return false;
    }

    @Override
    public boolean processCommand(int cmd, RecyclableBundle param, RecyclableBundle ext) {
        return false;
    }

    @Override
    public void refreshStates() {
        // Observers are bound to the activity's lifecycle, so LiveData delivers to them only while
        // it is active and drops them when it is destroyed; observing again with the same owner
        // adds no duplicate.
        super.refreshStates();

        Activity activity = ActivityUtil.findActivity(context);
        if (viewModel != null && activity instanceof LifecycleOwner) {
            viewModel.getRoomDynamicConfigData().observe((LifecycleOwner) activity, roomConfigObserver);
            viewModel.getCurrentVideoLineStateData().observe((LifecycleOwner) activity, lineStateObserver);
            viewModel.getLiveCommentShowLiveData().observe((LifecycleOwner) activity, commentShowObserver);
            viewModel.getEffectMessageLiveData().observe((LifecycleOwner) activity, effectMessageObserver);
        }
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        // Removal needs the very instances that were observed, which is why the observers are
        // final fields.
        if (viewModel != null) {
            viewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
            viewModel.getCurrentVideoLineStateData().removeObserver(lineStateObserver);
            viewModel.getLiveCommentShowLiveData().removeObserver(commentShowObserver);
            viewModel.getEffectMessageLiveData().removeObserver(effectMessageObserver);
        }
    }

    /**
     * The payload is ignored; updateVisibility reads the current config from the LiveData itself.
     */
    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo roomConfig) {
            updateVisibility();
        }
    };

    /**
     * The payload is ignored; updateVisibility reads the current line state from the view model.
     */
    @NonNull
    public final Observer<Integer> lineStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer state) {
            updateVisibility();
        }
    };

    @NonNull
    public final Observer<Boolean> commentShowObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean shown) {
            // The choice is stored before recomputing so updateVisibility sees the new value.
            commentShown = shown;
            updateVisibility();
        }
    };

    @NonNull
    public final Observer<LiveEffectMessage> effectMessageObserver = new Observer<LiveEffectMessage>() {
        @Override
        public void onChanged(LiveEffectMessage liveEffectMessage) {
            // Messages that arrive before the views are inflated are dropped.
            if (effectBannerLayout != null)
                effectBannerLayout.addEffectMessage(liveEffectMessage);
        }
    };

    /**
     * Without a player callback no listener is added, so the views are inflated only if the player
     * is already in full screen here.
     */
    public final void setupContainer() {
        container = new FrameLayout(context);
        if (videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class, (presents, newMode) -> {
                onDisplayStatusChanged(presents, newMode);
            });
        }
        if (PlayerStateUtil2.isInDisplayStatus(videoEnv, DisplayStatus.FullScreen)) {
            inflateCommentViews();
        }
    }

    /**
     * Views are inflated only when entering full screen. Any other change still recomputes
     * visibility, and leaving full screen hides both views because the full-screen check fails.
     */
    private void onDisplayStatusChanged(DisplayStatus presents, DisplayStatus newMode) {
        if (newMode == DisplayStatus.FullScreen) {
            inflateCommentViews();
        }
        updateVisibility();
    }

    public final void inflateCommentViews() {
        // The guard makes inflation happen at most once; later entries into full screen reuse the
        // same views.
        if (container == null || commentListView != null || effectBannerLayout != null) {
            return;
        }
        // Inflated without attaching so the XML root's layout params apply; it is added to the
        // container only after setup.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes9.live_landscape_comment_layout, container, false);
        effectBannerLayout = rootView.findViewById(ViewIds10.effect_banner_anim_track);
        effectBannerLayout.setAdapter(effectMessage -> createEffectBanner(effectMessage));
        commentListView = rootView.findViewById(ViewIds10.comment_list_view);
        commentListView.setRecyclerViewMaxHeight(ResHelper.getDimenPx(DimenResources.landscape_comment_list_height_max));
        commentListView.setCommentCountListener(hasComments -> setHasComments(hasComments));
        commentListView.setOnBlankAreaClickListener(view -> onBlankAreaClick(view));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commentListView.getLayoutParams();
        if (layoutParams != null) {
            // Left margin is the list dimension plus VideoFullScreenHelper.getDefaultValue(), the
            // same sum createCustomBanner uses, so banners and comments line up.
            layoutParams.leftMargin = ResHelper.getDimenPx(DimenResources.landscape_comment_list_left_margin) + VideoFullScreenHelper.getDefaultValue();
            commentListView.setLayoutParams(layoutParams);
        }
        container.addView(rootView);
    }

    /**
     * The message is not used; every banner is a new instance of the same custom view.
     */
    private LiveEffectBannerView createEffectBanner(LiveEffectMessage effectMessage) {
        return createCustomBanner();
    }

    @NonNull
    public final CustomLiveEffectBannerView createCustomBanner() {
        CustomLiveEffectBannerView effectView = new CustomLiveEffectBannerView(context, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Start margin matches the comment list's left margin computed in inflateCommentViews.
        layoutParams.setMarginStart(ResHelper.getDimenPx(DimenResources.landscape_comment_list_left_margin) + VideoFullScreenHelper.getDefaultValue());
        effectView.setLayoutParams(layoutParams);
        return effectView;
    }

    private void setHasComments(boolean hasComments) {
        this.hasComments = hasComments;
        updateVisibility();
    }

    private void onBlankAreaClick(View view) {
        // A tap on empty list space toggles hover between on and off, which through the state
        // table shows or hides the bottom bar and so moves the list's margin.
        PlayerStateUtil2.toggleStatus(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn, HoverStatus.HoverOff);
    }

    /**
     * 根据全屏、直播与线路状态更新互动面板的显示与否
     */
    public final void updateVisibility() {
        boolean shouldShowByUserChoice = commentShown && PlayerStateUtil2.isInDisplayStatus(videoEnv, DisplayStatus.FullScreen);
        if (viewModel != null) {
            boolean isLiving = !(shouldShowByUserChoice == false || viewModel.getLiveStatus() != 2 || viewModel.getCurrentVideoLineState() == 5);
            LiveStatusInfo roomConfig = viewModel.getRoomDynamicConfigData().getValue();
            shouldShowByUserChoice = (isLiving && (roomConfig == null || roomConfig.showComment));
        }

        boolean shouldShow = shouldShowByUserChoice && commentEnabled;

        if (effectBannerLayout != null) {
            // INVISIBLE rather than GONE keeps the view's layout space.
            effectBannerLayout.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
        ViewGroup listView = commentListView;
        if (listView != null) {
            boolean shouldShowCommentList = shouldShow && hasComments;
            int newVisibility = shouldShowCommentList ? View.VISIBLE : View.INVISIBLE;
            // Visibility is set only when it changes.
            if (listView.getVisibility() != newVisibility) {
                commentListView.setVisibility(newVisibility);
            }
        }
    }

    /**
     * The parameter holds the bottom-bar value from the state table, true when the bar is shown.
     * For a live-shift source with direct playback, shown uses the shift margin and hidden the
     * regular one; otherwise shown uses the regular margin and hidden infoflow_common_dimen_40.
     */
    public final void updateBottomMargin(@NonNull CommentVisibility height) {
        ViewGroup.LayoutParams lp = commentListView != null ? commentListView.getLayoutParams() : null;
        // Returns when the list is not inflated or its params carry no margins, so a bottom-bar
        // change seen before inflation is not applied then.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int bottomMargin;
        boolean isLiveShift = PlayerControllerFactory.isLiveShiftSource(videoEnv) && PlayerControllerFactory.hasDirectPlaybackSource(videoEnv);
        if (isLiveShift) {
            bottomMargin = ResHelper.getDimenPx(height.visible ? DimenResources.landscape_shift_comment_list_bottom_margin : DimenResources.landscape_comment_list_bottom_margin);
        } else {
            bottomMargin = ResHelper.getDimenPx(height.visible ? DimenResources.landscape_comment_list_bottom_margin : DimenResources.infoflow_common_dimen_40);
        }
        ((ViewGroup.MarginLayoutParams) lp).bottomMargin = bottomMargin;
        commentListView.setLayoutParams(lp);
    }

    public final void loadCommentShowState() {
        // Defaults to shown when there is no view model or no stored value yet.
        commentShown = true;
        if (viewModel != null && viewModel.getLiveCommentShowLiveData().getValue() != null) {
            this.commentShown = viewModel.getLiveCommentShowLiveData().getValue();
        }
    }

    /**
     * Only the list is released; the field stays set, so inflateCommentViews will not inflate a
     * new one.
     */
    public void destroyCommentList() {
        if (commentListView != null) {
            commentListView.destroy();
        }
    }

    /**
     * Value type held in the state table for both keys: comment visibility for stateId, bottom-bar
     * shown for VIDEO_BOTTOM_BAR.
     */
    public static class CommentVisibility {
        public boolean visible;

        public CommentVisibility(boolean visible) {
            this.visible = visible;
        }
    }
}
