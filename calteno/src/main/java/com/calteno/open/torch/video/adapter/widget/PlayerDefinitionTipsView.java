/*
 * Shows a countdown card that offers to drop to a lower video definition, and performs that switch
 * when the countdown ends or the card is tapped. The player callback asks the card to show or
 * hide; showing reads a duration, then a main-thread Handler ticks once a second, refreshing the
 * text, and at zero fires the card's own click listener. onTipsClick leads to
 * findLowerDefinition2Play, which hides the card, records the click and sends the observer an
 * event holding the Definition whose code equals the current media level. Placement is recomputed
 * on every DisplayStatus change, and init must run before any of this, with release detaching both
 * listeners.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.rclayout.GeneralRoundLinearLayout;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.List;
import java.util.Locale;

import unnamed.ClarityDegradeCardTracker;
import unnamed.CollectionUtils3;
import unnamed.DefinitionTipsClickListener;
import unnamed.DefinitionTipsClickListener2;
import unnamed.DimenResources4;
import unnamed.Definition;
import unnamed.EventKeys;
import unnamed.LayoutIds;
import unnamed.NumberUtils;
import unnamed.RecyclableBundle;
import unnamed.PlayerStateUtil2;
import unnamed.ResourceUtils;
import unnamed.VideoConfig;
import unnamed.VideoMediaInfo;
import unnamed.ViewIds26;

/**
 * 播放器降低清晰度提示窗
 */
public class PlayerDefinitionTipsView extends FrameLayout implements StateChangedListener {

    private final Context mContext;
    /**
     * Fixed at construction; together with isImmersiveFullScreenLandScape it picks the portrait or
     * horizontal placement rules.
     */
    private final boolean mIsPortrait;

    private GeneralRoundLinearLayout mTipsLinearLayout;
    private TextView frontText;
    private TextView backText;
    /**
     * Created lazily on the main looper and reused; all pending ticks are cleared through
     * removeCallbacksAndMessages.
     */
    private Handler mHiddenDelayHandler;
    /**
     * Countdown budget shared between startHiddenDelayHandler and each hiddenDelayTask tick;
     * zeroed whenever the handler is stopped.
     */
    private long mRemainingTimeMillis;

    private IVideoEnv mPlayerEnv;
    private IObserver mObserver;

    /**
     * Tick period of the countdown, one second, which also matches the whole-second text in
     * updateTipsView.
     */
    private static final long DEF_DELAY_TIME_MILLIS_INTERVAL = 1 * 1000;

    /**
     * 使用需要手动调用 init(IObserver observer,IVideoEnv videoEnv)
     *
     */
    public PlayerDefinitionTipsView(Context context, boolean isPortrait) {
        super(context);
        mContext = context;
        mIsPortrait = isPortrait;
        initViews();
    }

    /**
     * Must be called after construction; until then mPlayerEnv is null, so positioning and the
     * switch logic return early, and no callbacks arrive.
     */
    public void init(IObserver observer, IVideoEnv videoEnv) {
        this.mObserver = observer;
        this.mPlayerEnv = videoEnv;
        initListener();
    }

    private void initViews() {
        // Inflated without a parent, so layout params are only assigned once addView attaches it
        // to this FrameLayout.
        mTipsLinearLayout = (GeneralRoundLinearLayout) LayoutInflater.from(mContext).inflate(LayoutIds.c_player_definition_down_tips, null);
        if (mTipsLinearLayout != null) {
            mTipsLinearLayout.setCornerRadius(ResourceUtils.getDimen(DimenResources4.toast_radius));
            TextView cancelText = (TextView) mTipsLinearLayout.findViewById(ViewIds26.cancel_tv);
            if (cancelText != null) {
                cancelText.setOnClickListener(new DefinitionTipsClickListener2(this));
            }
            //back和front默认文案，会在显示时候根据具体配置替换
            frontText = (TextView) mTipsLinearLayout.findViewById(ViewIds26.front_tv);
            backText = (TextView) mTipsLinearLayout.findViewById(ViewIds26.back_tv);
            addView(mTipsLinearLayout);
            // At this point init has not run, so mPlayerEnv is null and this call returns without
            // changing anything; the real placement happens on show or on a DisplayStatus change.
            renderTipsViewPos();
            mTipsLinearLayout.setOnClickListener(new DefinitionTipsClickListener(this));
        }
        // The container starts hidden and is made visible only by updateTipsView.
        this.setVisibility(View.GONE);
    }

    /**
     * 是否是Tiny业务的横屏全屏播放
     * 包括：Tiny+播放状态为全屏+屏幕为横屏
     */
    private boolean isImmersiveFullScreenLandScape() {
        // Dereferences mPlayerEnv without a check; its only caller, renderTipsViewPos, has already
        // returned if mPlayerEnv is null.
        boolean isTiny = mPlayerEnv.getMediaSource().getBizType() == VideoSource.BizType.BIZ_TYPE_TINY;
        boolean isFullScreen = (PlayerStateUtil2.isDisplayStatus(mPlayerEnv, DisplayStatus.FullScreen));
        boolean isLandScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return isTiny && isFullScreen && isLandScreen;
    }


    private void initListener() {
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            // Registers for show and hide requests; release removes this same instance, so the
            // field must stay final and unchanged.
            mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerDefinitionTipsListener.class, mPlayerDefinitionTipsListener);
        }
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            // Only DisplayStatus changes are subscribed, matching the type check in
            // notifyStateChanged.
            mPlayerEnv.getStateManager().registerListener(DisplayStatus.class, this);
        }
    }

    private final PlayerCallBack.PlayerDefinitionTipsListener mPlayerDefinitionTipsListener = new PlayerCallBack.PlayerDefinitionTipsListener() {
        @Override
        public void notifyShowDefinitionTips() {
            // When the UI flag is off, no card is shown and the definition switch is triggered at
            // once.
            if (VideoConfig.isDegradeToastEnableShowUi()) {
                showTipsAndGoneDelay();
            }else {
                shakeClickFindLowerDefinition2Play();
            }
        }

        @Override
        public void notifyHideDefinitionTips() {
            // Cancels any running countdown first so a pending tick cannot re-show the card or
            // trigger a switch.
            stopDelayAndHideView();
        }
    };

    public void onCancelClick(View view) {
        handleCancelClick(view);
    }

    /**
     * 点击提示窗
     */
    public void onTipsClick(View view) {
        handleTipsClick(view);
    }


    @Override
    public void notifyStateChanged(Class<? extends IState> type, IState oldState, IState newState) {
        if (type == DisplayStatus.class) {
            renderTipsViewPos();
        }
    }

    private void renderTipsViewPos() {
        if (mTipsLinearLayout == null || mPlayerEnv == null || mPlayerEnv.getStateManager() == null) {
            return;
        }
        // The params object is edited in place, so the new gravity and margins apply to the view's
        // existing layout params.
        DisplayStatus status = (DisplayStatus) mPlayerEnv.getStateManager().getState(DisplayStatus.class);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTipsLinearLayout.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A portrait player in Tiny full-screen landscape is treated as horizontal, so it gets the
        // bottom-left placement instead of being centred.
        if (mIsPortrait && !isImmersiveFullScreenLandScape()) {
            renderTipsPosPortrait(status, params);
        } else {
            renderTipsPosHorizontal(status, params);
        }
    }

    private void renderTipsPosPortrait(DisplayStatus status, @NonNull FrameLayout.LayoutParams params) {
        if (DisplayStatus.FullScreen == status) {
            //全屏显示左下角
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.setMargins(ResourceUtils.dpToPxInt(16), 0, 0, ResourceUtils.dpToPxInt(16));
        } else {
            //竖屏全部居中
            params.gravity = Gravity.CENTER;
            params.setMargins(0, 0, 0, 0);
        }
    }

    private void renderTipsPosHorizontal(DisplayStatus status, @NonNull FrameLayout.LayoutParams params) {
        // Horizontal placement is always bottom-left; only the margin differs, 16dp in full screen
        // and 8dp otherwise.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        if (DisplayStatus.FullScreen == status) {
            //全屏显示左下角
            params.setMargins(ResourceUtils.dpToPxInt(16), 0, 0, ResourceUtils.dpToPxInt(16));
        } else {
            //非全屏显示左下角
            params.setMargins(ResourceUtils.dpToPxInt(8), 0, 0, ResourceUtils.dpToPxInt(8));
        }
    }


    private void showTipsAndGoneDelay() {
        renderTipsViewPos();
        IDevConfigService devConfigService = ServiceManager.INSTANCE.getService(IDevConfigService.class);
        long value;
        {
            if (devConfigService != null) {
                // The dev-config value is used as milliseconds; a missing service, missing key or
                // unparsable text all yield -1.
                value = NumberUtils.parseIntOrDefault(devConfigService.getValue("definition_tips_dur", "-1"), -1);
            } else {
                value = -1;
            }
        }
        // -1 means no override, so the configured number of seconds is converted to milliseconds,
        // e.g. 5 becomes 5000.
        value = value == -1 ? VideoConfig.getDegradeToastAutoHiddenTime() * 1000L : value;
        //不展示，直接进行切流
        if (value <= 0) {
            stopDelayAndHideView();
            shakeClickFindLowerDefinition2Play();
            return;
        }

        //更新文案
        updateTipsView(value);

        //统计曝光
        if(mPlayerEnv != null){
            ClarityDegradeCardTracker.exposeCard(mPlayerEnv.getMediaSource().getHeaders());
        }

        // Text is set before the countdown starts, so the card appears showing the full number of
        // seconds.
        startHiddenDelayHandler(value);
    }

    public void release() {
        // Stops the ticks but leaves visibility unchanged; the listeners registered in init are
        // then removed.
        stopHiddenDelayHandler();
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerDefinitionTipsListener.class, mPlayerDefinitionTipsListener);
        }
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().unRegisterListener(DisplayStatus.class, this);
        }
    }

    private void shakeClickFindLowerDefinition2Play() {
        if (mTipsLinearLayout != null) {
            //直接触发切流
            mTipsLinearLayout.performClick();
        } else {
            findLowerDefinition2Play();
        }
    }

    private void executeHiddenDelayTask() {
        if (mHiddenDelayHandler != null) {
            // Schedules one tick; hiddenDelayTask reschedules itself while time remains.
            mHiddenDelayHandler.postDelayed(() -> hiddenDelayTask(), DEF_DELAY_TIME_MILLIS_INTERVAL);
        }
    }

    private void startHiddenDelayHandler(@IntRange(from = 0) long durationMillis) {
        setupHiddenDelayHandler();
        // Stopping resets mRemainingTimeMillis to 0, so the budget must be assigned after this
        // call, not before.
        stopHiddenDelayHandler();
        mRemainingTimeMillis = durationMillis;
        executeHiddenDelayTask();
    }

    private void hiddenDelayTask() {
        // With 5000 ms the text reads 5, then 4, 3, 2, 1, and the fifth tick reaches 0 and
        // switches. With 1500 ms the first tick leaves 500, which updateTipsView ignores, and the
        // second tick switches after 2 seconds.
        mRemainingTimeMillis = mRemainingTimeMillis - DEF_DELAY_TIME_MILLIS_INTERVAL;
        if (mRemainingTimeMillis <= 0) {
            shakeClickFindLowerDefinition2Play();
        } else {
            updateTipsView(mRemainingTimeMillis);
            executeHiddenDelayTask();
        }

    }


    private void updateTipsView(long countDownTimeMillis) {
        // Integer division truncates, so 1999 ms displays 1 and anything under 1000 ms leaves the
        // previous text in place.
        long countDownTimeSecond = countDownTimeMillis / 1000;
        if (countDownTimeSecond < 1) {
            return;
        }
        if (frontText != null) {
            // The string from getMediaKey is used as a format pattern that receives the
            // whole-second count.
            frontText.setText(String.format(Locale.getDefault(), VideoMediaInfo.getMediaKey(mPlayerEnv), countDownTimeSecond));
        }
        if (backText != null) {
            backText.setText(VideoMediaInfo.getMediaUrl(mPlayerEnv));
        }
        // Making the card visible here means every countdown refresh also keeps it shown.
        setVisibility(View.VISIBLE);
    }

    private void stopDelayAndHideView() {
        stopHiddenDelayHandler();
        setVisibility(View.GONE);
    }

    private void stopHiddenDelayHandler() {
        if (mHiddenDelayHandler != null) {
            mHiddenDelayHandler.removeCallbacksAndMessages(null);
        }
        // Clearing the budget keeps a stale remainder from leaking into the next countdown.
        mRemainingTimeMillis = 0;
    }

    private void setupHiddenDelayHandler() {
        if (mHiddenDelayHandler == null) {
            // Bound to the main looper because each tick updates views.
            mHiddenDelayHandler = new Handler(Looper.getMainLooper());
        }
    }

    private void findLowerDefinition2Play() {
        if (mPlayerEnv != null) {
            // Hides the card and cancels ticks before switching, so a tap during the countdown
            // cannot trigger a second switch from a pending tick.
            stopDelayAndHideView();
            //打点
            ClarityDegradeCardTracker.clickCard(mPlayerEnv.getMediaSource().getHeaders());

            if (mPlayerEnv.getPlayerCallBack() != null) {
                mPlayerEnv.getPlayerCallBack().dispatchDefinitionTipsClick();
            }
            //切换定义时，互斥
            if (PlayerStateUtil2.isExtendStatusAny(mPlayerEnv, ExtendStatus.Definition, ExtendStatus.Share)) {
                // An open Definition or Share extend state is cleared to None before the
                // definition changes.
                PlayerStateUtil2.setExtendStatus(mPlayerEnv, ExtendStatus.None);
            }
            int mediaLevel = VideoMediaInfo.getMediaLevel(mPlayerEnv);
            List<Definition> videoDefinitionData = getCurVideoDefinitions();
            if (videoDefinitionData != null) {
                for (Definition definition : videoDefinitionData) {
                    // Only the first Definition whose code equals the current media level is sent;
                    // with no match, or a null list, no event is sent.
                    if (mediaLevel == definition.getCode()) {
                        RecyclableBundle event = RecyclableBundle.obtain();
                        event.put(EventKeys.DEFINITION, definition);

                        if (mObserver != null) {
                            // Event id follows the same UI flag that decided whether the card was
                            // shown.
                            if (VideoConfig.isDegradeToastEnableShowUi()) {
                                mObserver.handleEvent(10114, event, null);
                            }else {
                                mObserver.handleEvent(10113, event, null);
                            }
                        }
                        // The bundle is recycled right after handleEvent returns, so observers
                        // must not keep a reference to it.
                        event.recycle();
                        break;
                    }
                }
            }
        }
    }

    @Nullable
    private List<Definition> getCurVideoDefinitions() {
        if (mPlayerEnv == null) {
            return null;
        }
        VideoSource videoSource = mPlayerEnv.getMediaSource();
        List<Definition> definitionDataList = null;
        // When the source has lines, definitions come from the selected line's sub-items; a null
        // selected line returns null.
        if (!CollectionUtils3.isCollectionEmpty(videoSource.getLines())) {
            if (videoSource.getSelectedLine() != null) {
                definitionDataList = DefinitionUtil.filterDefinitions(videoSource.getSelectedLine().getSubItems());
            }
        } else {
            // Without lines, the source's own definition list is filtered instead.
            definitionDataList = DefinitionUtil.filterDefinitions(videoSource.getDefinitions());
        }
        return definitionDataList;
    }


    private void handleCancelClick(View view) {
        //关闭提示窗
        stopDelayAndHideView();
    }

    private void handleTipsClick(View view) {
        findLowerDefinition2Play();
    }

}
