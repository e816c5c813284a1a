/*
 * Shows a video item as a card: a cover image with overlay labels, and a text widget beneath it.
 * initContentView builds the views once; it stacks a bottom-right desc label and a top-left row
 * (live status bar plus video mark) inside the cover frame, then adds the text widget. bind reads
 * the FeedItem's ArticleItem2 into these views and keeps it in mArticleItem. While the card is
 * attached to a window it is registered with the default EventBus. Live-room status events whose
 * room id matches the bound item update both the item and the status bar.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomTextWidget;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.LiveRoomOverlayData;
import unnamed.LiveRoomUtilKt;
import unnamed.LiveStatusInfo;
import unnamed.PayloadHolder;
import unnamed.ResHelper;
import unnamed.ViewIds9;

/**
 * 大图视频的卡片
 */
@SuppressLint("ViewConstructor")
public class LongVideoCard10002 extends AbsCommonCard {

    /**
     * Content of the most recent bind, null before the first one; onLiveRoomStatusChanged compares
     * its liveRoom id against incoming events.
     */
    @Nullable
    private ArticleItem2                mArticleItem;
    private FrameLayout                 mContentLayout;//封面图及其上的标签

    private ImageCoverView mImageView;
    private DesignTokenLabelView mSeriesWidget;//右下角剧集标签
    /**
     * Sits in the top-left row of the cover frame, after the live status bar.
     */
    private VideoLeftTopMarkWidget mVideoMarkWidget;

    /**
     * Nullable because wrapLiveStatusWithVideoMarkByLinearLayout returns before creating it when
     * mContentLayout is null, so bind, unbind and the event handler all check it.
     */
    @Nullable
    private FeedsLiveStatusBar mLiveStatusBar;

    /**
     * Added to the card after the cover frame, so it appears beneath the image.
     */
    private ArticleBottomTextWidget mBottomTextWidget;

    public LongVideoCard10002(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void onCreate(Context context) {
        initContentView(context);
    }

    private void initBottomView() {
        mBottomTextWidget = new ArticleBottomTextWidget(getContext(), mObserver);
        // Styles the title with the "feed_normal_title" text style.
        FeedsTextStyle.applyTextStyle(mBottomTextWidget.getTitleView(), "feed_normal_title");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This top margin is the gap between the cover frame and the text below it.
        params.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        addChildView(mBottomTextWidget, params);
    }

    private void initContentView(Context context) {
        // Inflated with attachToRoot false, so it is not yet added to this card; the next lines
        // add it with explicit LinearLayout params.
        mContentLayout = (FrameLayout)LayoutInflater.from(context).inflate(LayoutRes7.long_video_10002_round_corner_img_wrapper, this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addChildView(mContentLayout, params);

        mImageView = mContentLayout.findViewById(ViewIds9.iv_cover);

        // Order matters: both overlay helpers add views into mContentLayout, so it must exist
        // first, and the bottom text widget is added last so it follows the cover frame.
        initSeries();
        wrapLiveStatusWithVideoMarkByLinearLayout();
        initBottomView();
    }

    @SuppressLint("RtlHardcoded")
    private void initSeries() {
        // Built against mContentLayout so it gets layout params of its own; these are copied and
        // adjusted below before the label is added.
        mSeriesWidget = DesignTokenLabelView.createDefaultStyle(getContext(), mContentLayout);
        //不显示lottie动画
        mSeriesWidget.removeLottieView();

        //将mSeriesWidget添加为视频的Child View
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mSeriesWidget.getLayoutParams());
        // Pins the label to the bottom-right corner, inset from the right and bottom edges by the
        // infoflow_common_dimen_8 size.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        int margin = DimenResIds.infoflow_common_dimen_8;
        layoutParams.rightMargin = ResHelper.getDimenAsInt(margin);
        layoutParams.bottomMargin = ResHelper.getDimenAsInt(margin);
        mContentLayout.addView(mSeriesWidget, layoutParams);
    }

    private void wrapLiveStatusWithVideoMarkByLinearLayout() {
        // Without the cover frame there is nowhere to put the overlays, so neither widget is
        // created.
        if (mContentLayout == null) {
            return;
        }

        mVideoMarkWidget = new VideoLeftTopMarkWidget(getContext());
        mLiveStatusBar = new FeedsLiveStatusBar(getContext());
        // Gives the status bar a fixed id so it can be found by that id later.
        mLiveStatusBar.setId(ViewIds9.feeds_card_live_status_widget_id);

        // The row holds the live status bar first and then the video mark, with an
        // infoflow_common_dimen_8 gap between them.
        LinearLayout linearLayout = ViewUtils.createRowLayout(getContext(), mLiveStatusBar,
            mVideoMarkWidget, ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.START | Gravity.TOP;

        mContentLayout.addView(linearLayout, params);
    }

    @Override
    public void bind(int position, FeedItemWrapper cardData) {
        // super.bind runs first; getData, getParentData and updateReadStatus later return
        // mAbstractCardData rather than the fields set here.
        super.bind(position, cardData);
        // The cast relies on cardData being a FeedItem, which is the same test checkValid makes.
        FeedItem feedItem = (FeedItem) cardData;
        mArticleItem = (ArticleItem2) feedItem.getContent();

        // Computed once so the bottom text widget and the status bar agree on whether this item is
        // live.
        final boolean isLive = LiveRoomOverlayData.isLiveItem(mArticleItem);
        mBottomTextWidget.bind(feedItem, true, isLive);
        //左上角标
        mVideoMarkWidget.bind(feedItem);

        //封面图
        mImageView.setImageUrl(mArticleItem.getDefaultThumbnailUrl());
        //desc为空时隐藏右下角标签
        if (TextUtils.isEmpty(mArticleItem.desc)) {
            // A null or empty desc hides the label. setText below still runs in both cases, so a
            // reused card never keeps the previous item's text.
            mSeriesWidget.setVisibility(View.GONE);
        } else {
            mSeriesWidget.setVisibility(View.VISIBLE);
        }
        mSeriesWidget.setText(mArticleItem.desc);

        if (mLiveStatusBar != null) {
            // For a non-live item this null is passed on, so the bar is given empty data instead
            // of keeping what an earlier bind set.
            LiveRoomOverlayData data = null;
            if (isLive) {
                data = LiveRoomOverlayData.fromBean(mArticleItem);
            }
            mLiveStatusBar.setBottomData(data, null);
        }
    }

    /**
     * Runs on the main thread because it changes views. It receives events only between
     * onAttachedToWindow and onDetachedFromWindow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder holder) {
        LiveStatusInfo liveStatusInfo = holder.payload;
        // Handles the event only when a payload exists, the status bar exists and the bound item
        // has a live room.
        if (liveStatusInfo != null && mLiveStatusBar != null && mArticleItem != null &&
                mArticleItem.liveRoom != null) {
            String roomId = mArticleItem.liveRoom.roomId;
            // TextUtils.equals is null-safe, so a null room id on both sides also counts as a
            // match.
            if (TextUtils.equals(roomId, liveStatusInfo.roomId)) {
                // Applies the event to mArticleItem first, then refreshes the bar with the same
                // payload.
                LiveRoomUtilKt.applyLiveStatusItemDefault(mArticleItem, holder);
                mLiveStatusBar.update(holder.payload);
            }
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        mBottomTextWidget.unbind();
        if (mLiveStatusBar != null) {
            mLiveStatusBar.unbind();
        }
    }

    @Override
    public FeedItemWrapper getData() {
        return mAbstractCardData;
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        return data instanceof FeedItem;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check makes repeated attaches harmless, because EventBus throws if an
        // already-registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only when registered, so a detach without an earlier register does not reach
        // EventBus.unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public FeedItemWrapper getParentData() {
        return mAbstractCardData;
    }

    @Override
    public int getCardType() {
        return CardType.LONG_VIDEO_10002;
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        // Top padding is v_margin when visible and 0 otherwise; left and right use h_margin, and
        // the bottom is always v_margin.
        final int h_margin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        final int v_margin = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        setParentLayoutPadding(h_margin, visible ? v_margin : 0, h_margin, v_margin);
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // Skips the call if the widget does not exist yet or the stored data is not a FeedItem.
        if (mBottomTextWidget != null && mAbstractCardData instanceof FeedItem) {
            mBottomTextWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }
}
