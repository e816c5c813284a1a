/*
 * Adds live-room details to the player's top bar: a status widget after the title, and a title
 * layout that follows full-screen changes. The create factory wraps the bar for a FrameLayout, and
 * the constructor and refreshStates attach the display-state listener and the two LiveData
 * observers. unregisterStateListeners detaches all of them. Room config updates the live type,
 * room id, flag and title, while line-state updates redraw the widget. The fields liveType,
 * roomId, roomFlag and lineState are the shared state that both observers write and
 * updateStatusWidget reads.
 */
package com.calteno.open.live.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;

import unnamed.StringUtils5;
import unnamed.ActivityUtil;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes;
import unnamed.ListenTvTopBar;
import unnamed.ResHelper;
import unnamed.ViewIds;

public class LiveTopBar extends ListenTvTopBar {
    private static transient IpChange $ipChange;

    /**
     * Zero and -1 mean no room config has arrived yet, and roomConfigObserver forces a widget
     * update while either value is still unset.
     */
    public int liveType = 0;
    public long roomId = -1L;
    public boolean roomFlag;
    public int lineState = 0;
    private final PlayerCallBack.DisplayStateChangedListener displayStateListener =
            LiveTopBar.this::onDisplayStateChanged;
    @Nullable
    public LiveViewModel viewModel;
    @Nullable
    public View statusView;

    public static PlayerLayerBean create(Context context, IObserver iObserver, IVideoEnv videoEnv) {
        IpChange iSwitchBackContext = $ipChange;
        // When AndroidInstantRuntime.support reports a handler for this key, ipc$dispatch runs
        // instead and the body below is skipped; the same guard opens every method here.
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47748")) {
            return (PlayerLayerBean) iSwitchBackContext.ipc$dispatch("47748", new Object[]{context, iObserver, videoEnv});
        }
        PlayerLayerBean bean = new PlayerLayerBean();


        bean.layerView = new LiveTopBar(context, iObserver, videoEnv);


        // The bar spans the full width with wrap-content height, and Gravity.TOP pins it to the
        // top edge of its FrameLayout host.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        params.gravity = Gravity.TOP;
        bean.layoutParams = params;
        return bean;
    }

    public LiveTopBar(Context context, IObserver iObserver, IVideoEnv videoEnv) {
        super(context, iObserver, videoEnv);


        Activity act = ActivityUtil.getActivity(context);
        // Without a ViewModelStoreOwner activity, viewModel stays null, and refreshStates and
        // unregisterStateListeners then skip the LiveData observers.
        if (act instanceof ViewModelStoreOwner) {


            viewModel = new ViewModelProvider((ViewModelStoreOwner) act).get(LiveViewModel.class);
        }
        // This listener is added on every construction. unregisterStateListeners removes it and
        // refreshStates adds it again.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class,
                displayStateListener);
    }




    private void onDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldDisPlayStatus,
                                       PlayerExtendStateData.DisplayStatus nowDisPlayStatus) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47750")) {
            iSwitchBackContext.ipc$dispatch("47750", new Object[]{this, oldDisPlayStatus, nowDisPlayStatus});
            return;
        }


        // Any status other than FullScreen, including null, selects the non-full-screen layout.
        boolean fullScreen = PlayerExtendStateData.DisplayStatus.FullScreen == nowDisPlayStatus;
        updateTitleLayout(fullScreen);
    }

    @Override
    public void setControlsVisible(boolean visible, boolean autoHideControl, boolean isAnimate) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47756")) {
            iSwitchBackContext.ipc$dispatch("47756", new Object[]{this, visible, autoHideControl, isAnimate});
            return;
        }
        super.setControlsVisible(visible, autoHideControl, isAnimate);



        if (statusView != null) {


            // the status view is hidden in multi-screen mode
            boolean multiScreen = MultiScreenUtil.isMultiScreenModel(videoEnv);
            // INVISIBLE keeps the view's space in the title row, unlike GONE; the visibility
            // depends on the multi-screen check and not on the visible argument.
            statusView.setVisibility(multiScreen ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void addTitleView(@NonNull LinearLayout container) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47745")) {
            iSwitchBackContext.ipc$dispatch("47745", new Object[]{this, container});
            return;
        }
        super.addTitleView(container);



        container.setMinimumHeight(ResHelper.dpToPxInt(24.0F));
        // It is inflated with a null root, so its size comes from the WRAP_CONTENT params passed
        // to addView below.
        statusView = LayoutInflater.from(context).inflate(
                LayoutRes.live_player_top_bar_custom, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );



        LiveStatusWidget statusWidget =
                statusView.findViewById(ViewIds.live_status_widget);
        // The widget's live-type part is hidden here; updateStatusWidget later fills in the status
        // itself.
        statusWidget.setLiveTypeVisibility(View.GONE);
        container.addView(statusView, layoutParams);
        // The display listener only reports later changes, so the current full-screen state is
        // applied once here.
        updateTitleLayout(isFullScreen());
    }

    @Override
    public void refreshStates() {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47752")) {
            iSwitchBackContext.ipc$dispatch("47752", new Object[]{this});
            return;
        }
        super.refreshStates();
        if (displayStateListener != null) {
            // Removing before adding keeps repeated refreshes from stacking the same listener,
            // provided removeListener drops the earlier registration.
            videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.DisplayStateChangedListener.class,
                    displayStateListener);
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class,
                    displayStateListener);
        }



        Activity act = ActivityUtil.getActivity(context);
        // Observing again with the same owner and observer is accepted by LiveData, and each
        // observer is bound to the activity's lifecycle.
        if (viewModel != null && act instanceof LifecycleOwner) {
            LiveData<LiveStatusInfo> roomData = viewModel.getRoomDynamicConfigData();
            roomData.observe((LifecycleOwner) act, roomConfigObserver);
            viewModel.getCurrentVideoLineStateData().observe(((LifecycleOwner) act), lineStateObserver);
        }
    }

    @Override
    public void unregisterStateListeners() {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47754")) {
            iSwitchBackContext.ipc$dispatch("47754", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.DisplayStateChangedListener.class,
                displayStateListener);



        if (viewModel != null) {
            viewModel.getRoomDynamicConfigData().removeObserver(roomConfigObserver);
            viewModel.getCurrentVideoLineStateData().removeObserver(lineStateObserver);
        }
    }



    public final void updateTitleLayout(boolean fullScreen) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47760")) {
            iSwitchBackContext.ipc$dispatch("47760", new Object[]{this, fullScreen});
            return;
        }


        // The cast assumes titleView sits in a LinearLayout; the params object is changed in
        // place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        if (fullScreen) {



            // Full screen gives a 24dp right margin and a scrolling marquee title, while the
            // normal layout uses 20dp and cuts the text with an ellipsis at the end.
            layoutParams.rightMargin = ResHelper.dpToPxInt(24.0F);

            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            layoutParams.rightMargin = ResHelper.dpToPxInt(20.0F);


            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public final void updateStatusWidget() {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47762")) {
            iSwitchBackContext.ipc$dispatch("47762", new Object[]{this});
            return;
        }
        if (statusView != null) {
            LiveStatusWidget statusWidget =
                    statusView.findViewById(ViewIds.live_status_widget);

            // line states 0 and 5 fall back to the room's live type
            int liveTypeModify = lineState == 0 || lineState == 5 ? liveType : lineState;
            // It does nothing until addTitleView has set statusView.
            statusWidget.update(liveTypeModify, roomFlag, roomId, false, 111);
        }
    }

    public final void updateTitleText(@Nullable String title) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47764")) {
            iSwitchBackContext.ipc$dispatch("47764", new Object[]{this, title});
            return;
        }


        // The media source's title is updated first, when present, so it matches the text shown by
        // setTitle; a null title is passed through to both.
        if (videoEnv != null && videoEnv.getMediaSource() != null) {



            videoEnv.getMediaSource().setTitle(title);
        }
        setTitle(title);
    }

    @NonNull
    public final Observer<LiveStatusInfo> roomConfigObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo config) {

            IpChange iSwitchBackContext = $ipChange;
            if (AndroidInstantRuntime.support(iSwitchBackContext, "47732")) {
                iSwitchBackContext.ipc$dispatch("47732", new Object[]{this, config});
                return;
            }
            // An update happens on the first delivery, because liveType is 0 or roomId is -1, or
            // on any change of type, id or flag. A roomId string that fails to parse becomes -1,
            // and a config.liveType of 0 keeps forcing updates on each delivery.
            if (liveType == 0
                    || liveType != config.liveType
                    || roomId == -1L
                    || roomId != StringUtils5.toLong(config.roomId, -1L)
                    || roomFlag != config.roomFlag) {

                liveType = config.liveType;
                roomId = StringUtils5.toLong(config.roomId, -1L);
                roomFlag = config.roomFlag;
                updateStatusWidget();
            }
            // The title is applied on every delivery, even when the status fields are unchanged.
            updateTitleText(config.title);
        }
    };
    @NonNull
    public final Observer<Integer> lineStateObserver = new Observer<Integer>() {

        @Override
        public void onChanged(Integer state) {

            IpChange iSwitchBackContext = $ipChange;
            if (AndroidInstantRuntime.support(iSwitchBackContext, "47738")) {
                iSwitchBackContext.ipc$dispatch("47738", new Object[]{this, state});
                return;
            }
            // A null value is ignored, and an unchanged state skips the redraw. A new state such
            // as 0 to 2 stores 2 and redraws the widget.
            if (state != null && lineState != state) {

                lineState = state;
                updateStatusWidget();
            }
        }
    };
}
