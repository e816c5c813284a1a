/*
 * Shows one upcoming live broadcast as a slide item inside a shadowed, rounded card: cover, start
 * hour and date, title, and a live status button. The constructor runs init, which styles the
 * shadow and inflates the layout. bind then stores channel info and the item and aligns its
 * appointment flag with the live room. render fills the views from the stored item. While attached
 * to a window, the widget listens on the default EventBus for appointment and status events. An
 * event for the room it holds updates mData.liveRoom in place and re-renders.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;
import com.calteno.open.live.widget.LiveStatusButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.ColorResources6;
import unnamed.DimenResources;
import unnamed.LayoutRes9;
import unnamed.RoomAppointEvent;
import unnamed.Logger4;
import unnamed.PayloadHolder;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.StringUtils5;
import unnamed.TimeUtils4;
import unnamed.ViewIds10;

public class LiveGuideSlideSubItemWidget extends ShadowLayout implements ISlideItemWidget {
    private static final String TAG = LiveGuideSlideSubItemWidget.class.getSimpleName();

    /**
     * Sent as the "cid" value in the live status button's stat info.
     */
    private long mChannelId;
    private int  mChannelItemType;

    @Nullable
    private IObserver mObserver;
    /**
     * Marked NonNull but unset until bind, which is why the update methods and render check it for
     * null.
     */
    @NonNull
    private ArticleItem2 mData;
    private int mTabId;

    @NonNull
    private ImageCoverView mIvCover;
    @NonNull
    private TextView mTvHour;
    @NonNull
    private TextView mTvDate;
    @NonNull
    private TextView mTvTitle;
    @NonNull
    private LiveStatusButton mBtnLiveStatus;

    public LiveGuideSlideSubItemWidget(@NonNull Context context,
                                       @Nullable IObserver observer) {
        super(context);
        init(observer);
    }

    /**
     * Uses the startTimeStr text when it is non-empty, and otherwise formats startTime with
     * formatDateCn.
     */
    private String getDateString(@NonNull LiveRoom liveRoom) {
        if (StringUtils5.isNotEmpty(liveRoom.startTimeStr)) {
            return liveRoom.startTimeStr;
        } else {
            return TimeUtils4.formatDateCn(liveRoom.startTime);
        }
    }

    /**
     * A new map is built on each render and handed to the live status button.
     */
    @NonNull
    private Map<String, String> getStatInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("module", "feeds");
        info.put("cid", String.valueOf(mChannelId));
        return info;
    }

    private void initShadowInfo() {
        setShadowHidden(false);
        setShadowLimit(ResHelper.getDimenAsInt(DimenResources.common_dimen_8));
        setShadowColor(ResHelper.getColor(ColorResources6.shadow_md));
        setCornerRadius(ResHelper.getDimenAsInt(DimenResources.img_radius));
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * ShadowLayout. The plain LayoutParams set here are not MarginLayoutParams, so setPosition
     * only changes the margin once they have been replaced by a margin-capable type.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes9.slide_item_live_guide_141, this, true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        mIvCover = findViewById(ViewIds10.cover);
        mTvHour = findViewById(ViewIds10.tv_hour);
        mTvDate = findViewById(ViewIds10.tv_date);
        mTvTitle = findViewById(ViewIds10.tv_title);
        mBtnLiveStatus = findViewById(ViewIds10.live_status_button);

        FeedsTextStyle.applyTextStyle(mTvTitle, "feeds_small_title");
    }

    /**
     * EventBus throws if an object registers twice, so the check makes repeated attaches harmless.
     */
    private void registerEventIfNeed() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The check makes a detach without an earlier registration a no-op.
     */
    private void unregisterEventIfNeed() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Writes both the item flag and the live room flag so they stay in agreement. Does nothing
     * before bind or when the item has no live room.
     */
    private void updateIsAppointed(boolean result) {
        if (mData != null && mData.liveRoom != null) {
            mData.isAppointed = result;
            mData.liveRoom.setLiveFlag(result);
        }
    }

    /**
     * Matches rooms with TextUtils.equals, so a null roomId matches only a room whose id is also
     * null. Status and the appointment flag are always overwritten. startTime and startTimeStr
     * change only when non-null, so appointment events, which pass nulls, keep the existing times.
     */
    private void updateLiveRoomIfNeeded(@Nullable String roomId,
                                        int status,
                                        boolean isAppointed,
                                        @Nullable Long startTime,
                                        @Nullable String startTimeStr) {
        if (mData != null
                && mData.liveRoom != null
                && TextUtils.equals(mData.liveRoom.roomId, roomId)) {
            mData.liveRoom.liveStatus = status;
            if (startTime != null) {
                mData.liveRoom.startTime = startTime;
            }
            if (startTimeStr != null) {
                mData.liveRoom.startTimeStr = startTimeStr;
            }
            updateIsAppointed(isAppointed);
            render();
        }
    }

    // ---------------------------------- 对外 -----------------------------
    @Override
    public void bind(long channelId, int channelItemType, @NonNull ArticleItem data) {
        // Nothing is drawn here; render must be called after bind to show the new data.
        mChannelId = channelId;
        mChannelItemType = channelItemType;
        mData = (ArticleItem2) data;

        // Pushes the item's isAppointed value into its live room flag.
        updateIsAppointed(data.isAppointed);
    }

    @Override
    @NonNull
    public ArticleItem2 getData() {
        return mData;
    }

    @Override
    public void init(@Nullable IObserver observer) {
        mObserver = observer;
        initShadowInfo();
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventIfNeed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventIfNeed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomGuideChanged(RoomAppointEvent event) {
        if (event == null) {
            return;
        }
        updateLiveRoomIfNeeded(event.roomId, event.liveStatus, event.appointed, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder payload) {
        if (payload == null) {
            return;
        }
        // Requires payload.payload to be non-null, since its fields are read without a check.
        updateLiveRoomIfNeeded(
                payload.payload.roomId, payload.payload.liveStatus, payload.payload.isAppointed,
                payload.payload.startTime, payload.payload.startTimeStr);
    }

    @Override
    public void render() {
        if (mData != null && mData.liveRoom != null) {

            // 封面
            int height = ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_44);
            // The width follows from the height and the 16:9 ratio (or the configured ratio). For
            // example, a height of 90 px gives a width of 160 px.
            int width = (int)(height * ResHelper.getAspectRatio(StringResourceIds8.aspect_ratio_16_9,
                    16.0f / 9.0f));
            mIvCover.setImageUrl(mData.getDefaultThumbnailUrl(), width, height);

            String hour = null;
            String date = null;

            // A startTime of zero or less counts as unknown, so both time texts are set to null
            // and appear empty.
            if (mData.liveRoom != null && mData.liveRoom.startTime > 0) {
                hour = TimeUtils4.formatTime(mData.liveRoom.startTime);
                date = getDateString(mData.liveRoom);
            }
            mTvHour.setText(hour);
            mTvDate.setText(date);

            // 标题
            mTvTitle.setText(mData.getTitle());

            // 直播状态按钮
            mBtnLiveStatus.setStatInfo(getStatInfo());
            // A new listener is set on every render, replacing the previous one.
            mBtnLiveStatus.setOnClickListener(new LiveStatusButton.OnClickListener() {
                @Override
                public void onClick(@NonNull LiveStatusButton button) {
                    // If the button allows an appointment, the click books it. Otherwise the click
                    // is replayed on this widget so that the cell's own click handling runs.
                    if (button.canAppoint()) {
                        button.doAppointLive();
                    } else {// 点击事件透给cell进行处理
                        Logger4.debug(TAG, "不能预约时，响应widget的点击事件");
                        getView().performClick();
                    }
                }
            });

            // The button is bound last, after its stat info and click listener are in place.
            mBtnLiveStatus.bind(mData.liveRoom);
        }
    }

    @Override
    public void setPosition(int position) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = (position == 0 ? -ResHelper.dpToPxInt(4) : 0);
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getView() {
        // The widget is its own view, which is also the target of the clicks forwarded from the
        // status button.
        return this;
    }

    @Override
    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    @Override
    public void unbind() {
    }
}
