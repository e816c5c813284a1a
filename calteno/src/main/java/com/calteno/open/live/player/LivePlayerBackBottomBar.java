/*
 * Builds the live-playback bottom bar on top of CPlayerBottomBar and adds a program-list button
 * and a line-change button to its right-hand extras. A LiveViewModel is taken from the context's
 * ViewModelStoreOwner. Two of its LiveData streams, the current line state and the room menus, are
 * observed from refreshStates until unregisterStateListeners. Button visibility is set in two
 * stages: onStatesBuilt registers visibility states keyed by display, extend and model status, and
 * onStateApplied narrows them with runtime data such as line count, camera rooms and menu
 * contents. Clicks on either button are sent as numeric events to the shared IObserver.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar;
import com.calteno.open.torch.video.adapter.bottombar.CPlayerBottomBar;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

import unnamed.ColorResources;
import unnamed.ItemInfo4;
import unnamed.DimenIds;
import unnamed.PlayerStateUtil2;
import unnamed.StringResourceIds;
import unnamed.FontLoader;
import unnamed.LiveRoomHelper;
import unnamed.ContextUtils;
import unnamed.ResHelper;
import unnamed.ViewUtils;

public class LivePlayerBackBottomBar extends CPlayerBottomBar {

    /**
     * Generated once, when the class loads, and shared by every instance; onViewClicked,
     * onStatesBuilt and onStateApplied all match the program-list button by this id.
     */
    public static final int programListButtonId = ViewUtils.generateViewId();

    /**
     * Stays null when no ViewModelStoreOwner is found for the context, so each use in this class
     * checks it for null first.
     */
    public LiveViewModel liveViewModel;
    public TextView programListView;
    public TextView lineChangeView;

    /**
     * Last visibility decided by the state rules for the program-list button; it starts false and
     * is combined with the room-menu check in updateProgramListVisibility.
     */
    public boolean showProgramList;

    public LivePlayerBackBottomBar(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        // ViewModelProvider.get returns the same LiveViewModel instance for the same owner and
        // class, so this bar shares its state with other users of that owner.
        ViewModelStoreOwner viewModelStoreOwner = ContextUtils.findViewModelStoreOwner(context);
        if (viewModelStoreOwner != null) {
            liveViewModel = new ViewModelProvider(viewModelStoreOwner).get(LiveViewModel.class);
        }
    }

    /**
     * Wraps a new bar in a layer bean whose frame params make it full width, content height and
     * pinned to the bottom of the player.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver observer,
        IVideoEnv videoEnv) {
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LivePlayerBackBottomBar(context, observer, videoEnv);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        playerLayerBean.layoutParams = params;
        return playerLayerBean;
    }

    @Override
    public void addRightExtras(LinearLayout rightExtrasLayout) {
        // addRightExtras must run before updateProgramListVisibility or onStateApplied, because
        // those use programListView and lineChangeView without null checks.
        programListView = new TextView(context);
        programListView.setId(programListButtonId);
        programListView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(
            DimenIds.st_feeds_videoplayer_bottom_bar_full_text_size));
        programListView.setTypeface(FontLoader.getBoldTypeface());
        programListView.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
        programListView.setText(StringResourceIds.live_program_list);
        programListView.setGravity(Gravity.CENTER);
        // The bar itself handles the click; the id set above is what onViewClicked compares
        // against.
        programListView.setOnClickListener(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER_VERTICAL;
        params1.rightMargin = ResHelper.dpToPxInt(20.0F);
        rightExtrasLayout.addView(programListView, params1);

        lineChangeView = new TextView(context);
        // This fixed PlayerViewId id is shared by the click handling and by the state rules in
        // onStatesBuilt.
        lineChangeView.setId(PlayerViewId.LIVE_BACK_VIDEO_LINE_BTN);
        lineChangeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(
            DimenIds.st_feeds_videoplayer_bottom_bar_full_text_size));
        lineChangeView.setTypeface(FontLoader.getBoldTypeface());
        lineChangeView.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
        lineChangeView.setText(StringResourceIds.live_video_play_back_line_change);
        lineChangeView.setGravity(Gravity.CENTER);
        lineChangeView.setOnClickListener(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.CENTER_VERTICAL;
        params2.rightMargin = ResHelper.dpToPxInt(20.0F);
        rightExtrasLayout.addView(lineChangeView, params2);
    }

    @Override
    public void onFloatingBtnClick() {
        // Both the environment and its callback may be absent; in that case the float-entrance
        // click is dropped.
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().dispatchFloatEntranceClick();
        }
    }

    @Override
    public boolean canShowSecondRow() {
        // Until the line-state LiveData holds a value, the second row is allowed. Once it holds
        // one, the row shows only for state 4; a state of 2, for example, returns false.
        if (liveViewModel != null && liveViewModel.getCurrentVideoLineStateData().getValue() != null) {
            return liveViewModel.getCurrentVideoLineState() == 4;
        }
        return true;
    }

    /**
     * State 4 makes content visible. In mini screen only controlRow is made visible and the other
     * children are left as they are; otherwise every child of the bar's root is shown. Any other
     * state hides every child. The root view is assumed to be a ViewGroup.
     */
    public final void applyPlaybackState(int state) {
        ViewGroup barGroup = (ViewGroup) getView();
        switch (state) {
            case 4: {
                if (PlayerStateUtil2.isDisplayStatus(videoEnv, PlayerExtendStateData.DisplayStatus.MiniScreen))
                    controlRow.setVisibility(View.VISIBLE);
                else {
                    for (int i = 0; i < barGroup.getChildCount(); i++) {
                        barGroup.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            default:
                for (int i = 0; i < barGroup.getChildCount(); i++) {
                    barGroup.getChildAt(i).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * A live type of 1 counts as a live broadcast, and without a view model the result is false.
     */
    public final boolean isLiveBroadcast() {
        return liveViewModel != null && liveViewModel.getLiveType() == 1;
    }

    @Override
    public boolean isBarVisibleAllowed() {
        // A live broadcast allows the bar in any display status. Other content needs full screen,
        // so a mini-screen playback with live type 0 returns false.
        return isLiveBroadcast()
            || PlayerStateUtil2.isDisplayStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    @Override
    public void refreshStates() {
        // LiveData sends the current value when the owner is active, so applyPlaybackState and
        // updateProgramListVisibility can run right away. Observing again with the same owner is
        // ignored, but a different owner for the same observer throws.
        super.refreshStates();
        LifecycleOwner lifecycleOwner = ContextUtils.findLifecycleOwner(context);
        if (liveViewModel != null && lifecycleOwner != null) {
            liveViewModel.getCurrentVideoLineStateData().observe(lifecycleOwner, lineStateObserver);
            liveViewModel.getRoomMenusPackageData().observe(lifecycleOwner, roomMenusObserver);
        }
    }

    public final void notifyBottomBarEvent() {
        // Event 10000 has no payload and follows each click handled for the two extra buttons.
        observer.handleEvent(10000, null, null);
    }

    @Override
    public void unregisterStateListeners() {
        // removeObserver does nothing for an observer that is not registered, so this is harmless
        // if refreshStates never subscribed.
        super.unregisterStateListeners();
        if (liveViewModel != null) {
            liveViewModel.getCurrentVideoLineStateData().removeObserver(lineStateObserver);
            liveViewModel.getRoomMenusPackageData().removeObserver(roomMenusObserver);
        }
    }

    @Override
    public void onViewClicked(int viewId) {
        super.onViewClicked(viewId);
        // Only the two extra buttons set this flag; clicks on other ids go only to the base class.
        boolean changed = false;
        if (viewId == PlayerViewId.LIVE_BACK_VIDEO_LINE_BTN) {
            changed = true;
            PlayerStateUtil2.switchExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.Line);
        } else if (viewId == programListButtonId) {
            changed = true;
            if (observer != null) {
                // Event 10121 is sent before the general 10000 notification that follows.
                observer.handleEvent(10121, null, null);
            }
        }
        if (changed) {
            notifyBottomBarEvent();
        }
    }

    /**
     * Both conditions must hold: the state rules allow the button and the room menu contains type
     * 9. If the rules say visible but the menu lacks type 9, the result is GONE.
     */
    public final void updateProgramListVisibility() {
        // Menu type 9 carries the program list
        boolean show = liveViewModel != null &&
            LiveRoomHelper.hasMenuType(liveViewModel.getRoomMenuList(), 9);
        programListView.setVisibility(show && showProgramList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStatesBuilt(PlayerStateData<AbstractBottomBar.VisibilityState> visibilityState) {
        // The base rules are built first, and forView then limits the following whenStates and
        // apply calls to a single view id.
        super.onStatesBuilt(visibilityState);
        PlayerStateData<AbstractBottomBar.VisibilityState> lineChangeState =
            visibilityState.forView(PlayerViewId.LIVE_BACK_VIDEO_LINE_BTN);
        // Mini screen hides the button for every hover, extend, model and floating status. In the
        // full-screen rule below, the bitwise complement of the multi-screen mask matches every
        // other model, but only with ExtendStatus None. Full screen with multi-screen hides the
        // button under any extend status.
        PlayerStateData<AbstractBottomBar.VisibilityState> miniScreenState =
            lineChangeState.whenStates(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL)
            .apply(new AbstractBottomBar.VisibilityState(false, null));
        // Both buttons: hidden in mini screen, shown in full screen unless multi-screen model
        miniScreenState.whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.None.value(),
                ~PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                PlayerExtendStateData.FloatingModelStatus.ALL)
            .apply(new AbstractBottomBar.VisibilityState(true, null))
            .whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                PlayerExtendStateData.FloatingModelStatus.ALL)
            .apply(new AbstractBottomBar.VisibilityState(false, null))
            .forView(programListButtonId)
            .whenStates(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL)
            .apply(new AbstractBottomBar.VisibilityState(false, null))
            .whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.None.value(),
                ~PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                PlayerExtendStateData.FloatingModelStatus.ALL)
            .apply(new AbstractBottomBar.VisibilityState(true, null))
            .whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                PlayerExtendStateData.FloatingModelStatus.ALL)
            .apply(new AbstractBottomBar.VisibilityState(false, null));
    }

    @Override
    public void onStateApplied(int viewId, AbstractBottomBar.VisibilityState state) {
        super.onStateApplied(viewId, state);
        // The line button needs three things: the rule allows it, the current source has more than
        // one line, and the room is not a camera room. With two lines in a camera room the button
        // is GONE, and with a single line it is always GONE.
        if (viewId == PlayerViewId.LIVE_BACK_VIDEO_LINE_BTN) {
            List<ItemInfo4> lines = videoEnv.getCurrentMediaSource().getLines();
            boolean isMultiLines = lines != null && lines.size() > 1;
            boolean show = isMultiLines && state.visible
                && (liveViewModel == null || !LiveRoomHelper.isCameraLiveRoom(liveViewModel.getRoomDetail()));
            lineChangeView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (viewId == programListButtonId) {
            // The rule result is cached so roomMenusObserver can recompute visibility later
            // without a new state pass.
            showProgramList = state.visible;
            updateProgramListVisibility();
        }
    }

    @NonNull
    public final Observer<Integer> lineStateObserver = o -> {
        if (o != null) {
            applyPlaybackState(o);
        }
    };

    @androidx.annotation.NonNull
    public final Observer<List<LiveRoom.MenuItem>> roomMenusObserver = o -> {
        // A menu list without type 9 sends event 10122. Visibility is recomputed after that
        // whether or not the event fired.
        if (!LiveRoomHelper.hasMenuType(o, 9)) {
            if (observer != null) {
                observer.handleEvent(10122, null, null);
            }
        }
        updateProgramListVisibility();
    };

}
