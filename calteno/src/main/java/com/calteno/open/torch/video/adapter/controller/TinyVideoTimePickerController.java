/*
 * Offers sleep-timer durations for the tiny-video player and reacts when the countdown ends.
 * Visibility follows the ExtendStatus state: setupStateData maps TinyVideoTimePicker to visible
 * and other values to hidden, and applyPanelState applies it. When isFullScreen() is true it
 * toggles an in-player panel with a horizontal option list; otherwise it shows or dismisses a
 * picker dialog. Picking an item, tapping the panel backdrop or dismissing the dialog sets
 * ExtendStatus back to None, which hides the picker by the same route. A pick goes to the
 * TimeOffManager singleton, which starts the countdown, and onFinish pauses the video and, in the
 * foreground, shows a dialog.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.recyclerview.TouchEnhancedRecyclerView;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnDismissListener;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter;
import com.calteno.open.torch.video.adapter.common.adapter.TimeOffPanelPickerAdapter;
import com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.ColorResources21;
import unnamed.CountDownListeners;
import unnamed.DimenResources4;
import unnamed.FontLoader;
import unnamed.Logger4;
import unnamed.OptionsPicker;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;
import unnamed.ResourceIntegers;
import unnamed.RecyclableBundle;
import unnamed.StringResourceIds;
import unnamed.TimeOffManager;
import unnamed.TimerDialogHelper;
import unnamed.TopActivityTracker;

public class TinyVideoTimePickerController extends BaseVideoFunction<TinyVideoTimePickerController.VisibilityState> implements CountDownListener {

    /**
     * State value delivered per view id; visible is true for the TinyVideoTimePicker condition and
     * false for its complement.
     */
    public static class VisibilityState {
        public boolean visible;

        public VisibilityState(boolean visible) {
            this.visible = visible;
        }
    }

    public static final String TAG = "TinyVideoTimePickerController";

    /**
     * Root panel built in initPanelViews and returned by getView; starts hidden.
     */
    @NonNull
    public LinearLayout panel;

    @NonNull
    public TimeOffPanelPickerAdapter timeOffAdapter;

    /**
     * Dialog from TimerDialogHelper, set only on the non-full-screen path and used to dismiss it.
     */
    @Nullable
    public OptionsPicker<String> pickerDialog;

    @NonNull
    public IVideoView videoView;

    public TinyVideoTimePickerController(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv, @NonNull IVideoView videoView) {
        super(context, observer, videoEnv);
        this.videoView = videoView;
        // Order matters: initPanelViews creates timeOffAdapter, which refreshPickerData then
        // fills.
        initPanelViews();

        refreshPickerData();
    }

    @NonNull
    public static PlayerLayerBean createPanelLayer(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv, @NonNull IVideoView videoView) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new TinyVideoTimePickerController(context, observer, videoEnv, videoView);
        // The layer fills its parent, so the translucent panel covers the player and catches taps
        // outside the list.
        layerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return layerBean;
    }

    private void applyPanelState(int viewId, VisibilityState state) {
        // A null state is ignored.
        if (null == state) {
            return;
        }
        // States for any other view id are ignored.
        if (viewId == PlayerViewId.VIDEO_TIME_PICKER_PANEL) {
            if (isFullScreen()) {
                Logger4.log(TAG, "使用面板选取");
                panel.setVisibility(state.visible ? View.VISIBLE : View.GONE);
                if (state.visible) {
                    // The selected index and labels are reloaded from TimeOffManager each time the
                    // panel opens, so it shows the current selection.
                    refreshPickerData();
                }
            } else {
                Logger4.log(TAG, "使用对话框选取");
                if (state.visible) {
                    showPickerDialog();
                } else {
                    dismissDialog();
                }
            }
        }
    }

    private void onPanelClicked(View v) {
        // Tapping the backdrop resets ExtendStatus to None, which the state mapping turns into
        // hidden.
        PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.ExtendStatus.None);
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> providedClasses) {
        providedClasses.add(PlayerExtendStateData.ExtendStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityState> builder) {
        PlayerStateData<VisibilityState> stateBuilder = builder.setPrimaryKeys(PlayerViewId.VIDEO_TIME_PICKER_PANEL);

        // Two condition/value pairs: the TinyVideoTimePicker value maps to visible, and its
        // bitwise complement ~ maps to hidden.
        stateBuilder
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.TinyVideoTimePicker.value())
                .fillValues(new VisibilityState(true))
                .setDimensionConditions(~PlayerExtendStateData.ExtendStatus.TinyVideoTimePicker.value())
                .fillValues(new VisibilityState(false));

        // Each resolved state is passed to applyPanelState.
        builder.setListener((viewId, state) -> {
            applyPanelState(viewId, state);
        });
    }

    @Override
    public View getView() {
        return panel;
    }

    @Override
    public void refreshStates() {
        super.refreshStates();
        // Sets this controller as TimeOffManager's countdown listener whenever states are
        // refreshed, so onFinish reaches it.
        TimeOffManager.getInstance().setCountDownListener(this);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        TimeOffManager.getInstance().registerCountDownListener(this);
    }

    private void dismissDialog() {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        if (videoView != null) {
            // The countdown's end pauses playback.
            videoView.pause();
        }

        // The arrival dialog is shown only while the app is in the foreground.
        if (TopActivityTracker.isInForeground()) {
            TimerDialogHelper.showTimeArrivedDialog(context);
        }
    }

    private void refreshPickerData() {
        timeOffAdapter.setSelectedIndex(TimeOffManager.getInstance().getSelectedIndex());
        timeOffAdapter.setDataList(TimeOffManager.getInstance().getOptionLabels());
    }

    private void initPanelViews() {
        //控制面板
        this.panel = new LinearLayout(context);
        panel.setId(PlayerViewId.VIDEO_TIME_PICKER_PANEL);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Semi-transparent black backdrop behind the title and list.
        panel.setBackgroundColor(ResHelper.getColorWithAlpha(ResourceIntegers.alpha_50, ColorResources21.common_default_black_color));
        // Hidden until the state mapping makes it visible.
        panel.setVisibility(View.GONE);

        //标题
        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleLayoutParams);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources4.text_size_16));
        title.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        title.setText(ResHelper.getString3(StringResourceIds.setting_timer_close));
        title.setTypeface(FontLoader.getBoldTypeface());
        panel.addView(title);

        //功能列表
        TouchEnhancedRecyclerView timeOffRecyclerView = new TouchEnhancedRecyclerView(context);
        LinearLayout.LayoutParams timeOffRecyclerViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeOffRecyclerViewLayoutParams.topMargin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_16);
        timeOffRecyclerViewLayoutParams.bottomMargin = ResHelper.getDimenAsInt(DimenResources4.videoplayer_common_dimen_40);
        timeOffRecyclerView.setLayoutParams(timeOffRecyclerViewLayoutParams);
        // Options scroll horizontally.
        timeOffRecyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        int margin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_12);
        timeOffRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a left offset and every item a right one; with margin
                // 12, the edges and the gaps between items are all 12.
                outRect.left = parent.getChildAdapterPosition(view) == 0 ? margin : 0;
                outRect.right = margin;
            }
        });
        timeOffAdapter = new TimeOffPanelPickerAdapter();
        timeOffAdapter.setOnItemClickListener(new BasePanelPickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View v, int position) {
                // The picker is hidden first, then the choice is saved and the countdown is
                // started with the current media source's headers.
                PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.ExtendStatus.None);
                TimeOffManager.getInstance().selectTimeOff(position);
                TimeOffManager.getInstance().startTimeOff(videoEnv.getMediaSource().getHeaders(), position);
            }
        });
        timeOffRecyclerView.setAdapter(timeOffAdapter);
        panel.addView(timeOffRecyclerView);

        // Taps that reach the panel itself rather than a list item hide the picker.
        panel.setOnClickListener(v -> onPanelClicked(v));
    }

    @Override
    public void onCancel() {
        // A cancelled countdown needs no action from this controller.
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The picker shows no remaining time, so ticks need no handling.
    }

    private void showPickerDialog() {
        if (context != null && videoEnv != null) {
            // Dismissing the dialog resets ExtendStatus to None so the state matches what is on
            // screen; nothing is shown without a context and environment.
            pickerDialog = TimerDialogHelper.showTimerPicker(context, videoEnv.getMediaSource().getHeaders(), new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.ExtendStatus.None);
                }
            });
        }
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle input, RecyclableBundle output) {
        // Handles no events.
        return false;
    }

    @Override
    public boolean processCommand(int commandCode, RecyclableBundle input, RecyclableBundle output) {
        // Handles no commands.
        return false;
    }
}
