/*
 * Builds a full-size overlay layer that holds a fixed-width program list docked to the end edge,
 * hidden until a show event slides it in and loads its data. The list can be dismissed in several
 * ways: the close button, a touch down on the surrounding container, a hide event, back press in
 * full screen, or state data that marks it invisible in mini screen and in non-common full screen
 * models. refreshStates registers a display-status listener that resizes the list and attaches the
 * back callback only in full screen. unregisterStateListeners undoes that setup and resets the
 * list to invisible. The back callback is enabled only while the list itself is visible.
 */
package com.calteno.open.live.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.popup.FullScreenOpActivityPageManager;
import com.calteno.open.live.widget.LiveProgramListView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.ColorResources6;
import unnamed.ContextUtils;
import unnamed.DimenResources;
import unnamed.LiveProgramListAnimations;
import unnamed.BaseListTipsGenerator;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.VideoFullScreenHelper;
import unnamed.ViewUtils3;

public class ProgramListController extends BaseVideoFunction<ProgramListController.VisibilityState> {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LiveProgramListView programListView;
    /**
     * Shared by all instances; it serves both as the list's view id and as the primary key in the
     * state data, so onVisibilityStateChanged reacts only to entries keyed to this list.
     */
    public static final int listViewId = ViewUtils3.generateViewId();
    @NonNull
    public final StateChangedListener stateListener = new StateChangedListener() {
        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState from, IState to) {
            relayoutList();
            onDisplayStateChanged(to);
        }
    };
    @NonNull
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            hideProgramList();
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public ProgramListController(Context context, IObserver varianceManager, IVideoEnv videoEnv) {
        super(context, varianceManager, videoEnv);
        container = new FrameLayout(context);
        // A touch down on the container while the list is shown dismisses the list.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a down event while the list is visible is consumed; any other touch returns
                // false to the container's default handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN && programListView.getVisibility() == View.VISIBLE) {
                    programListView.setVisibility(View.INVISIBLE);
                    slideOut();
                    return true;
                }
                return false;
            }
        });
        programListView = new LiveProgramListView(context) {
            @Override
            public void onVisibilityChanged(@NonNull View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                // onVisibilityChanged also fires when an ancestor's visibility changes, with
                // changedView set to that ancestor; this check limits the callback toggle to the
                // list's own visibility.
                if (changedView == programListView) {
                    backPressedCallback.setEnabled(visibility == View.VISIBLE);
                }
            }
        };
        programListView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_white_color));
        programListView.setTipsGenerator(new BaseListTipsGenerator());
        programListView.setId(listViewId);
        programListView.setVisibility(View.INVISIBLE);
        programListView.setTitleVisibility(View.VISIBLE);
        programListView.setBtnCloseOnClickListener(this::onCloseClicked);
        // The base width comes from a dimension resource and the height fills the container;
        // relayoutList later adds the full-screen inset to this width.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ResHelper.getDimenAsInt(DimenResources.live_program_list_width), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.END;
        container.addView(programListView, lp);
        // Data is observed only when a lifecycle owner can be found from the context; otherwise
        // the list never starts observing.
        LifecycleOwner lifecycleOwner = ContextUtils.findLifecycleOwner(context);
        if (lifecycleOwner != null) {
            programListView.observerData(lifecycleOwner);
        }
    }

    /**
     * Wraps a new controller as the layer's view with match-parent layout params, so the container
     * can catch touches across the whole player.
     */
    public static PlayerLayerBean create(Context context, IObserver varianceManager, IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new ProgramListController(context, varianceManager, videoEnv);
        layerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return layerBean;
    }

    /**
     * This only ever hides the list, and it does so without the slide-out animation; a visible
     * value never shows it.
     */
    private void onVisibilityStateChanged(int key, VisibilityState state) {
        if (key == listViewId && state != null && !state.visible) {
            programListView.setVisibility(View.INVISIBLE);
        }
    }

    private void onCloseClicked(View v) {
        hideProgramList();
    }

    /**
     * Callers set the list invisible before calling this, so the slide-out plays after the list is
     * already marked invisible.
     */
    public final void slideOut() {
        Animation animation = LiveProgramListAnimations.slideOutRight(context);
        programListView.startAnimation(animation);
    }

    public final void slideIn() {
        Animation animation = LiveProgramListAnimations.slideInRight(context);
        programListView.startAnimation(animation);
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        // These two classes are the dimensions that setupStateData's conditions refer to, in the
        // same order.
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.PlayerModelStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityState> stateData) {
        // The list is hidden in mini screen, and in full screen for any model other than the common one.
        stateData
                .setPrimaryKeys(listViewId)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.PlayerModelStatus.ALL)
                .fillValues(new VisibilityState(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), ~PlayerExtendStateData.PlayerModelStatus.CommonModel.value())
                .fillValues(new VisibilityState(false));

        // Every state-data update is forwarded with its key, and the key check happens in
        // onVisibilityStateChanged.
        stateData.setListener((key, value) -> onVisibilityStateChanged(key, value));
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void refreshStates() {
        super.refreshStates();
        if (videoEnv != null && videoEnv.getStateManager() != null) {
            // The current display status is applied right away, so a controller refreshed while
            // already in full screen gets its back callback without waiting for a change.
            videoEnv.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, stateListener);
            // unregisterStateListeners removed the back callback, so it is attached again here in full screen.
            onDisplayStateChanged(videoEnv.getStateManager().getState(PlayerExtendStateData.DisplayStatus.class));
        }
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle input, @Nullable RecyclableBundle output) {
        // Both handled ids return false, the same as an unknown id.
        if (eventId == 10121) {
            // show the list
            if (programListView.getVisibility() != View.VISIBLE) {
                programListView.setVisibility(View.VISIBLE);
                programListView.loadData(false, true);
                slideIn();
            }
            return false;
        } else if (eventId == 10122) {
            // hide the list
            hideProgramList();
            return false;
        }
        return false;
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        // Cancels any running slide before hiding, so the list is left still and invisible, which
        // also disables the back callback.
        programListView.clearAnimation();
        programListView.setVisibility(View.INVISIBLE);
        backPressedCallback.remove();
        if (videoEnv != null && videoEnv.getStateManager() != null) {
            videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, stateListener);
        }
    }

    public final void onDisplayStateChanged(IState state) {
        // Compared by identity against the FullScreen constant; any other status, including null,
        // detaches the callback.
        if (state == PlayerExtendStateData.DisplayStatus.FullScreen) {
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getOnBackPressedDispatcher().addCallback(backPressedCallback);
            }
        } else {
            backPressedCallback.remove();
        }
    }

    /**
     * Shared by the close button, back press and the hide event; the guard makes a call on an
     * already hidden list a no-op.
     */
    public final void hideProgramList() {
        if (programListView.getVisibility() == View.VISIBLE) {
            programListView.setVisibility(View.INVISIBLE);
            slideOut();
        }
    }

    public final void relayoutList() {
        // Widen the list by the full-screen value and pad its right side by the same amount.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) programListView.getLayoutParams();
        if (lp != null) {
            // For example, a 300 px base width with a 40 px full-screen value gives a width of 340
            // px and 40 px of right padding, leaving 300 px for content.
            lp.width = ResHelper.getDimenAsInt(DimenResources.live_program_list_width) + VideoFullScreenHelper.getFullScreenValue(videoEnv);
            programListView.setLayoutParams(lp);
        }
        programListView.setPadding(0, 0, VideoFullScreenHelper.getFullScreenValue(videoEnv), 0);
    }

    public void setFullScreenPageManager(@Nullable FullScreenOpActivityPageManager pageManager) {
        // Forwarded straight to the list view; null is passed through unchanged.
        programListView.setFullScreenOpActivityPageManager(pageManager);
    }

    /**
     * The value type held in the state data; setupStateData only fills it with visible set to
     * false.
     */
    public static class VisibilityState {
        public boolean visible;

        public VisibilityState(boolean visible) {
            this.visible = visible;
        }
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle input, RecyclableBundle output) {
        return false;
    }
}
