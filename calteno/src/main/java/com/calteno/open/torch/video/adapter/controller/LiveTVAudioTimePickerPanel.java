/*
 * Shows a full-screen-only panel for choosing a timed stop of live TV audio. createPanel wraps a
 * new instance in a PlayerLayerBean that starts hidden. The state table makes it visible only in
 * full screen with the TVAudioTimePicker extend status, and each time it is shown, the options and
 * the current choice are reloaded from TvAudioManager. Choosing an item closes the panel and
 * passes the position to TvAudioManager, together with the video source's headers. A click on the
 * background also closes it.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.recyclerview.TouchEnhancedRecyclerView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter;
import com.calteno.open.torch.video.adapter.common.adapter.TimeOffPanelPickerAdapter;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.ColorResources;
import unnamed.DimenResources;
import unnamed.FontLoader;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;
import unnamed.ResourceIntegers;
import unnamed.StringResourceIds;
import unnamed.TvAudioManager;
import unnamed.RecyclableBundle;

/**
 * 【提供】设置定时关闭面板视图
 */
public class LiveTVAudioTimePickerPanel extends BaseVideoFunction<LiveTVAudioTimePickerPanel.TimePickerPanelState> {
    /**
     * When AndroidInstantRuntime reports support for a method's id, each method hands the call to
     * this dispatcher and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * 面板布局的容器视图
     */
    public @NonNull
    LinearLayout mPanelLayout;

    public @NonNull
    TimeOffPanelPickerAdapter mTimeAdapter;

    @NonNull
    public static PlayerLayerBean createPanel(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env) {
        // Returns a full-size layer whose view starts GONE; state data decides when it appears.
        if (AndroidInstantRuntime.support($ipChange, "25098")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("25098", new Object[]{context, observer, env});
        }
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new LiveTVAudioTimePickerPanel(context, observer, env);
        FrameLayout.LayoutParams panelLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bean.layerView.getView().setVisibility(View.GONE);
        bean.layoutParams = panelLayoutParams;
        return bean;
    }

    public LiveTVAudioTimePickerPanel(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env) {
        super(context, observer, env);
        // initViews must come first, since it creates mTimeAdapter, which refreshSelection writes
        // to.
        initViews();
        refreshSelection();
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        if (AndroidInstantRuntime.support($ipChange, "25172")) {
            $ipChange.ipc$dispatch("25172", new Object[]{this, list});
            return;
        }
        // Subscribes to the display and extend status dimensions that the conditions in
        // setupStateData test.
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.ExtendStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<TimePickerPanelState> data) {
        if (AndroidInstantRuntime.support($ipChange, "25254")) {
            $ipChange.ipc$dispatch("25254", new Object[]{this, data});
            return;
        }
        // Only three combinations are filled: mini screen with any extend status hides the panel;
        // full screen with TVAudioTimePicker shows it; full screen with None hides it.
        data.setPrimaryKeys(PlayerViewId.LIVE_TV_AUDIO_TIME_PICKER_PANEL)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.ExtendStatus.ALL)
                .fillValues(new TimePickerPanelState(false))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.ExtendStatus.TVAudioTimePicker.value())
                .fillValues(new TimePickerPanelState(true))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.ExtendStatus.None.value())
                .fillValues(new TimePickerPanelState(false));

        // Each state the table resolves reaches onVisibilityChanged with this panel's view id.
        data.setListener((viewId, extendStatus) -> onVisibilityChanged(viewId, extendStatus));
    }

    @Override
    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "25118")) {
            return (View) $ipChange.ipc$dispatch("25118", new Object[]{this});
        }
        // The vertical container is the layer view, so its visibility shows or hides the title and
        // the list together.
        return mPanelLayout;
    }

    public final void refreshSelection() {
        if (AndroidInstantRuntime.support($ipChange, "25225")) {
            $ipChange.ipc$dispatch("25225", new Object[]{this});
            return;
        }
        // The selected index is the manager's current time-off status, used as a position in the
        // time-off list.
        mTimeAdapter.setSelectedIndex(TvAudioManager.getInstance().getTimeOffStatus());
        mTimeAdapter.setDataList(TvAudioManager.getInstance().getTimeOffList());
    }

    /**
     * Ignores a null state and any view id other than this panel's own.
     */
    private void onVisibilityChanged(int viewId, TimePickerPanelState extendStatus) {
        if (AndroidInstantRuntime.support($ipChange, "25280")) {
            $ipChange.ipc$dispatch("25280", new Object[]{this, viewId, extendStatus});
            return;
        }
        if (extendStatus == null) {
            return;
        }
        if (viewId == PlayerViewId.LIVE_TV_AUDIO_TIME_PICKER_PANEL) {
            mPanelLayout.setVisibility(extendStatus.shouldShow ? View.VISIBLE : View.GONE);
            if (extendStatus.shouldShow) {
                // Reloading on every show keeps the highlighted option in step with any change
                // made while the panel was hidden.
                refreshSelection();
            }
        }
    }

    private void onPanelClicked(View view) {
        if (AndroidInstantRuntime.support($ipChange, "25295")) {
            $ipChange.ipc$dispatch("25295", new Object[]{this, view});
            return;
        }
        // Setting the extend status to None matches the full screen hidden condition, so the panel
        // closes through state data.
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
    }

    public final void initViews() {
        if (AndroidInstantRuntime.support($ipChange, "25265")) {
            $ipChange.ipc$dispatch("25265", new Object[]{this});
            return;
        }
        mPanelLayout = new LinearLayout(context);
        mPanelLayout.setId(PlayerViewId.LIVE_TV_AUDIO_TIME_PICKER_PANEL);
        mPanelLayout.setOrientation(LinearLayout.VERTICAL);
        // Gravity pushes the title and list to the bottom centre of the full-size container.
        mPanelLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The container's background is black with alpha taken from a resource, so the video stays
        // partly visible behind the panel.
        mPanelLayout.setBackgroundColor(ResHelper.getColorWithAlpha(ResourceIntegers.alpha_50, ColorResources.common_default_black_color));
        TextView mTitle = new TextView(context);
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // The size comes from a dimension resource in pixels, so COMPLEX_UNIT_PX stops it from
        // being scaled a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources.text_size_16));
        mTitle.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
        mTitle.setText(ResHelper.getResString(StringResourceIds.setting_timer_close));
        mTitle.setTypeface(FontLoader.getBoldTypeface());
        mPanelLayout.addView(mTitle);

        TouchEnhancedRecyclerView mTimeList = new TouchEnhancedRecyclerView(context);
        LinearLayout.LayoutParams mTimeListParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTimeListParams.topMargin = ResHelper.getDimenAsInt(DimenResources.common_dimen_16);
        mTimeListParams.bottomMargin = ResHelper.getDimenAsInt(DimenResources.videoplayer_common_dimen_40);
        mTimeList.setLayoutParams(mTimeListParams);
        // Options are laid out in one horizontal row.
        mTimeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        final int margin = ResHelper.getDimenAsInt(DimenResources.common_dimen_12);
        mTimeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private static transient IpChange $ipChange;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (AndroidInstantRuntime.support($ipChange, "24967")) {
                    $ipChange.ipc$dispatch("24967", new Object[]{this, outRect, view, parent, state});
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a left offset, and every item gets a right one. With
                // three items, the offsets are left (m, 0, 0) and right (m, m, m), giving gaps of
                // m at both ends and between items.
                outRect.left = parent.getChildAdapterPosition(view) == 0 ? margin : 0;
                outRect.right = margin;
            }
        });

        mTimeAdapter = new TimeOffPanelPickerAdapter();
        mTimeAdapter.setOnItemClickListener(new BasePanelPickerAdapter.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(@NonNull View view, int position) {
                if (AndroidInstantRuntime.support($ipChange, "25033")) {
                    $ipChange.ipc$dispatch("25033", new Object[]{this, view, position});
                    return;
                }
                // Closes the panel first, then stores the chosen position both as the time-off
                // setting and as parameters built with the source's headers.
                PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
                TvAudioManager.getInstance().setTimeOff(position);
                TvAudioManager.getInstance().setTimeOffParams(videoEnv.getVideoSource().getHeaders(), position);
            }
        });
        // The adapter is attached once here; refreshSelection only changes its data and selection.
        mTimeList.setAdapter(mTimeAdapter);

        mPanelLayout.addView(mTimeList);

        // Clicks on the container outside the list close the panel.
        mPanelLayout.setOnClickListener(view -> onPanelClicked(view));
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle eventValue, RecyclableBundle info) {
        if (AndroidInstantRuntime.support($ipChange, "25135")) {
            return (boolean) $ipChange.ipc$dispatch("25135", new Object[]{this, eventId, eventValue, info});
        }
        // This panel handles no events and returns false.
        return false;
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle commandArg, RecyclableBundle commandExt) {
        if (AndroidInstantRuntime.support($ipChange, "25321")) {
            return (boolean) $ipChange.ipc$dispatch("25321", new Object[]{this, commandId, commandArg, commandExt});
        }
        // This panel handles no commands and returns false.
        return false;
    }

    /**
     * The value resolved from the state table; shouldShow decides both visibility and whether the
     * list is reloaded.
     */
    public static class TimePickerPanelState {
        public boolean shouldShow;

        public TimePickerPanelState(boolean show) {
            shouldShow = show;
        }
    }
}
