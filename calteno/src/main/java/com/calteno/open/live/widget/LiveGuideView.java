/*
 * Shows a live room's pre-start reservation bar with a countdown and a reserve/cancel button.
 * setLiveRoom stores the room, takes the reserved flag from it, renders the time text and button,
 * then starts a one-second countdown that hides the view when the start time is reached. A click
 * either shows a notification guide first or sends an add/del request through AppointApi. The
 * main-thread result updates mIsAppointed, the room's flag, the button and the listeners. A
 * running timer stops only through stopLiveCountdown or when a new countdown replaces it.
 */
package com.calteno.open.live.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import unnamed.ActivityParams;
import unnamed.ActivityUtil;
import unnamed.AppointApi;
import unnamed.AppointStateUtil;
import unnamed.ColorResources6;
import unnamed.CountDownTimer2;
import unnamed.LayoutRes9;
import unnamed.LiveRoomHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ReservationStats;
import unnamed.SafeClickListener;
import unnamed.StringResourceIds8;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;
import unnamed.ViewIds10;

/**
 * 直播间预约view
 */

public class LiveGuideView extends ConstraintLayout {

    private static final String TAG = "LiveGuideView";
    /**
     * Mirrors the room's flag: onLiveRoomUpdated reloads it from the room, and only a response
     * with code 0 flips it.
     */
    private boolean mIsAppointed = false;                               //是否已预约
    private LiveRoom mLiveRoom;                                         //直播间对象
    @Nullable
    private OnAppointStateChangeListener mAppointStateChangedListener;
    @Nullable
    private OnCountDownListener  mCountDownListener;
    /**
     * A shared instance from getInstance, not owned by this view.
     */
    @NonNull
    private final AppointApi mLiveAppointModel = AppointApi.getInstance();
    @Nullable
    private TextView         mTvTimeText;
    @Nullable
    private CountDownTimer2  mCountDownTimer;
    @Nullable
    private ThemeLottieView  mLottieView;
    @Nullable
    private TextView         mBtnReservation;

    /**
     * Every constructor calls initView, so the child views are inflated and looked up as soon as
     * the view is built.
     */
    public LiveGuideView(Context context) {
        super(context);
        initView(context);
    }

    public LiveGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The Disposable from subscribe is not kept, so the request can't be cancelled and its result
     * may arrive after the view has moved on; the checks inside the callback cover that.
     */
    @SuppressLint("CheckResult")
    private void appointLive() {
        if (null == mLiveRoom) {
            return;
        }
        TrackerLogger2.info("feeds", "live_card").setTag(String.format("%s预约直播间,%s %s", (mIsAppointed ? "取消" : ""), mLiveRoom.roomId, mLiveRoom.getDefaultShareTitle())).commit();
        // The flag and room id are captured at click time, so the callback handles the action that
        // was actually sent even if mIsAppointed or mLiveRoom changes meanwhile.
        final boolean isAppointed = mIsAppointed;
        final String roomId = mLiveRoom.roomId;
        final String actionName = isAppointed ? "del" : "add";
        mLiveAppointModel.sendAppointAction(isAppointed ? "del" : "add", roomId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(res -> {
                    // Results that arrive after the host activity is destroyed are dropped without
                    // touching any state.
                    if (ActivityParams.isActivityDestroyed(ActivityUtil.getActivity(getContext()))) {
                        TrackerLogger2.debug("feeds", "live_card").setTag(String.format("%s预约直播间返回后Activity销毁,放弃请求结果,%s", (isAppointed ? "" : "取消"), roomId)).commit();
                        return;
                    }
                    // If setLiveRoom switched to another room during the request, the result is
                    // dropped so it can't overwrite the new room's state.
                    if (null == mLiveRoom || !StringUtils5.isEqual(mLiveRoom.roomId, roomId)) {
                        TrackerLogger2.debug("feeds", "live_card").setTag(String.format("%s预约直播间前后roomId变更,放弃请求结果,%s", (isAppointed ? "" : "取消"), roomId)).commit();
                        return;
                    }
                    // Server code 0 means success and is remapped to 1 (added) or 2 (removed) to
                    // match onAppointResponseCode. Any other code passes through unchanged, so the
                    // button stays as it was. Example: a "del" that returns 0 sets mIsAppointed
                    // false and retCode 2, and the button shows the reserve text again.
                    int retCode = res.getCode();
                    if (0 == retCode) {
                        if ("add".equals(actionName)) {
                            mIsAppointed = true;
                            retCode = 1;
                        } else {
                            mIsAppointed = false;
                            retCode = 2;
                        }
                        TrackerLogger2.info("feeds", "live_card").setTag(String.format("%s预约直播间成功,%s %s", (mIsAppointed ? "" : "取消"), mLiveRoom.roomId, mLiveRoom.getDefaultShareTitle())).commit();
                        mLiveRoom.setLiveFlag(mIsAppointed);
                        if (null != mAppointStateChangedListener) {
                            mAppointStateChangedListener.onAppointStateChanged(mIsAppointed);
                        }
                    }
                    onAppointResponseCode(retCode);
            }, e -> {
                    TrackerLogger2.debug("feeds", "live_card").setTag(String.format("%s预约直播间返回失败,%s", isAppointed ? "" : "取消", roomId)).commit();
                    // The error is read as an RpcFailedException, and its failed code goes through
                    // the same reporting path as server codes.
                    RpcFailedException rpcEx = (RpcFailedException) e;
                    onAppointResponseCode(rpcEx.getFailedCode());
            });
    }

    /**
     * Only codes 1 and 2 change the button. Every code, including failures, is reported to
     * ReservationStats and, when a room is set, to AppointStateUtil. The room's flag is then
     * resynced with mIsAppointed.
     */
    private void onAppointResponseCode(int code) {
        switch (code) {
            case 2:     //取消预约成功
                setReservationState(false);
                break;
            case 1:     //预约成功
                setReservationState(true);
                break;
        }
        ReservationStats.report(code);

        if (null != mLiveRoom) {
            AppointStateUtil.reportAppointResult(AppointStateUtil.buildParams(mLiveRoom), code);
            mLiveRoom.setLiveFlag(mIsAppointed);
        }
    }

    private void onLiveRoomUpdated() {
        if (null != mLiveRoom) {
            // Reloading the flag from the room keeps a newly set room from inheriting the previous
            // room's reserved state.
            mIsAppointed = mLiveRoom.isLiveFlag();
            //时间倒计时
            long startTime = mLiveRoom.getStartTime();
            long curServerTime = TimeUtils2.getCurrentServerTime();
            // The text is filled in before the timer is created, and only for status 1 with a
            // start time still in the future.
            if (mLiveRoom.getLiveStatus() == 1 && startTime > curServerTime) {
                updateTimeText(startTime - curServerTime);
            }
            TrackerLogger2.debug("feeds", "live_card").setTag(String.format("更新直播间liveRoom,mIsAppointed:%s,%s", String.valueOf(mIsAppointed), mLiveRoom.roomId)).commit();
            setReservationState(mIsAppointed);
            AppointStateUtil.reportRoomUpdated(AppointStateUtil.buildParams(mLiveRoom));
            //开始更新倒计时
            startLiveCountdown();
        }
    }

    /**
     * The selected state follows the reserved flag along with the label.
     */
    private void setReservationState(boolean reserved) {
        if (null != mBtnReservation) {
            mBtnReservation.setText(reserved ? StringResourceIds8.live_has_already_reserved_text : StringResourceIds8.live_reservation_button_text);
            mBtnReservation.setSelected(reserved);
        }
    }

    private void setTimeText(CharSequence s) {
        if (null != mTvTimeText) {
            mTvTimeText.setText(s);
        }
    }

    /**
     * 开始直播间倒计时
     */
    private void startLiveCountdown() {
        // Only status 1 counts down. For other statuses, visibility and any running timer are left
        // untouched.
        if (null == mLiveRoom || mLiveRoom.getLiveStatus() != 1) {
            return;
        }
        // Cancelling the old timer keeps repeated setLiveRoom calls from leaving two timers
        // writing to the same text.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        long startTime = mLiveRoom.getStartTime();
        // Remaining milliseconds until start by server time. For example, a start 90,000 ms ahead
        // gives a 90-second timer ticking every 1000 ms, while zero or less hides the bar at once.
        long hasTime = startTime - TimeUtils2.getCurrentServerTime();
        if (hasTime > 0) {
            setVisibility(VISIBLE);
            mCountDownTimer = new CountDownTimer2(hasTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateTimeText(millisUntilFinished);
                    if (null != mCountDownListener) {
                        mCountDownListener.onCountDownTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    TrackerLogger2.info("feeds", "live_card").setTag(String.format("直播间倒计时结束隐藏预约条,%s %s", mLiveRoom.roomId, mLiveRoom.getDefaultShareTitle())).commit();
                    // When the countdown ends, the bar hides itself before notifying the listener.
                    setVisibility(GONE);
                    if (null != mCountDownListener) {
                        mCountDownListener.onCountDownFinished();
                    }
                }
            };
            mCountDownTimer.start();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Used for remaining times under one day; formatLiveStartTimeText formats the absolute start
     * time instead.
     */
    @NonNull
    public CharSequence formatLiveCountDownText(long time) {
        return LiveRoomHelper.buildCountdownLessThanDay(time, ColorResources6.common_white_color);
    }

    @NonNull
    public CharSequence formatLiveStartTimeText(long startTime) {
        return LiveRoomHelper.buildCountdownOverDay(startTime, ColorResources6.common_white_color);
    }

    /**
     * Called from initView during construction.
     */
    public int getLayoutId() {
        return LayoutRes9.live_guide_view_layout;
    }

    /**
     * Any of the three children may be missing from the layout, which is why every later use
     * checks for null.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mLottieView = findViewById(ViewIds10.lav_animation);
        mTvTimeText = findViewById(ViewIds10.tv_countdown_text);
        mBtnReservation = findViewById(ViewIds10.btn_reservation);
        if (null != mBtnReservation) {
            mBtnReservation.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Only a reserve action may be intercepted: if the notification guide is
                    // shown, the click ends there and no request is sent. Cancelling always goes
                    // straight to the request.
                    if (!mIsAppointed) {
                        Activity activity = ActivityUtil.getActivity(getContext());
                        if (activity instanceof FragmentActivity) {
                            boolean isShowing = LiveRoomHelper.showNotificationGuideIfNeeded(activity, ((FragmentActivity) activity).getSupportFragmentManager());
                            if (isShowing) {
                                TrackerLogger2.debug("feeds", "live_card").setTag(String.format("打开通知授权框,%s %s", null != mLiveRoom ? mLiveRoom.roomId : null, null != mLiveRoom ? mLiveRoom.getDefaultShareTitle() : null)).commit();
                                return;
                            }
                        }
                    }
                    if (null != mLiveRoom) {
                        appointLive();
                        // The click is reported right after the request is sent, before any result
                        // arrives.
                        AppointStateUtil.reportReservationClick(AppointStateUtil.buildParams(mLiveRoom));
                    }
                }
            });
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the animation whenever this view or an ancestor becomes visible.
        if (visibility == VISIBLE) {
            if (null != mLottieView) {
                mLottieView.startAnimation();
            }
        }
    }

    public void setAppointStateChangedListener(@Nullable OnAppointStateChangeListener listener) {
        mAppointStateChangedListener = listener;
    }

    public void setCountDownListener(@Nullable OnCountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    public void setLiveRoom(@NonNull LiveRoom liveRoom) {
        mLiveRoom = liveRoom;
        onLiveRoomUpdated();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Covers direct calls, including the countdown's own VISIBLE, which may not trigger
        // onVisibilityChanged if the view was already visible.
        if (visibility == VISIBLE) {
            if (null != mLottieView) {
                mLottieView.startAnimation();
            }
        }
    }

    /**
     * The field is cleared so a later startLiveCountdown builds a fresh timer.
     */
    public void stopLiveCountdown() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void updateTimeText(long time) {
        // Example: 3,600,000 ms (one hour) shows the countdown. A value of 86,400,000 ms or more,
        // or of zero or less, shows the formatted start time instead, and only when a room is set.
        if (time > 0 && time < DateUtils.DAY_IN_MILLIS) {
            setTimeText(formatLiveCountDownText(time));
        } else {
            if (null != mLiveRoom) {
                setTimeText(formatLiveStartTimeText(mLiveRoom.getStartTime()));
            }
        }
    }

    /**
     * Called only after a successful add or del changes mIsAppointed.
     */
    public interface OnAppointStateChangeListener {
        void onAppointStateChanged(boolean appointState);
    }

    /**
     * Ticks carry the remaining milliseconds; onCountDownFinished follows the bar being hidden.
     */
    public interface OnCountDownListener {
        void onCountDownTick(long time);

        void onCountDownFinished();
    }
}
