/*
 * Shows a live room's status as a button and lets the user reserve a room that has not started, or
 * cancel that reservation. bind stores the room, hides the button for unknown statuses and
 * restyles it through updateUi. Clicks only go to an outside listener, which is expected to call
 * doAppointLive. doAppointLive reports the click and picks add or del from the room's reserved
 * flag, and appointLive sends the request. handleAppointResult then turns the outcome into stats,
 * a flipped flag, a rebind and an EventBus event. The pending request is kept in mDisposable so
 * that only one runs at a time, and it is dropped when the view is detached.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.AppointApi;
import unnamed.AppointStateUtil;
import unnamed.ColorResources;
import unnamed.DimenResources;
import unnamed.DrawableResources;
import unnamed.LiveRoomHelper;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.ReservationStats;
import unnamed.ResHelper;
import unnamed.RoomAppointEvent;
import unnamed.StringUtils5;
import unnamed.StringResourceIds;
import unnamed.TimeUtils2;

public class LiveStatusButton extends DesignTokenButton {
    private static final String TAG = LiveStatusButton.class.getSimpleName();

    /**
     * Set only by bind. canAppoint checks it for null, but doAppointLive and handleAppointResult
     * use it directly, so bind must run before a click is handled.
     */
    @NonNull
    private LiveRoom mLiveRoom;

    /**
     * Subscription of the reservation request in flight. appointLive ignores new requests while it
     * is not disposed, and onDetachedFromWindow disposes it.
     */
    @Nullable
    private Disposable mDisposable;

    @Nullable
    private LiveStatusButton.OnClickListener mOnClickListener;

    @Nullable
    private AppointApi mLiveAppointModel;

    /**
     * Stat arguments from the caller; setStatInfo replaces them as a whole, and they are merged
     * into every reservation report.
     */
    @NonNull
    private final Map<String, String> mStatInfo = new HashMap<>();

    public LiveStatusButton(@NonNull Context context) {
        this(context, null);
    }

    public LiveStatusButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // Valid live statuses: 1 not started, 2 live, 3 finished, 4 playback
    private boolean isValidStatus(int status) {
        return status == 1 || status == 2
                || status == 3 || status == 4;
    }

    private void appointLive(@NonNull final String appointAction, @NonNull String roomId) {
        final FragmentManager fragmentManager = getFragmentManager();
        // Only adding a reservation goes through the login check, and the request is abandoned
        // when that check returns true. Without a FragmentActivity host the check is skipped and
        // the request proceeds.
        if ("add".equals(appointAction)
                && fragmentManager != null
                && LiveRoomHelper.checkLoginRequired(getContext(), fragmentManager)) {
            return;
        }
        // Drops repeated taps while an earlier request's subscription is still active, so at most
        // one request runs at a time.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        if (mLiveAppointModel != null) {
            mDisposable = mLiveAppointModel.sendAppointAction(appointAction, roomId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonCallback.Response>() {
                        @Override
                        public void accept(CommonCallback.Response response) throws Throwable {
                            int resultCode = response.getCode();
                            // A server code of 0 means success and becomes the local result code:
                            // 1 for a reservation added, 2 for one removed. Any other server code
                            // is passed through unchanged.
                            if (response.getCode() == 0) {
                                if ("add".equals(appointAction)) {
                                    resultCode = 1;
                                } else {
                                    resultCode = 2;
                                }
                            }
                            handleAppointResult(resultCode);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // Failures default to -1 unless the RPC layer supplies its own failure
                            // code.
                            int resultCode = -1;
                            if (throwable instanceof RpcFailedException) {
                                resultCode = ((RpcFailedException) throwable).getFailedCode();
                            }
                            handleAppointResult(resultCode);
                        }
                    });
        }
    }

    /**
     * 构造统计信息
     */
    @NonNull
    private Map<String, String> createAppointStatBizArgs(@NonNull final LiveRoom liveRoom) {
        final Map<String, String> statInfo = new HashMap<>();
        // Room-derived arguments are added second, so they override caller entries that have the
        // same key.
        statInfo.putAll(mStatInfo);
        statInfo.putAll(AppointStateUtil.buildStatArgs(liveRoom));
        return statInfo;
    }

    @Nullable
    private FragmentManager getFragmentManager() {
        if (getContext() instanceof FragmentActivity) {
            return ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
        return null;
    }

    @NonNull
    private String getStatModule() {
        final String module = mStatInfo.get("module");
        if (StringUtils5.isNotEmpty(module)) {
            return module;
        }
        // Falls back to "0" when setStatInfo gave no non-empty module.
        return "0";
    }

    /**
     * 处理预约请求的结果
     *
     * @param resultCode 结果码
     */
    private void handleAppointResult(int resultCode) {
        // Every result, failures included, is reported. Only codes 1 and 2 flip the reserved flag,
        // re-run bind to restyle the button and post a RoomAppointEvent carrying the room id, live
        // status and new reserved state.
        ReservationStats.report(resultCode);
        AppointStateUtil.reportAppointResult(createAppointStatBizArgs(mLiveRoom), resultCode);
        if (resultCode == 1) {
            // 添加直播预约
            mLiveRoom.setLiveFlag(true);
            bind(mLiveRoom);
            // 发送直播间预约或取消预约事件
            RoomAppointEvent event = new RoomAppointEvent(mLiveRoom.roomId, mLiveRoom.liveStatus, true);
            EventBus.getDefault().post(event);
        } else if (resultCode == 2) {
            // 取消直播预约
            mLiveRoom.setLiveFlag(false);
            bind(mLiveRoom);
            // 发送直播间预约或取消预约事件
            RoomAppointEvent event = new RoomAppointEvent(mLiveRoom.roomId, mLiveRoom.liveStatus, false);
            EventBus.getDefault().post(event);
        }
    }

    private void init(@NonNull Context context) {
        mLiveAppointModel = AppointApi.getInstance();

        /// 设置左Icon区域不显示
        setLeftIconVisibility(View.GONE);

        // The button never starts a reservation by itself; a single click is only forwarded to
        // mOnClickListener, if one is set.
        setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(LiveStatusButton.this);
                }
            }
        });
    }

    private void setTextSize(int unit, float size) {
        final TextView textView = getTextView();
        if (textView != null) {
            textView.setTextSize(unit, size);
        }
    }

    private void updateUi() {
        String text = null;
        int textColorId = ColorResources.common_level2_color;
        int backgroundDrawableId = DrawableResources.common_bt_radius_border_bg;
        int sizeId = DimenResources.design_token_label_text_size;
        // Starts from the neutral style and overrides only what each status needs. Example: status
        // 1 with a future start time and no reservation shows the reservation text with the level1
        // background and button text color. Once reserved, it shows the already-reserved text on
        // the level2 background. If the start time has passed while the status is still 1, it
        // shows the not-started text at the infoflow_common_dimen_9 size.
        switch (mLiveRoom.getLiveStatus()) {
            case 1:
                if (canAppoint()) {
                    if (mLiveRoom.isLiveFlag()) {
                        text = ResHelper.getString(StringResourceIds.live_has_already_reserved_text);
                        backgroundDrawableId = DrawableResources.design_token_button_level2_bg;
                    } else {
                        text = ResHelper.getString(StringResourceIds.live_reservation_button_text);
                        textColorId = ColorResources.common_bt_text_color;
                        backgroundDrawableId = DrawableResources.design_token_button_level1_bg;
                    }
                } else {
                    text = ResHelper.getString(StringResourceIds.live_status_not_started);
                    sizeId = DimenResources.infoflow_common_dimen_9;
                }
                break;
            case 2:
                text = ResHelper.getString(StringResourceIds.live_status_live);
                textColorId = ColorResources.common_bt_text_color;
                backgroundDrawableId = DrawableResources.live_ongoing_corner_bg;
                break;
            case 3:
                text = ResHelper.getString(StringResourceIds.live_status_over);
                break;
            case 4:
                text = ResHelper.getString(StringResourceIds.live_status_play_back);
                break;
            // Not reached through bind, which calls updateUi only for statuses 1 to 4; here the
            // text would stay null.
            default:
                break;
        }

        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimension(sizeId));

        setTextColor(ResHelper.getColor(textColorId));
        setBackgroundResource(backgroundDrawableId);
    }

    /**
     * 直播间是否可预约 <br/>
     * - 直播状态=播出前 <br/>
     * - 直播时间>当前服务器时间
     */
    public boolean canAppoint() {
        if (mLiveRoom != null) {
            // Compares against server time, not the device clock. A start time equal to or before
            // now gives false even while the status is still 1.
            long remainingTime = mLiveRoom.getStartTime() - TimeUtils2.getCurrentServerTime();
            return mLiveRoom.getLiveStatus() == 1 && remainingTime > 0;
        }
        return false;
    }

    public void setOnClickListener(@Nullable LiveStatusButton.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void bind(@NonNull LiveRoom liveRoom) {
        this.mLiveRoom = liveRoom;
        // Statuses outside 1 to 4 hide the button and leave its previous text and style as they
        // were.
        if (isValidStatus(liveRoom.getLiveStatus())) {
            setVisibility(View.VISIBLE);
            updateUi();
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setStatInfo(@NonNull Map<String, String> statInfo) {
        mStatInfo.clear();
        mStatInfo.putAll(statInfo);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps handleAppointResult from running after the view has left the
        // window.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public interface OnClickListener {
        /**
         * 点击
         *
         * @param view View
         */
        void onClick(@NonNull LiveStatusButton view);
    }

    /**
     * 点击预约直播
     */
    public void doAppointLive() {
        // With no connection nothing is sent and no click is reported; only the fixed code 2110001
        // goes to ReservationStats.
        if (!NetworkStatus.isNetworkConnected()) {
            ReservationStats.report(2110001);
            return;
        }
        Logger4.debug(TAG, "直播间预约");
        // 预约点击上报
        AppointStateUtil.reportAppointClick(createAppointStatBizArgs(mLiveRoom), getStatModule());

        // A reserved room is cancelled and an unreserved one is reserved, so repeated use toggles
        // the reservation.
        String appointAction = mLiveRoom.isLiveFlag() ? "del" : "add";
        appointLive(appointAction, mLiveRoom.getRoomId());
    }
}
