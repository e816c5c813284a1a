/*
 * Builds a live feed card that stacks a title of up to two lines, a live player widget held at a
 * fixed aspect ratio, and an article bottom bar in one vertical container. onCreate builds the
 * views once. bind then fills them from a FeedItem and hooks a countdown listener, a video-area
 * click listener and a live-room update listener into the player widget; unbind clears them so the
 * card can be reused. A click on the video area becomes an item-click event sent to the shared
 * observer. A live-room update from the player rewrites the stored article content and refreshes
 * the bottom bar and site logo. Apart from the constructor, each method first asks
 * AndroidInstantRuntime.support about its id and, if supported, hands the call to $ipChange
 * instead of running its own body.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.hours24.ITimelineAdaptedCard;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.widget.LiveGuideView;

import java.util.HashMap;

import unnamed.ArticleItem2;
import unnamed.CardInteractionUtils;
import unnamed.CardOverlayModel;
import unnamed.ConstraintLayoutUtils;
import unnamed.DimenResIds;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LiveRoomHelper;
import unnamed.Logger4;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.SafeModeFlags;
import unnamed.SiteLogoPostHandler;
import unnamed.StringResources8;
import unnamed.TimeUtils2;
import unnamed.ViewIds9;

/**
 * 直播卡片：标题、直播播放器和底部栏
 */
public class STLive44Card extends BaseLivePlayerCard implements
        STLivePlayerWidget.OnVideoAreaClickListener, ITimelineAdaptedCard, STLivePlayerWidget.OnLiveRoomDataUpdateListener {
    /**
     * Hook checked at the top of each method; when supported for that method's id,
     * change.ipc$dispatch receives the receiver and arguments packed into an Object array, and the
     * body below is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = STLive44Card.class.getSimpleName();
    private static final int TITLE_MAX_LINE = 2; // 卡片标题文本的最大行数
    /**
     * Parent of the title row, the player wrapper and the bottom bar; the interaction widget is
     * also added to and removed from it, and removePaddings zeroes its padding.
     */
    private LinearLayout mContainer; // 卡片容器
    private LinearLayout mTitleLayout;
    private TitleTextView mTitleView;
    private STLivePlayerWidget mLivePlayerWidget;
    private ArticleBottomBar mBottomBar;
    /**
     * Set in bind by casting the bound wrapper; null until the first bind, which is why
     * updateBottomBarData, onLiveRoomDataUpdated and showInteractiveRegion check it.
     */
    private FeedItem mArticle;

    public STLive44Card(Context context, IObserver observer) {
        super(context, observer);
    }

    /**
     * Builds the click payload: the bound data, a null extra, this card view and its position. The
     * caller owns the returned bundle and must hand it to postItemClickEvent(RecyclableBundle),
     * which recycles it.
     */
    @NonNull
    private RecyclableBundle buildClickEventParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43050")) {
            return (RecyclableBundle) change.ipc$dispatch("43050", new Object[]{this});
        }
        int position = 0;
        // The position is the index among the ListView's current child views, not an adapter
        // position; under any other parent it stays 0.
        if (getParent() instanceof ListView) {
            position = ((ListView) getParent()).indexOfChild(this);
        }
        RecyclableBundle params = RecyclableBundle.obtain();
        params.put(EventKeys.ITEM_DATA, mAbstractCardData);
        params.put(EventKeys.EXTRA, null);
        params.put(EventKeys.VIEW, this);
        params.put(EventKeys.POSITION, position);
        return params;
    }

    /**
     * Builds the card tree once, from top to bottom: the title row, the player wrapped in a
     * ConstraintLayout, then the bottom bar. -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
     */
    private void initView(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43079")) {
            change.ipc$dispatch("43079", new Object[]{this, context});
            return;
        }
        this.mContainer = new LinearLayout(context);
        this.mContainer.setOrientation(LinearLayout.VERTICAL);
        this.mTitleLayout = new LinearLayout(context);
        this.mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.mTitleView = new TitleTextView(context);
        this.mTitleView.setMaxLines(2);
        this.mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.mTitleLayout.addView(this.mTitleView, new FrameLayout.LayoutParams(-2, -2));
        FeedsTextStyle.applyTextStyle(this.mTitleView, "feed_normal_title");
        this.mContainer.addView(this.mTitleLayout, new FrameLayout.LayoutParams(-2, -2));
        this.mLivePlayerWidget = new STLivePlayerWidget(context, this.mObserver);
        // The ratio is read from a string resource in ConstraintLayout dimension-ratio form;
        // "H,16:9" derives height from width, so a 1080px wide player gets a height of 1080*9/16 ≈
        // 608px.
        String aspectRatio = ResHelper.getString(StringResources8.feed_cover_video_aspect_ratio);
        if (TextUtils.isEmpty(aspectRatio)) {
            aspectRatio = "H,16:9";
        }
        String ratio = aspectRatio;
        ConstraintLayout constraintLayout = ConstraintLayoutUtils.wrapWithConstraintLayout(this.mLivePlayerWidget, ratio);
        // The cast depends on wrapWithConstraintLayout having given the widget
        // ConstraintLayout.LayoutParams; its top margin spaces the player below the title.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.mLivePlayerWidget.getLayoutParams();
        params.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        this.mContainer.addView(constraintLayout, new LinearLayout.LayoutParams(-1, -2));
        this.mBottomBar = new ArticleBottomBar(context, this.mObserver);
        this.mBottomBar.setId(ViewIds9.feeds_card_bottom_bar_id);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(-1, -2);
        barParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        this.mContainer.addView(this.mBottomBar, barParams);
        addChildView(this.mContainer, new FrameLayout.LayoutParams(-1, -2));
        // The horizontal padding is used on both sides and the vertical padding on top and bottom;
        // setTopMarginVisible later recomputes the same values and can set the top to 0.
        int leftPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        setParentLayoutPadding(leftPadding, verticalPadding, leftPadding, verticalPadding);
    }

    /**
     * Sends event 22 with the bundle when an observer is present. The bundle is recycled in either
     * case, so the observer must not keep it after handleEvent returns.
     */
    private void postItemClickEvent(@NonNull RecyclableBundle params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43093")) {
            change.ipc$dispatch("43093", new Object[]{this, params});
            return;
        }
        if (null != this.mObserver) {
            this.mObserver.handleEvent(22, params, null);
        }
        params.recycle();
    }

    /**
     * Rebuilds the bar's statistics map from the current article and passes it along with an
     * overlay model made from the same item; does nothing before the first bind.
     */
    private void updateBottomBarData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43121")) {
            change.ipc$dispatch("43121", new Object[]{this});
            return;
        }
        if (null != this.mArticle) {
            HashMap<String, String> statParams = new HashMap<>(8);
            ReportParams.fillContentParams(null, statParams, this.mArticle);
            this.mBottomBar.setData(CardOverlayModel.fromItem(this.mArticle), statParams);
        }
    }

    /**
     * Order matters: super.bind runs first, then the title and bar are filled, then the countdown
     * listener is set before mLivePlayerWidget.bind so the widget already has it when it binds the
     * data. Each bind installs a new listener in place of the previous one.
     */
    @Override
    public void bind(int position, FeedItemWrapper data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43044")) {
            change.ipc$dispatch("43044", new Object[]{this, position, data});
            return;
        }
        Logger4.debug(TAG, "bind");
        super.bind(position, data);
        // Throws ClassCastException unless data is a FeedItem with ArticleItem2 content;
        // checkValid rejects anything that is not a FeedItem.
        this.mArticle = (FeedItem) data;
        ArticleItem2 model = (ArticleItem2) this.mArticle.getContent();
        // Fills the live room on the same content object that mLivePlayerWidget.bind receives a
        // few lines below.
        LiveRoomHelper.fillLiveRoomFromBundle(model);
        this.mTitleView.setText(this.mArticle.getTitle());
        this.mTitleView.setRead(this.mArticle.isRead());
        updateBottomBarData();
        this.mLivePlayerWidget.setCountDownListener(new LiveGuideView.OnCountDownListener() {
            private static transient IpChange $ipChange;

            // Ticks cause no change to this card.
            @Override
            public void onCountDownTick(long seconds) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "43020")) {
                    change.ipc$dispatch("43020", new Object[]{this, seconds});
                }
            }

            // When the countdown ends, the widget is told first, then the card reports a status
            // change stamped with the current server time.
            @Override
            public void onCountDownFinished() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "43014")) {
                    change.ipc$dispatch("43014", new Object[]{this});
                    return;
                }
                STLive44Card.this.mLivePlayerWidget.onCountDownFinished();
                STLive44Card.this.onLiveStatusChanged(TimeUtils2.getCurrentServerTime());
            }
        });
        this.mLivePlayerWidget.bind(data);
        this.mLivePlayerWidget.setOnVideoAreaClickListener(this);
        this.mLivePlayerWidget.setLiveRoomDataUpdateListener(this);
    }

    /**
     * Accepts data only when it is a non-null FeedItem whose getIndex matches getCardType; for
     * example, an index other than SafeModeFlags.flagA returns false.
     */
    @Override
    public boolean checkValid(FeedItemWrapper data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43057")) {
            return (Boolean) change.ipc$dispatch("43057", new Object[]{this, data});
        }
        if (null == data || !(data instanceof FeedItem) || getCardType() != data.getIndex()) {
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public FeedItemWrapper getAbstractCardData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43060")) {
            return (FeedItemWrapper) change.ipc$dispatch("43060", new Object[]{this});
        }
        return this.mAbstractCardData;
    }

    /**
     * The scene type is a constant and does not depend on the bound data.
     */
    @Override
    @NonNull
    public String getLiveSceneType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43073")) {
            return (String) change.ipc$dispatch("43073", new Object[]{this});
        }
        return "7";
    }

    /**
     * checkValid compares each item's index against this value.
     */
    @Override
    public int getCardType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43065")) {
            return (Integer) change.ipc$dispatch("43065", new Object[]{this});
        }
        return SafeModeFlags.flagA;
    }

    @Override
    @Nullable
    public STLivePlayerWidget getLivePlayerWidget() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43070")) {
            return (STLivePlayerWidget) change.ipc$dispatch("43070", new Object[]{this});
        }
        return this.mLivePlayerWidget;
    }

    /**
     * Counterpart of showInteractiveRegion; both act on mContainer.
     */
    @Override
    public void hideInteractiveRegion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43077")) {
            change.ipc$dispatch("43077", new Object[]{this});
            return;
        }
        CardInteractionUtils.removeInteractionWidget(this.mContainer);
    }

    /**
     * A tap on the video area is reported as a click on the whole item.
     */
    @Override
    public void onClickVideoArea() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43086")) {
            change.ipc$dispatch("43086", new Object[]{this});
            return;
        }
        postItemClickEvent();
    }

    /**
     * Sets the divider style before initView builds the children.
     */
    @Override
    public void onCreate(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43089")) {
            change.ipc$dispatch("43089", new Object[]{this, context});
            return;
        }
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        initView(context);
    }

    /**
     * Keeps the article content in step with the room data coming from the player widget, then
     * refreshes what depends on it.
     */
    @Override
    public void onLiveRoomDataUpdated(@NonNull LiveRoom liveRoom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43091")) {
            change.ipc$dispatch("43091", new Object[]{this, liveRoom});
            return;
        }
        // The room is replaced only when the article and its content exist and the content holds a
        // different object; the check compares references, not equality.
        if (!(null == this.mArticle || null == this.mArticle.getContent() || ((ArticleItem2) this.mArticle.getContent()).liveRoom == liveRoom)) {
            ((ArticleItem2) this.mArticle.getContent()).liveRoom = liveRoom;
        }
        // The bar and site logo are refreshed whenever an article is bound, even when the room
        // reference did not change.
        if (null != this.mArticle) {
            updateBottomBarData();
            SiteLogoPostHandler.updateSiteLogo(this, this.mArticle);
        }
    }

    /**
     * Clears the container's own padding as well as whatever the superclass clears; the null check
     * covers a call made before onCreate.
     */
    @Override
    public void removePaddings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43098")) {
            change.ipc$dispatch("43098", new Object[]{this});
            return;
        }
        super.removePaddings();
        if (null != this.mContainer) {
            this.mContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Recomputes the outer padding: sides use h_feed_padding2, the bottom keeps v_feed_padding1,
     * and the top becomes 0 when no top margin is wanted. For example, with v_feed_padding1 at
     * 12px, false gives padding (h, 0, h, 12).
     */
    @Override
    public void setTopMarginVisible(boolean needTopMargin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43102")) {
            change.ipc$dispatch("43102", new Object[]{this, needTopMargin});
            return;
        }
        super.setTopMarginVisible(needTopMargin);
        int horizontalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        int topPadding = verticalPadding;
        if (!needTopMargin) {
            topPadding = 0;
        }
        setParentLayoutPadding(horizontalPadding, topPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Requires a bound article; without one it calls AssertUtil.dieEmpty() instead of binding the
     * interaction widget.
     */
    @Override
    public void showInteractiveRegion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43114")) {
            change.ipc$dispatch("43114", new Object[]{this});
            return;
        }
        if (null != this.mArticle) {
            CardInteractionUtils.bindInteractionWidget(this.mContainer, this.mArticle, this.mObserver);
        } else {
            AssertUtil.dieEmpty();
        }
    }

    @Override
    public boolean shouldAddHeaderCard() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43108")) {
            return (Boolean) change.ipc$dispatch("43108", new Object[]{this});
        }
        return true;
    }

    /**
     * Public entry used by onClickVideoArea; it builds the bundle and passes it to the private
     * overload, which recycles it.
     */
    public final void postItemClickEvent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43096")) {
            change.ipc$dispatch("43096", new Object[]{this});
            return;
        }
        postItemClickEvent(buildClickEventParams());
    }

    /**
     * super.unbind runs first; then the title, read state, bottom bar and player widget are reset
     * so a reused card shows nothing stale.
     */
    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43118")) {
            change.ipc$dispatch("43118", new Object[]{this});
            return;
        }
        super.unbind();
        Logger4.debug(TAG, "unbind");
        this.mTitleView.setText("");
        this.mTitleView.setRead(false);
        this.mBottomBar.clear();
        this.mLivePlayerWidget.unbind();
    }

    /**
     * Reads the read flag from mAbstractCardData, not mArticle; the checks cover calls made before
     * views exist or while non-FeedItem data is held.
     */
    @Override
    public void updateReadStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43126")) {
            change.ipc$dispatch("43126", new Object[]{this});
            return;
        }
        super.updateReadStatus();
        if (null != this.mTitleView && (this.mAbstractCardData instanceof FeedItem)) {
            this.mTitleView.setRead(((FeedItem) this.mAbstractCardData).isRead());
        }
    }
}
