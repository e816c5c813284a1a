/*
 * Builds the full-size panel shown while the player is in TV-audio mode: a background animation
 * and, centered over it, a row holding a countdown-timer tip and a back-to-video button.
 * setupStateData maps combinations of display status, player model status and TV-audio play status
 * to a VisibilityState for each view id. The state listener then routes each change through
 * onStateChanged to the matching view. The timer tip takes its text from countDownListener, which
 * is registered with TvAudioManager only while the tip is attached to a window. Tapping the tip
 * opens either the in-player picker or an OptionsPicker dialog whose choice is written back to
 * TvAudioManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.base.IActivityCallback;
import com.calteno.open.framework.ui.base.IActivityCallbackOwner;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.TVAudioPlayStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * The type argument VisibilityState is the value stored for each view id in the state data and
 * later handed to onStateChanged.
 */
public class LiveTvAudioLayer extends BaseVideoFunction<LiveTvAudioLayer.VisibilityState> {
    /**
     * A method whose key this hook supports hands the whole call to the hook and skips its own
     * body. The nested listeners check their own $ipChange fields the same way.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = "jh4";

    @NonNull
    public LinearLayout btnContainer;

    @NonNull
    public CPlayerStatusTipsView backToVideoView;

    @NonNull
    public CPlayerStatusTipsView timerTipView;

    /**
     * Background animation. setBgAnimationVisible starts it when shown and stops it when hidden.
     */
    @NonNull
    public ThemeLottieView bgAnimationView;

    /**
     * Stays null until the first showTimerDialog call builds it. Every place that calls dismiss()
     * checks for null first.
     */
    @Nullable
    public OptionsPicker<String> timePickerDialog;

    /**
     * Root view returned by getView. It starts GONE, and the other views are added into it, which
     * is why initViews creates it first.
     */
    @NonNull
    public FrameLayout panelLayout;
    /**
     * Callback that dismisses an open time picker when the host receives a new intent. It is only
     * registered between refreshStates and unregisterStateListeners, and only when the context is
     * an IActivityCallbackOwner.
     */
    @NonNull
    public IActivityCallback activityCallback = new IActivityCallback() {
        private static transient IpChange $ipChange;

        @Override // com.calteno.open.framework.ui.base.IActivityCallback
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            ActivityCallbacks.onActivityResult(this, requestCode, resultCode, intent);
        }

        @Override // com.calteno.open.framework.ui.base.IActivityCallback
        public void onNewIntent(Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23852")) {
                ipChange.ipc$dispatch("23852", new Object[]{this, intent});
                return;
            }
            ActivityCallbacks.onNewIntent(this, intent);
            // A new intent calls dismiss() on an existing time picker, the same call made when the
            // panel is hidden. Nothing happens if the picker was never built.
            if (LiveTvAudioLayer.getTimePickerDialog(LiveTvAudioLayer.this) != null) {
                LiveTvAudioLayer.getTimePickerDialog(LiveTvAudioLayer.this).dismiss();
            }
        }
    };

    /**
     * Receives countdown events from TvAudioManager while timerTipView is attached to a window.
     * Every event rewrites the tip text through applyTimerTip and setTimerTip.
     */
    public final CountDownListener countDownListener = new CountDownListener() {
        private static transient IpChange $ipChange;

        @Override // com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener
        public void onTick(long remainingMillis) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23939")) {
                ipChange.ipc$dispatch("23939", new Object[]{this, Long.valueOf(remainingMillis)});
            } else {
                // remainingMillis is formatted by TimeUtils4.formatDuration and placed into the
                // time_to_close string, the same format initBottomBar uses for its starting text.
                LiveTvAudioLayer.applyTimerTip(LiveTvAudioLayer.this, ResHelper.getFormattedString(StringResourceIds.time_to_close, TimeUtils4.formatDuration(remainingMillis)));
            }
        }

        @Override // com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener
        public void onFinish() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23892")) {
                ipChange.ipc$dispatch("23892", new Object[]{this});
            } else {
                // Finishing and cancelling both restore the timer_close text, which initBottomBar
                // also shows when no time remains.
                LiveTvAudioLayer.applyTimerTip(LiveTvAudioLayer.this, ResHelper.getString3(StringResourceIds.timer_close));
            }
        }

        @Override // com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener
        public void onCancel() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23884")) {
                ipChange.ipc$dispatch("23884", new Object[]{this});
            } else {
                LiveTvAudioLayer.applyTimerTip(LiveTvAudioLayer.this, ResHelper.getString3(StringResourceIds.timer_close));
            }
        }
    };


    /**
     * Selection callback for the dialog built in showTimerDialog. The lambda there passes the
     * picker's first option as time and the other two options as x and y.
     */
    private void onTimePicked(int time, int x, int y, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24497")) {
            ipChange.ipc$dispatch("24497", new Object[]{this, Integer.valueOf(time), Integer.valueOf(x), Integer.valueOf(y), view});
            return;
        }
        // setTimeOff runs before setTimeOffParams. The current media source must be non-null here
        // because its headers are read.
        TvAudioManager.getInstance().setTimeOff(time);
        TvAudioManager.getInstance().setTimeOffParams(this.videoEnv.getMediaSource().getHeaders(), time);
    }

    /**
     * Value stored for each view id and dimension condition in setupStateData. A new instance is
     * created for each condition, and onStateChanged reads only the visible flag.
     */
    public static class VisibilityState {
        public boolean visible;

        public VisibilityState(boolean visible) {
            this.visible = visible;
        }
    }

    public LiveTvAudioLayer(@NonNull Context context, @NonNull IObserver iObserver, @NonNull IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
        initViews();
    }

    /**
     * The static accessors from here down are called by the anonymous listeners in this class. In
     * full screen, a tap on the timer uses the in-player picker set through extend status; in any
     * other size it opens the dialog.
     */
    public static boolean canUseTimePicker(LiveTvAudioLayer liveTvAudioLayer) {
        return liveTvAudioLayer.isFullScreen();
    }

    public static String getTag() {
        return TAG;
    }

    public static IVideoEnv getVideoEnv(LiveTvAudioLayer liveTvAudioLayer) {
        return liveTvAudioLayer.videoEnv;
    }

    public static void openTimerDialog(LiveTvAudioLayer liveTvAudioLayer) {
        liveTvAudioLayer.showTimerDialog();
    }

    public static CountDownListener getCountDownListener(LiveTvAudioLayer liveTvAudioLayer) {
        return liveTvAudioLayer.countDownListener;
    }

    public static IVideoEnv getPlayerEnv(LiveTvAudioLayer liveTvAudioLayer) {
        return liveTvAudioLayer.videoEnv;
    }

    public static IObserver getObserver(LiveTvAudioLayer liveTvAudioLayer) {
        return liveTvAudioLayer.observer;
    }

    public static OptionsPicker<String> getTimePickerDialog(LiveTvAudioLayer liveTvAudioLayer) {
        return liveTvAudioLayer.timePickerDialog;
    }

    public static void applyTimerTip(LiveTvAudioLayer liveTvAudioLayer, String text) {
        liveTvAudioLayer.setTimerTip(text);
    }

    /**
     * Wraps a new layer in a PlayerLayerBean. The layout params -1 × -1 mean MATCH_PARENT both
     * ways, so the layer fills the whole player area.
     */
    public static PlayerLayerBean createLayerBean(@NonNull Context context, @NonNull IObserver iObserver, @NonNull IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24031")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("24031", new Object[]{context, iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LiveTvAudioLayer(context, iObserver, iVideoEnv);
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return playerLayerBean;
    }

    /**
     * Called by the state data listener with a view id and its new state. A null state, and any id
     * other than the panel, background and button-row ids, leaves every view unchanged.
     */
    private void onStateChanged(int viewId, VisibilityState visibilityState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24408")) {
            ipChange.ipc$dispatch("24408", new Object[]{this, Integer.valueOf(viewId), visibilityState});
            return;
        }
        if (visibilityState == null) {
            return;
        }
        boolean show = false;
        if (viewId == PlayerViewId.LIVE_TV_AUDIO_PANEL) {
            FrameLayout frameLayout = this.panelLayout;
            if (visibilityState.visible) {
                show = true;
            }
            frameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            // Hiding the panel also calls dismiss() on an existing time picker. Showing it does not
            // touch the picker.
            if (!visibilityState.visible && this.timePickerDialog != null) {
                this.timePickerDialog.dismiss();
            }
        } else if (viewId == PlayerViewId.LIVE_TV_AUDIO_BG_IMAGE) {
            // The background and the button row have states of their own, so they can hide, for
            // example during Preparing or Error, while the panel itself stays visible.
            setBgAnimationVisible(visibilityState.visible);
        } else if (viewId == PlayerViewId.LIVE_TV_AUDIO_BTN_CONTAINER) {
            setBtnContainerVisible(visibilityState.visible);
        }
    }

    public final void showTimerDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24596")) {
            ipChange.ipc$dispatch("24596", new Object[]{this});
            return;
        }
        // The picker is built once and reused. Its option list is read from TvAudioManager only at
        // build time. The current time-off status is pushed on every call, before show().
        if (this.timePickerDialog == null) {
            // The lambda forwards the picked options and the view to onTimePicked. It is captured
            // once, when the picker is first built.
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this.context, (option1, option2, option3, view) -> onTimePicked(option1, option2, option3, view));
            PickerBuilder.applyStyle(pickerBuilder).setTitleText(ResHelper.getString3(StringResourceIds.setting_timer_close));
            this.timePickerDialog = PickerBuilder.applyPickerStyle(pickerBuilder.<String>build());
            this.timePickerDialog.setPicker(TvAudioManager.getInstance().getTimeOffList());
        }
        this.timePickerDialog.setSelectOptions(TvAudioManager.getInstance().getTimeOffStatus());
        this.timePickerDialog.show();
    }

    /**
     * The animation starts only when shown and stops when hidden, so a hidden background does not
     * keep animating.
     */
    public final void setBgAnimationVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24631")) {
            ipChange.ipc$dispatch("24631", new Object[]{this, Boolean.valueOf(visible)});
        } else if (visible) {
            this.bgAnimationView.setVisibility(View.VISIBLE);
            this.bgAnimationView.startAnimation();
        } else {
            this.bgAnimationView.setVisibility(View.GONE);
            this.bgAnimationView.stopAnimation();
        }
    }

    public final void setBtnContainerVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24687")) {
            ipChange.ipc$dispatch("24687", new Object[]{this, Boolean.valueOf(visible)});
        } else if (visible) {
            this.btnContainer.setVisibility(View.VISIBLE);
        } else {
            this.btnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The starting text from initBottomBar and every countDownListener event arrive here.
     */
    public final void setTimerTip(@Nullable String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24702")) {
            ipChange.ipc$dispatch("24702", new Object[]{this, text});
        } else {
            this.timerTipView.setTipText(null, text);
        }
    }

    /**
     * TvAudioTimerConfig is read at the time of the call. initBottomBar calls this once while
     * building the row, so a later config change only shows after another call.
     */
    public final void updateTimerTipVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24739")) {
            ipChange.ipc$dispatch("24739", new Object[]{this});
        } else if (TvAudioTimerConfig.isEnabled()) {
            this.timerTipView.setVisibility(View.VISIBLE);
        } else {
            this.timerTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24334")) {
            ipChange.ipc$dispatch("24334", new Object[]{this, list});
            return;
        }
        // These three classes are the state dimensions this layer depends on. setupStateData
        // passes its conditions as three values in this same order: display, model, play.
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.PlayerModelStatus.class);
        list.add(PlayerExtendStateData.TVAudioPlayStatus.class);
    }

    /**
     * Returns panelLayout, the one root view; its children are reached only through it.
     */
    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "24095") ? (View) ipChange.ipc$dispatch("24095", new Object[]{this}) : this.panelLayout;
    }

    /**
     * Returns false for every event code, so this layer handles none of them.
     */
    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24181")) {
            return ((Boolean) ipChange.ipc$dispatch("24181", new Object[]{this, Integer.valueOf(eventCode), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        return false;
    }

    /**
     * Registers activityCallback after the base refresh has run. unregisterStateListeners removes
     * it again, and nothing is registered when the context is not an IActivityCallbackOwner.
     */
    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24530")) {
            ipChange.ipc$dispatch("24530", new Object[]{this});
            return;
        }
        super.refreshStates();
        Context context = this.context;
        if (context instanceof IActivityCallbackOwner) {
            ((IActivityCallbackOwner) context).addActivityCallback(this.activityCallback);
        }
    }

    /**
     * Likewise returns false for every command code.
     */
    @Override
    public boolean processCommand(int commandCode, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24569")) {
            return ((Boolean) ipChange.ipc$dispatch("24569", new Object[]{this, Integer.valueOf(commandCode), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        return false;
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityState> playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24375")) {
            ipChange.ipc$dispatch("24375", new Object[]{this, playerStateData});
            return;
        }
        // Panel rule: visible for any display and play status while the model is TVAudioModel. It
        // is hidden under ~value, which covers every model bit except TVAudioModel.
        PlayerStateData<VisibilityState> primaryKeys = playerStateData.setPrimaryKeys(PlayerViewId.LIVE_TV_AUDIO_PANEL);
        int displayAll = PlayerExtendStateData.DisplayStatus.ALL;
        int value = PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value();
        int playAll = PlayerExtendStateData.TVAudioPlayStatus.ALL;
        primaryKeys.setDimensionConditions(displayAll, value, playAll).fillValues(new VisibilityState(true)).setDimensionConditions(displayAll, ~PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), playAll).fillValues(new VisibilityState(false));
        // Background rule: in TVAudioModel it shows unless the play status is Preparing or Error.
        // For example, TVAudioModel with Error matches the second condition, so the animation
        // hides while the panel from the line above stays visible.
        playerStateData.setPrimaryKeys(PlayerViewId.LIVE_TV_AUDIO_BG_IMAGE).setDimensionConditions(displayAll, PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), ~(PlayerExtendStateData.TVAudioPlayStatus.Preparing.value() | PlayerExtendStateData.TVAudioPlayStatus.Error.value())).fillValues(new VisibilityState(true)).setDimensionConditions(displayAll, PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.TVAudioPlayStatus.Preparing.value() | PlayerExtendStateData.TVAudioPlayStatus.Error.value()).fillValues(new VisibilityState(false)).setDimensionConditions(displayAll, ~PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), ~(PlayerExtendStateData.TVAudioPlayStatus.Preparing.value() | PlayerExtendStateData.TVAudioPlayStatus.Error.value())).fillValues(new VisibilityState(false));
        // The button row uses the same three conditions as the background, so the two appear and
        // disappear together.
        playerStateData.setPrimaryKeys(PlayerViewId.LIVE_TV_AUDIO_BTN_CONTAINER).setDimensionConditions(displayAll, PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), ~(PlayerExtendStateData.TVAudioPlayStatus.Preparing.value() | PlayerExtendStateData.TVAudioPlayStatus.Error.value())).fillValues(new VisibilityState(true)).setDimensionConditions(displayAll, PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.TVAudioPlayStatus.Preparing.value() | PlayerExtendStateData.TVAudioPlayStatus.Error.value()).fillValues(new VisibilityState(false)).setDimensionConditions(displayAll, ~PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), ~(PlayerExtendStateData.TVAudioPlayStatus.Preparing.value() | PlayerExtendStateData.TVAudioPlayStatus.Error.value())).fillValues(new VisibilityState(false));
        // Every state change for the three keys above reaches onStateChanged along with its view
        // id.
        playerStateData.setListener((viewId, state) -> onStateChanged(viewId, state));
    }

    /**
     * Mirror of refreshStates: removes activityCallback after the base listeners have been
     * unregistered.
     */
    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24557")) {
            ipChange.ipc$dispatch("24557", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        Context context = this.context;
        if (context instanceof IActivityCallbackOwner) {
            ((IActivityCallbackOwner) context).removeActivityCallback(this.activityCallback);
        }
    }

    public final void initBgAnimation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24306")) {
            ipChange.ipc$dispatch("24306", new Object[]{this});
            return;
        }
        this.bgAnimationView = new ThemeLottieView(this.context);
        this.bgAnimationView.setId(PlayerViewId.LIVE_TV_AUDIO_BG_IMAGE);
        this.bgAnimationView.setAnimation("live_tv_audio_bg.json");
        this.bgAnimationView.setImageAssetsFolder("images");
        this.bgAnimationView.setRepeatCount(-1);
        // The layout is full width, wrap height, with gravity 17, which is Gravity.CENTER
        // (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16). It is added to the panel before the button
        // row, so the row draws on top of it.
        this.panelLayout.addView(this.bgAnimationView, new FrameLayout.LayoutParams(-1, -2, 17));
    }

    public final void initBottomBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24324")) {
            ipChange.ipc$dispatch("24324", new Object[]{this});
            return;
        }
        this.btnContainer = new LinearLayout(this.context);
        this.btnContainer.setId(PlayerViewId.LIVE_TV_AUDIO_BTN_CONTAINER);
        // Gravity 17 centers the children. Orientation 0 is LinearLayout.HORIZONTAL, so the tip
        // and the back button sit side by side.
        this.btnContainer.setGravity(17);
        this.btnContainer.setOrientation(0);
        this.timerTipView = new CPlayerStatusTipsView(this.context);
        this.timerTipView.setId(PlayerViewId.LIVE_TV_AUDIO_TIMER);
        this.timerTipView.setTipImg(DrawableIds13.icon_c_timer);
        // Sets the text shown before the first tick arrives. A remainder of 0 or below selects
        // timer_close; any positive remainder is formatted the same way onTick formats it.
        long timeOffRemainingMillis = TvAudioManager.getInstance().getTimeOffRemainingMillis();
        if (timeOffRemainingMillis > 0) {
            setTimerTip(ResHelper.getFormattedString(StringResourceIds.time_to_close, TimeUtils4.formatDuration(timeOffRemainingMillis)));
        } else {
            setTimerTip(ResHelper.getString3(StringResourceIds.timer_close));
        }
        updateTimerTipVisibility();
        // In full screen the tap sets the TVAudioTimePicker extend status, and nothing here opens
        // a dialog. In any other size it calls showTimerDialog.
        this.timerTipView.setActionViewClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "23648")) {
                    ipChange2.ipc$dispatch("23648", new Object[]{this, view});
                } else if (LiveTvAudioLayer.canUseTimePicker(LiveTvAudioLayer.this)) {
                    Logger4.log(LiveTvAudioLayer.getTag(), "使用面板选取");
                    PlayerStateUtil2.setExtendStatus(LiveTvAudioLayer.getVideoEnv(LiveTvAudioLayer.this), PlayerExtendStateData.ExtendStatus.TVAudioTimePicker);
                } else {
                    Logger4.log(LiveTvAudioLayer.getTag(), "使用对话框选取");
                    LiveTvAudioLayer.openTimerDialog(LiveTvAudioLayer.this);
                }
            }
        });
        // Ties the countdown subscription to the tip's window attachment. TvAudioManager stops
        // calling into this layer once the tip is detached, and the listener is added again on
        // re-attach.
        this.timerTipView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnAttachStateChangeListener
            public void onViewAttachedToWindow(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "23689")) {
                    ipChange2.ipc$dispatch("23689", new Object[]{this, view});
                } else {
                    TvAudioManager.getInstance().addCountDownListener(LiveTvAudioLayer.getCountDownListener(LiveTvAudioLayer.this));
                }
            }

            @Override // android.view.View.OnAttachStateChangeListener
            public void onViewDetachedFromWindow(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "23742")) {
                    ipChange2.ipc$dispatch("23742", new Object[]{this, view});
                } else {
                    TvAudioManager.getInstance().removeCountDownListener(LiveTvAudioLayer.getCountDownListener(LiveTvAudioLayer.this));
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // The right margin from common_dimen_16 sets the gap between the tip and the back-to-video
        // button added next.
        layoutParams.rightMargin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_16);
        this.btnContainer.addView(this.timerTipView, layoutParams);
        this.backToVideoView = new CPlayerStatusTipsView(this.context);
        this.backToVideoView.setId(PlayerViewId.LIVE_TV_AUDIO_BACK_TO_VIDEO);
        this.backToVideoView.setTipImg(DrawableIds13.icon_c_video);
        this.backToVideoView.setTipText(null, ResHelper.getString3(StringResourceIds.back_to_video));
        this.backToVideoView.setActionViewClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View view) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "23819")) {
                    ipChange2.ipc$dispatch("23819", new Object[]{this, view});
                    return;
                }
                // The click is tracked with the current media source headers before the event is
                // sent, so the media source must be non-null at this point.
                PlayAreaTracker.trackClick("play_area", "back_video_btn", LiveTvAudioLayer.getPlayerEnv(LiveTvAudioLayer.this).getMediaSource().getHeaders());
                // asks the player to leave audio mode and return to the video
                LiveTvAudioLayer.getObserver(LiveTvAudioLayer.this).handleEvent(10116, null, null);
            }
        });
        this.btnContainer.addView(this.backToVideoView);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 17;
        this.panelLayout.addView(this.btnContainer, layoutParams2);
    }

    public final void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24398")) {
            ipChange.ipc$dispatch("24398", new Object[]{this});
            return;
        }
        // panelLayout must exist before initBgAnimation and initBottomBar run, because both add
        // views into it. The background is built first so that the row draws above it.
        this.panelLayout = new FrameLayout(this.context);
        this.panelLayout.setId(PlayerViewId.LIVE_TV_AUDIO_PANEL);
        // Starts GONE; onStateChanged shows it once the state data reports TVAudioModel.
        this.panelLayout.setVisibility(View.GONE);
        this.panelLayout.setBackgroundColor(ResHelper.getColor(ColorResources21.common_player_bg_color));
        initBgAnimation();
        initBottomBar();
    }
}
