/*
 * Runs the like-animation layer of the live video player: initView builds the animation view from
 * the cached icon config, and createLayerBean pins it to the bottom-right with a fixed size and
 * margins. The state table in setupStateData sets the shouldShow flag. Each time visibility is
 * applied, computeShouldShow combines that flag with data from the LiveViewModel: room config,
 * like resource handler, line state and live status. refreshStates observes room config and line
 * state so changes there reapply the rule, and unregisterStateListeners removes both observers.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.CacheUtils;
import unnamed.DimenResources;
import unnamed.LikeViewFactory;
import unnamed.LiveStatusInfo;
import unnamed.RecyclableBundle;
import unnamed.ResourceUtils;
import unnamed.VideoFullScreenHelper;

public class LiveLikeAnimationController extends BaseVideoFunction<LiveLikeAnimationController.LikeVisibilityData> {

    /**
     * Built by LikeViewFactory in the constructor; every visibility change checks it for null
     * first, so a missing view leaves the layer without content.
     */
    public DoLikeAnimationView likeAnimationView;
    /**
     * Last value delivered by the state table; it starts false, so computeShouldShow returns false
     * until a visible row has matched.
     */
    public boolean shouldShow;

    /**
     * May stay null after construction; computeShouldShow then tries the current activity and
     * keeps the result here.
     */
    public LiveViewModel liveViewModel;

    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo liveStatusInfo) {
            // Reapplies the full rule on any room-config change. It hides with INVISIBLE, not the
            // GONE used by updateVisibility, so a view hidden here still takes layout space.
            if (likeAnimationView != null) {
                likeAnimationView.setVisibility(computeShouldShow() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };

    @NonNull
    public final Observer<Integer> lineStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer lineState) {
            // Only line state 5 acts here, and it hides the view. Other values do not show it
            // again; that waits for the next state-table or room-config update. A null value is
            // checked before unboxing.
            if (lineState != null && lineState == 5) {
                if (likeAnimationView != null)
                    likeAnimationView.setVisibility(View.GONE);
            }
        }
    };

    public LiveLikeAnimationController(Context context, @Nullable IObserver eventObserver, IVideoEnv videoEnv) {
        super(context, eventObserver, videoEnv);
        initView();
        if (context instanceof ViewModelStoreOwner activity) {
            liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        }
    }

    public static class LikeVisibilityData {
        public boolean visible;

        public LikeVisibilityData(boolean visible) {
            this.visible = visible;
        }
    }


    public static PlayerLayerBean createLayerBean(Context context, IObserver eventObserver, IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new LiveLikeAnimationController(context, eventObserver, videoEnv);
        // The bottom margin adds the bottom bar height to the animation's own margin, the right
        // margin adds the VideoFullScreenHelper default, and gravity anchors the view to the
        // bottom-right corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ResourceUtils.getDimenAsInt(DimenResources.live_like_animation_width),
                ResourceUtils.getDimenAsInt(DimenResources.live_like_animation_height));
        lp.bottomMargin = ResourceUtils.getDimenAsInt(DimenResources.live_like_animation_margin_bottom)
                +ResourceUtils.getDimenAsInt(DimenResources.st_feeds_videoplayer_bottom_bar_height);
        lp.rightMargin = ResourceUtils.getDimenAsInt(DimenResources.live_like_animation_margin_right)
                + VideoFullScreenHelper.getDefaultValue();
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layerBean.layoutParams = lp;
        return layerBean;
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
        stateClasses.add(PlayerExtendStateData.PlayerModelStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<LikeVisibilityData> stateData) {
        // Rows are keyed by display, hover, extend and model status, in the order collected above.
        // Only one row shows the animation: full screen, hover on, extend None, and CommonModel or
        // TVAudioModel. For example, full screen with hover on and extend status Speed matches the
        // Speed row and hides it, and MiniScreen hides it under any other status.
        stateData.setPrimaryKeys(PlayerViewId.VIDEO_LIKE_ANIMATION_VIEW)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new LikeVisibilityData(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value(), PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new LikeVisibilityData(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.None.value(),
                        PlayerExtendStateData.PlayerModelStatus.CommonModel.value() | PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value())
                .fillValues(new LikeVisibilityData(true))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.Definition.value(), PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new LikeVisibilityData(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.Speed.value(), PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new LikeVisibilityData(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.Share.value(), PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new LikeVisibilityData(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.ExtendStatus.Line.value(), PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new LikeVisibilityData(false))
        ;
        stateData.setListener(this::updateVisibility);
    }

    private void updateVisibility(int conditionValues, LikeVisibilityData stateValue) {
        // A null value or view returns before shouldShow is stored, so the flag keeps its previous
        // value.
        if (stateValue == null)
            return;
        if (likeAnimationView == null)
            return;
        // Stored first so the room-config observer can reuse it later through computeShouldShow.
        shouldShow = stateValue.visible;
        likeAnimationView.setVisibility(computeShouldShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return likeAnimationView;
    }

    @Override
    public boolean handleEvent(int eventType, RecyclableBundle bundleIn, @Nullable RecyclableBundle bundleOut) {
        return false;
    }


    @Override
    public void refreshStates() {
        super.refreshStates();
        // Without a ViewModel nothing is observed; one found later by computeShouldShow is
        // observed only if refreshStates runs again.
        if (liveViewModel == null)
            return;
        if (context instanceof LifecycleOwner activity) {
            liveViewModel.getRoomDynamicConfigData().observe(activity, roomConfigObserver);
            liveViewModel.getCurrentVideoLineStateData().observe(activity, lineStateObserver);
        }
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        if (liveViewModel != null) {
            liveViewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
            liveViewModel.getCurrentVideoLineStateData().removeObserver(lineStateObserver);
        }
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle eventBundle, RecyclableBundle outputBundle) {
        return false;
    }

    /**
     * Runs in the constructor before the ViewModel lookup, so the view depends only on the cached
     * icon config.
     */
    public final void initView() {
        // 获取ICON
        var config = CacheUtils.getIconConfig();
        // 根据Config信息构建类型点赞View
        likeAnimationView = LikeViewFactory.buildLikeAnimationViewFromMaps(config, null);
    }

    public final boolean computeShouldShow() {
        // Works on a local copy so the extra checks never change the stored flag.
        boolean shouldShow = this.shouldShow;
        // Falls back to the current activity when construction found no ViewModel, and caches the
        // result in the field.
        if (liveViewModel == null && MyActivityManager.getInstance().getCurrentActivity() instanceof ViewModelStoreOwner activity) {
            liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        }
        if (liveViewModel != null) {
            // A missing config value or handler skips that check instead of hiding; line state 5
            // and live status 3 always hide. Example: flag true, likeShow true, handler enabled,
            // line state 2 and live status 1 give true; the same with live status 3 gives false.
            if (liveViewModel.getRoomDynamicConfigData().getValue() != null) {
                shouldShow = shouldShow && liveViewModel.getRoomDynamicConfigData().getValue().likeShow;
            }
            if (liveViewModel.getLikeResourceHandler() != null) {
                shouldShow = shouldShow && liveViewModel.getLikeResourceHandler().isEnabled();
            }
            shouldShow = shouldShow && liveViewModel.getCurrentVideoLineState() != 5
                    && liveViewModel.getLiveStatus() != 3;
        }
        return shouldShow;
    }
}
