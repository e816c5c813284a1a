/*
 * A horizontally slid episode card that shows a cover image, a title, a play label and a top-left
 * row holding the live status and a video mark. The constructors inflate the layout and build the
 * overlay widgets once. bind only stores the item, and render then pushes it into the views, so
 * render must follow a bind. While attached to a window the view is registered on EventBus. It
 * applies live-room status payloads whose room id matches the bound item and then refreshes only
 * the live status widget.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.LiveRoomUtilKt;
import unnamed.LiveStatusInfo;
import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.PayloadHolder;
import unnamed.ResourceUtils;
import unnamed.SlideItemHelper;
import unnamed.SpecialCodeChecker;
import unnamed.VideoPlayLabelWidget;
import unnamed.ViewIds9;

/**
 * 剧集 视图实现
 */
public class TrumpChannelEpisodesCardWidget57 extends FrameLayout implements ISlideItemWidget {
    private static final String TAG = TrumpChannelEpisodesCardWidget57.class.getSimpleName();

    public TrumpChannelEpisodesCardWidget57(@NonNull Context context) {
        this(context, null);
    }

    public TrumpChannelEpisodesCardWidget57(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance.
     */
    public TrumpChannelEpisodesCardWidget57(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Null until bind; read by render, updateLiveStatusWidget and the live-status event handler.
     */
    private ArticleItem2 mData;
    private ImageCoverView mCover;
    private TextView mTvTitle;
    private FrameLayout mCoverLayout;
    private LiveStatusWidget mLiveStatusWidget;
    /**
     * Created only when the cover layout exists; render and unbind call into it without a null
     * check.
     */
    private VideoLeftTopMarkWidget mVideoMarkWidget;
    private VideoPlayLabelWidget mPlayTimeLabelWrapper;
    private int mTabId;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes7.slide_item_trump_channel_episodes_57, this, true);
        // Wrap-content in both directions lets the surrounding slide container size the card by
        // its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvTitle = findViewById(ViewIds9.title);
        FeedsTextStyle.applyTextStyle(mTvTitle, "feeds_small_title");
        mCover = findViewById(ViewIds9.cover);
        mLiveStatusWidget = findViewById(ViewIds9.live_status_widget);
        mCoverLayout = findViewById(ViewIds9.coverLayout);

        // Must come after the lookups above because it uses both mLiveStatusWidget and
        // mCoverLayout.
        wrapLiveStatusWithVideoMarkByLinearLayout();

        // The anonymous subclass supplies bottom and right margins read from dimension resources.
        mPlayTimeLabelWrapper = new VideoPlayLabelWidget(getContext()) {
            @Override
            public int getBottomMargin() {
                return ResourceUtils.getDimenAsInt(DimenResIds.st_feeds_list_card_general_play_icon_bottom_margin);
            }

            @Override
            public int getRightMargin() {
                return ResourceUtils.getDimenAsInt(DimenResIds.st_feeds_list_card_general_play_icon_right_margin);
            }
        };
        // The label is set up and attached to the cover, but stays hidden until render shows it.
        mPlayTimeLabelWrapper.init();
        mPlayTimeLabelWrapper.attach(mCoverLayout);
        mPlayTimeLabelWrapper.hide();
    }

    /**
     * 更新直播UI配置
     */
    private void updateLiveStatusWidget() {
        // Both callers check that mData.liveRoom is non-null before calling this, because the
        // update reads liveRoom.liveStatus.
        if ((mData != null) && (mLiveStatusWidget != null)) {
            // Hiding the type and view count leaves only the status itself visible.
            mLiveStatusWidget.setLiveTypeVisibility(View.GONE);
            mLiveStatusWidget.setViewCountVisibility(View.GONE);
            mLiveStatusWidget.update(mData.liveRoom.liveStatus);
        }
    }

    /**
     * 将直播状态与左上角标签组合成一行，放在封面左上角
     */
    private void wrapLiveStatusWithVideoMarkByLinearLayout() {
        // Without a cover layout no row is built, and mVideoMarkWidget stays null.
        if (mCoverLayout == null) {
            return;
        }
        mVideoMarkWidget = new VideoLeftTopMarkWidget(getContext());
        // Puts the live status and the mark side by side, spaced by the infoflow_common_dimen_4
        // dimension.
        LinearLayout warp = ViewUtils.createRowLayout(
                getContext(), mLiveStatusWidget, mVideoMarkWidget,
                ResourceUtils.getDimenAsInt(DimenResIds.infoflow_common_dimen_4));
        // Full width and wrap height, pinned to the top-start corner of the cover.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        mCoverLayout.addView(warp, layoutParams);
    }

    @Override
    public void init(IObserver observer) {

    }

    @Override
    public void bind(long now, int position, @NonNull ArticleItem article) {
        // Only stores the item; a non-ArticleItem2 argument throws ClassCastException here.
        mData = (ArticleItem2) article;
    }

    @NonNull
    @Override
    public ArticleItem2 getData() {
        return mData;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching an off-screen view and lets the bus
        // release it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setPosition(int position) {
        // Exposure handling is delegated to SlideItemHelper with this view and its slot.
        SlideItemHelper.onItemShown(this, position);
    }

    @Override
    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    /**
     * Runs on the main thread, so the widget can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder event) {
        LiveStatusInfo payload = event.payload;
        // A holder without a payload is ignored.
        if (payload == null) {
            return;
        }
        // Only an event for the bound item's own room passes, compared case-insensitively; any
        // other room is ignored.
        if ((mData == null) || (mData.liveRoom == null) || !mData.liveRoom.roomId.equalsIgnoreCase(payload.roomId)) {
            return;
        }
        // The payload is merged into mData first, and the widget then redraws from the updated
        // item.
        LiveRoomUtilKt.applyLiveStatusItemDefault(mData, event);
        updateLiveStatusWidget();
    }

    @Override
    public void render() {
        // Fails if render is called before bind, since mData is still null.
        FeedItem feedItem = new FeedItem(mData);

        mVideoMarkWidget.bind(feedItem);
        mPlayTimeLabelWrapper.bind(feedItem);
        // Reveals the label that initView left hidden.
        mPlayTimeLabelWrapper.show();
        // The placeholder is set before the URL so that it shows while the image loads.
        mCover.setPlaceHolderResId(DrawableResourceIds2.feeds_trump_channel_episodes_item_bg);
        mCover.setImageUrl(mData.getDefaultThumbnailUrl());
        mTvTitle.setText(mData.getTitle());

        // The live status shows only when the item type passes the code check and a live room
        // exists. Otherwise it is hidden so a reused view does not keep the previous item's
        // status.
        if (SpecialCodeChecker.isTargetCode(mData.item_type) && (mData.liveRoom != null)) {
            mLiveStatusWidget.setVisibility(VISIBLE);
            updateLiveStatusWidget();
        } else {
            mLiveStatusWidget.setVisibility(GONE);
        }
    }

    @Override
    public void unbind() {
        // Only the two overlay widgets are released; the title and cover keep their content until
        // the next render.
        mVideoMarkWidget.unbind();
        mPlayTimeLabelWrapper.unbind();
    }
}
