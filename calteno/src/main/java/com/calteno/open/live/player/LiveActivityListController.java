/*
 * Builds a player overlay layer that shows a vertical list of live activity entries in the
 * bottom-right corner of the video. The static factories create the controller and compute its
 * margins, and a playback variant uses its own bottom margin. Whether the list shows depends on
 * two things: a flag from the player state table, keyed by listViewId, and whether the list holds
 * any data. The data comes from LiveViewModel's live data, which is observed from refreshStates
 * until unregisterStateListeners. Clicks on an item go through the optional click handler, which
 * can open an activity page, and close clicks ask the view model to close that activity.
 */
package com.calteno.open.live.player;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.popup.FullScreenOpActivityPageManager;
import com.calteno.open.live.widget.LiveActivityListView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.ActivityUtil;
import unnamed.BaseVideoFunction;
import unnamed.DimenResources;
import unnamed.FloatBallClickHandler;
import unnamed.LiveOpEntry;
import unnamed.Definition;
import unnamed.PlayerControllerFactory;
import unnamed.RecyclableBundle;
import unnamed.ResourceUtils;
import unnamed.VideoConfig;
import unnamed.VideoFullScreenHelper;
import unnamed.ViewUtils3;

/**
 * VisibleState is the value type that the state table stores for each combination of player
 * conditions.
 */
public class LiveActivityListController extends BaseVideoFunction<LiveActivityListController.VisibleState> {
    public static class VisibleState {
        public boolean visible;

        public VisibleState(boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * The id is generated once per process. It serves both as the list view's id and as the
     * primary key of the state table, so onStateChanged only reacts to this key.
     */
    public static final int listViewId = ViewUtils3.generateViewId();

    @Nullable
    public LiveActivityListView listView;
    /**
     * This holds the last flag from the state table. It starts false, so the list stays hidden
     * until the table reports true.
     */
    public boolean listVisible;
    /**
     * This is set only by createPlaybackLayer, after construction. When it is true, definition
     * switches leave the bottom margin unchanged.
     */
    private boolean playbackLayer;
    @Nullable
    public LiveViewModel viewModel;
    @Nullable
    public FullScreenOpActivityPageManager pageManager;
    @Nullable
    public FloatBallClickHandler itemClickHandler;

    @NonNull
    public final Observer<List<LiveRoom.Activity2>> activityListObserver = new Observer<List<LiveRoom.Activity2>>() {
        @Override
        public void onChanged(List<LiveRoom.Activity2> activities) {
            listView.setData(activities);
            updateVisibility();
        }
    };

    /**
     * The list view is created before the definition listener is registered. The view model is
     * fetched only when the context resolves to a ViewModelStoreOwner activity, and then it is the
     * activity-scoped instance shared with other users of that store. Otherwise it stays null, and
     * data loading and close clicks do nothing.
     */
    public LiveActivityListController(Context context, IObserver internalObserver, IVideoEnv videoEnv) {
        super(context, internalObserver, videoEnv);
        createListView();
        registerDefinitionListener();

        Activity activity = ActivityUtil.fromContext(context);
        if (activity instanceof ViewModelStoreOwner) {
            this.viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(LiveViewModel.class);
        }
    }

    /**
     * The bottom margin uses the shift dimension when the source has direct playback, and the
     * normal one otherwise. The right margin is the sum of three parts. For example, a 30 px base
     * margin with a default value of 10 and an inset of 0 gives a right margin of 40.
     */
    public static PlayerLayerBean createPlayerLayer(Context context, IObserver internalObserver, IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new LiveActivityListController(context, internalObserver, videoEnv);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.bottomMargin = ResourceUtils.getDimenAsInt(PlayerControllerFactory.hasDirectPlaybackSource(videoEnv) ?
                DimenResources.live_shift_activity_list_view_margin_bottom :
                DimenResources.live_activity_list_view_margin_bottom);
        int rightInset = getRightInset(videoEnv);
        layoutParams.rightMargin = ResourceUtils.getDimenAsInt(DimenResources.live_activity_list_view_margin_right) + VideoFullScreenHelper.getDefaultValue() + rightInset;
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layerBean.layoutParams = layoutParams;

        return layerBean;
    }

    /**
     * Builds the normal layer, then marks it as a playback layer so that onSwitchDefinition will
     * not overwrite the playback bottom margin set here. The right margin is recomputed with the
     * same formula as createPlayerLayer.
     */
    public static PlayerLayerBean createPlaybackLayer(Context context, IObserver internalObserver, IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = createPlayerLayer(context, internalObserver, videoEnv);
        ((LiveActivityListController) layerBean.layerView).playbackLayer = true;

        int rightInset = getRightInset(videoEnv);
        layerBean.layoutParams.rightMargin = ResourceUtils.getDimenAsInt(DimenResources.live_activity_list_view_margin_right) + VideoFullScreenHelper.getDefaultValue() + rightInset;
        layerBean.layoutParams.bottomMargin = ResourceUtils.getDimenAsInt(DimenResources.live_activity_playback_list_view_margin_bottom);

        return layerBean;
    }

    /**
     * Adds extra right space only when capture is enabled and the source is not a
     * multiple-instance source; in every other case it returns 0.
     */
    public static int getRightInset(IVideoEnv videoEnv) {
        if (VideoConfig.isEnableCapture() && !PlayerControllerFactory.isMultipleInstanceSource(videoEnv)) {
            return ResourceUtils.getDimenAsInt(DimenResources.common_dimen_36) + ResourceUtils.getDimenAsInt(DimenResources.common_dimen_20);
        }

        return 0;
    }

    /**
     * Other keys and null values are ignored. While listView is null, listVisible is not updated
     * either.
     */
    private void onStateChanged(int key, @Nullable VisibleState value) {
        if (key == listViewId && value != null && listView != null) {
            listVisible = value.visible;
            updateVisibility();
        }
    }

    /**
     * The definition argument is not read. The margin is recomputed because the direct-playback
     * check can give a different answer after a switch. Calling setLayoutParams again applies the
     * changed margin.
     */
    private void onSwitchDefinition(Definition mediaItem) {
        if (listView != null && !playbackLayer) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.bottomMargin = ResourceUtils.getDimenAsInt(PlayerControllerFactory.hasDirectPlaybackSource(videoEnv) ?
                    DimenResources.live_shift_activity_list_view_margin_bottom :
                    DimenResources.live_activity_list_view_margin_bottom);
            listView.setLayoutParams(layoutParams);
        }
    }

    public final void updateVisibility() {
        if (listView == null) {
            return;
        }

        // Both conditions must hold. GONE is used so that the hidden list takes no layout space.
        boolean visible = listVisible && !listView.isEmpty();
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setItemClickHandler(@Nullable FloatBallClickHandler itemClickHandler) {
        this.itemClickHandler = itemClickHandler;
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        // These four dimensions are the ones combined in setupStateData; each condition there
        // gives one value per dimension.
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
        stateClasses.add(PlayerExtendStateData.PlayerModelStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibleState> stateData) {
        // Shown only in full screen while hovered and with no extend panel open
        PlayerStateData<VisibleState> miniData = stateData.setPrimaryKeys(listViewId)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL
                )
                .fillValues(new VisibleState(false));

        // Each setDimensionConditions call paired with fillValues writes one visibility value for
        // a combination, and ALL matches every value of that dimension. Mini screen is always
        // hidden, and full screen with hover off is hidden.
        PlayerStateData<VisibleState> fullscreenData = miniData.setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL
                )
                .fillValues(new VisibleState(false));

        // With full screen and hover on, the list is visible only when no extend panel is open and
        // the model is common or TV audio. It is hidden when the definition, speed, share or line
        // panel is open.
        fullscreenData.setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.None.value(),
                        PlayerExtendStateData.PlayerModelStatus.CommonModel.value() | PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value()
                )
                .fillValues(new VisibleState(true))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Definition.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL
                )
                .fillValues(new VisibleState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Speed.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL
                )
                .fillValues(new VisibleState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Share.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL
                )
                .fillValues(new VisibleState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Line.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL
                )
                .fillValues(new VisibleState(false));

        // Every change in the table is routed through onStateChanged, which filters on the key.
        stateData.setListener((key, value) -> {
            onStateChanged(key, value);
        });
    }

    @Override
    @Nullable
    public View getView() {
        // Returns null when the controller was built without a context.
        return listView;
    }

    @Override
    public boolean handleEvent(int subType, RecyclableBundle inData, @Nullable RecyclableBundle outData) {
        // No events are handled here; every call returns false.
        return false;
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle inData, RecyclableBundle outData) {
        // No commands are handled here; every call returns false.
        return false;
    }

    @Override
    public void refreshStates() {
        // Observation is tied to the activity's lifecycle, so LiveData delivers the current list
        // once the activity is active and stops delivering after it is destroyed. The activity
        // must be a LifecycleOwner for this to happen.
        super.refreshStates();

        Activity activity = ActivityUtil.fromContext(context);
        if (viewModel != null && activity instanceof LifecycleOwner) {
            viewModel.getLiveActivityListData().observe((LifecycleOwner) activity, activityListObserver);
        }
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();

        // Detaches the observer registered in refreshStates, so list updates stop reaching this
        // controller.
        if (viewModel != null) {
            viewModel.getLiveActivityListData().removeObserver(activityListObserver);
        }
    }

    public final void createListView() {
        // Without a context, listView stays null, and most methods of this class then do nothing.
        if (context == null) {
            return;
        }

        listView = new LiveActivityListView(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setId(listViewId);
        listView.setItemClickListener(new LiveActivityListView.OnItemClickListener() {
            @Override
            public void onItemClickListener(@NonNull LiveRoom.Activity2 item) {
                // Without a handler, clicks are ignored. The handler receives the item and a
                // callback that opens its page, and the handler decides whether to run that
                // callback.
                if (itemClickHandler != null) {
                    itemClickHandler.handleClick(item, () -> {
                        openActivityPage(item);
                    });
                }
            }

            @Override
            public void onCloseClickListener(@NonNull LiveRoom.Activity2 item) {
                // Closing is delegated to the view model by activity id. This has no effect when
                // no view model was obtained.
                if (viewModel != null) {
                    viewModel.closeAndUpdateLiveHuoDong(item.activityId);
                }
            }

            private void openActivityPage(LiveRoom.Activity2 item) {
                // Does nothing until setPageManager has supplied a manager.
                if (pageManager != null) {
                    pageManager.openLiveOpActivityPage(LiveOpEntry.Companion.fromLiveActivity(item));
                }
            }
        });
    }

    public final void registerDefinitionListener() {
        if (videoEnv != null) {
            // This is registered once, from the constructor, so every definition switch on this
            // player re-runs the margin update.
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchDefinitionListener.class, (item) -> {
                onSwitchDefinition(item);
            });
        }
    }

    public void setPageManager(@Nullable FullScreenOpActivityPageManager pageManager) {
        this.pageManager = pageManager;
    }
}
