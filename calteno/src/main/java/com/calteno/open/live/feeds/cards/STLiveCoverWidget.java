/*
 * Renders a live-room cover for slide lists: a rounded-corner cover image sized from the screen
 * width and a configured aspect ratio, with a row of live status bar and video mark on top and a
 * start-time label at the bottom end. The constructor calls init, which computes the ratio, then
 * the pixel size, then inflates the views, because inflation uses that size. bind wraps the
 * ArticleItem2 in a new FeedItem, builds statistics arguments and renders. While attached, the
 * widget is registered on the default EventBus and updates its status bar when a status payload
 * arrives for the same room. Most methods first ask AndroidInstantRuntime.support about their id
 * and, if supported, hand the call to $ipChange instead of running their own body.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.live.LiveStartTimeView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.LiveRoomOverlayData;
import unnamed.LiveRoomUtilKt;
import unnamed.LiveStatusInfo;
import unnamed.PayloadHolder;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.SlideItemHelper;
import unnamed.StringResources8;
import unnamed.SystemInfoHolder;
import unnamed.ViewIds9;

public class STLiveCoverWidget extends FrameLayout implements ISlideItemWidget {
    private static transient IpChange $ipChange;
    private static final String TAG = STLiveCoverWidget.class.getSimpleName();
    /**
     * Rebuilt in each bind around the bound data; it is used for the statistics arguments and the
     * video mark.
     */
    public FeedItem mArticle;
    public FeedsLiveStatusBar mBottomBar; // 直播状态栏
    /**
     * Replaced on every bind and passed with the status data to the bottom bar in render.
     */
    public Map<String, String> mCommonStatBizArgs;
    public View mCoverContainer;
    /**
     * Content of mArticle; null until the first bind, which render and the event handler check
     * for.
     */
    public ArticleItem2 mData;
    /**
     * Equals mSizeRatioHW times mImageWidth, truncated to an int.
     */
    public int mImageHeight;
    public ImageCoverView mImageView;
    public int mImageWidth;
    @NonNull
    public LiveStartTimeView mLiveStartTimeView; // 直播未开播的时候，显示开播时间;
    /**
     * Height divided by width, the inverse of the configured aspect ratio.
     */
    public float mSizeRatioHW;
    private int mTabId;
    @NonNull
    public VideoLeftTopMarkWidget mVideoMarkWidget; // 左上角的视频标记

    /**
     * init is given a null observer; its body does not use that argument.
     */
    public STLiveCoverWidget(@NonNull Context context) {
        super(context);
        init(null);
    }

    /**
     * The cover is inflated without attaching it, then added at the exact pixel size from
     * initSize. findViewById searches this widget and finds the image inside the cover.
     */
    private void inflateView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43176")) {
            change.ipc$dispatch("43176", new Object[]{this});
            return;
        }
        this.mCoverContainer = LayoutInflater.from(getContext())
                .inflate(LayoutRes7.round_corner_img_wrapper, this, false);
        addView(this.mCoverContainer, this.mImageWidth, this.mImageHeight);
        this.mImageView = (ImageCoverView) findViewById(ViewIds9.iv_cover);
        this.mLiveStartTimeView = new LiveStartTimeView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        ((FrameLayout) this.mCoverContainer).addView(this.mLiveStartTimeView, layoutParams);
        wrapLiveStatusWithVideoMarkByLinearLayout();
    }

    /**
     * Puts the status bar and video mark side by side in one row, spaced by
     * infoflow_common_dimen_4, and lays that row full-width at the top-start of this FrameLayout,
     * over the cover.
     */
    private void wrapLiveStatusWithVideoMarkByLinearLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43229")) {
            change.ipc$dispatch("43229", new Object[]{this});
            return;
        }
        this.mVideoMarkWidget = new VideoLeftTopMarkWidget(getContext());
        this.mBottomBar = createFeedsLiveStatusBar(getContext());
        this.mBottomBar.setId(ViewIds9.feeds_card_live_status_widget_id);
        LinearLayout linearLayout =
                ViewUtils.createRowLayout(getContext(), this.mBottomBar, this.mVideoMarkWidget,
                        ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4));
        FrameLayout.LayoutParams bottomLayoutParam = new FrameLayout.LayoutParams(-1, -2);
        bottomLayoutParam.gravity = Gravity.TOP | Gravity.START;
        addView(linearLayout, bottomLayoutParam);
    }

    /**
     * The slide-list entry point ignores eventBusKey and position and requires the item to be an
     * ArticleItem2.
     */
    @Override
    public void bind(long eventBusKey, int position, @NonNull ArticleItem data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43153")) {
            change.ipc$dispatch("43153", new Object[]{this, eventBusKey, position, data});
            return;
        }
        bind((ArticleItem2) data);
    }

    /**
     * Because this runs during construction, a subclass that overrides it runs before its own
     * fields are initialized.
     */
    public FeedsLiveStatusBar createFeedsLiveStatusBar(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43162")) {
            return (FeedsLiveStatusBar) change.ipc$dispatch("43162", new Object[]{this, context});
        }
        return new FeedsLiveStatusBar(context);
    }

    @Override
    @NonNull
    public ArticleItem2 getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43167")) {
            return (ArticleItem2) change.ipc$dispatch("43167", new Object[]{this});
        }
        return this.mData;
    }

    @Override
    public void init(@Nullable IObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43179")) {
            change.ipc$dispatch("43179", new Object[]{this, observer});
            return;
        }
        initSizeRatioHW();
        initSize();
        inflateView();
    }

    /**
     * For example, a 1080px screen with h_feed_padding2 of 24px gives a width of 1032; at ratio
     * 0.5625 the height is 580.5, truncated to 580. initSizeRatioHW must run first.
     */
    public void initSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43184")) {
            change.ipc$dispatch("43184", new Object[]{this});
            return;
        }
        this.mImageWidth =
                SystemInfoHolder.systemInfo.getScreenWidth(getContext()) - (2 * ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2));
        this.mImageHeight = (int) (this.mSizeRatioHW * ((float) this.mImageWidth));
    }

    /**
     * With the 1.7777778f fallback passed in (16:9), the ratio is 1/1.7777778 = 0.5625.
     */
    public void initSizeRatioHW() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43188")) {
            change.ipc$dispatch("43188", new Object[]{this});
            return;
        }
        this.mSizeRatioHW = 1.0f / ResHelper.getAspectRatio(StringResources8.feed_cover_video_aspect_ratio,
                1.7777778f);
    }

    /**
     * The isRegistered guard is needed because the default EventBus throws when the same
     * subscriber registers twice, which re-attaching would otherwise cause.
     */
    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43193")) {
            change.ipc$dispatch("43193", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering on detach means a detached widget stops receiving status events.
     */
    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43196")) {
            change.ipc$dispatch("43196", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. It acts only when the payload, data and bar exist and the room
     * ids match, ignoring case; the data is updated before the bar so a later render shows the new
     * status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder holder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43199")) {
            change.ipc$dispatch("43199", new Object[]{this, holder});
            return;
        }
        LiveStatusInfo payload = holder.payload;
        if (payload != null && this.mData != null && this.mBottomBar != null && this.mData.liveRoom.roomId.equalsIgnoreCase(
                payload.roomId)) {
            LiveRoomUtilKt.applyLiveStatusItemDefault(this.mData, holder);
            this.mBottomBar.update(holder.payload);
        }
    }

    /**
     * The thumbnail is set only when thumbnails exist; otherwise the previous image stays unless
     * unbind has cleared it. The status overlay takes its visibility and watch-count flags from
     * showLiveType and showViewCount, and the start-time label is shown or hidden through
     * FeedCardUtils.
     */
    @Override
    public void render() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43203")) {
            change.ipc$dispatch("43203", new Object[]{this});
            return;
        }
        AssertUtil.assertNotNull(this.mData);
        if (this.mData != null) {
            if (!CollectionUtils3.isCollectionEmpty(this.mData.thumbnails)) {
                this.mImageView.setImageUrl(this.mData.getDefaultThumbnailUrl());
            }
            if (this.mBottomBar != null) {
                LiveRoomOverlayData statusData = LiveRoomOverlayData.fromBean(this.mData);
                if (statusData != null) {
                    statusData.visible = showLiveType();
                    statusData.watchCountSwitch = showViewCount();
                    this.mBottomBar.setBottomData(statusData, this.mCommonStatBizArgs);
                }
            }
            if (this.mLiveStartTimeView != null) {
                if (FeedCardUtils.isOptionEnabled(this.mData)) {
                    this.mLiveStartTimeView.show();
                    this.mLiveStartTimeView.setLiveStartTime(FeedCardUtils.getLiveStartTimeText(this.mData));
                } else {
                    this.mLiveStartTimeView.hide();
                }
            }
            if (this.mVideoMarkWidget != null && this.mArticle != null) {
                this.mVideoMarkWidget.bind(this.mArticle);
            }
        }
    }

    /**
     * The label's FrameLayout params exist once inflateView has added it. setLayoutParams is
     * called again so the new end and bottom margins take effect.
     */
    public void setLiveStartTimeWidgetMargins(int margin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43206")) {
            change.ipc$dispatch("43206", new Object[]{this, margin});
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mLiveStartTimeView.getLayoutParams();
        if (params != null) {
            params.setMarginEnd(margin);
            params.bottomMargin = margin;
            this.mLiveStartTimeView.setLayoutParams(params);
        }
    }

    /**
     * The bar's params come from the row that holds it, so they are cast only to
     * MarginLayoutParams; the margin is applied at the start and top.
     */
    public void setLiveStatusWidgetMargins(int margin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43212")) {
            change.ipc$dispatch("43212", new Object[]{this, margin});
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mBottomBar.getLayoutParams();
        if (params != null) {
            params.setMarginStart(margin);
            params.topMargin = margin;
            this.mBottomBar.setLayoutParams(params);
        }
    }

    /**
     * Always true here; the result becomes the status overlay's visible flag.
     */
    public boolean showLiveType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43215")) {
            return (Boolean) change.ipc$dispatch("43215", new Object[]{this});
        }
        return true;
    }

    /**
     * False before any bind; after that, it follows the item's watch_count_switch flag.
     */
    public boolean showViewCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43221")) {
            return (Boolean) change.ipc$dispatch("43221", new Object[]{this});
        }
        return this.mData != null && this.mData.watch_count_switch;
    }

    /**
     * Clears the cover image and the status bar; mData and mArticle keep the last item.
     */
    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43225")) {
            change.ipc$dispatch("43225", new Object[]{this});
            return;
        }
        this.mImageView.setImageDrawable(null);
        if (this.mBottomBar != null) {
            this.mBottomBar.unbind();
        }
    }

    /**
     * Each call wraps the data in a new FeedItem and a fresh statistics map of initial capacity 8,
     * then renders at once.
     */
    public void bind(@NonNull ArticleItem2 data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43158")) {
            change.ipc$dispatch("43158", new Object[]{this, data});
            return;
        }
        this.mArticle = new FeedItem(data);
        this.mData = (ArticleItem2) this.mArticle.getContent();
        this.mCommonStatBizArgs = new HashMap<>(8);
        ReportParams.fillContentParams(null, this.mCommonStatBizArgs, this.mArticle);
        render();
    }

    @Override
    public View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43171")) {
            return (View) change.ipc$dispatch("43171", new Object[]{this});
        }
        return this;
    }

    /**
     * Passes the shown position to SlideItemHelper.onItemShown together with this widget.
     */
    @Override
    public void setPosition(int position) {
        SlideItemHelper.onItemShown(this, position);
    }

    @Override
    public void setTabId(int tabId) {
        mTabId = tabId;
    }
}
