/*
 * Shows one announcement-series card built from the first sub-item of a parent feed item. bind
 * copies that sub-item into a new FeedItem that takes the parent's priority, display type,
 * timestamp and aggregated style, and hands it to an embedded video-or-live widget. The background
 * is drawn from the parent's background image URL, then from the card's configured color, then
 * from an error drawable. Playback queries, commands and card clicks all go to the inner video
 * widget. The constructor stores the observer before initViews, so bind must come before anything
 * that reads mParentArticle or mSubArticle.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.open.feedsimpl.channel.ui.card.video.AbstractVideoWidget;
import com.calteno.open.feedsimpl.channel.ui.card.video.IPlayableWidget;
import com.calteno.open.feedsimpl.channel.ui.card.video.SupportVideoAndLiveVideoWidget;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoPlayerConfig;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.rclayout.GeneralRoundFrameLayout;
import com.calteno.open.mediacore.state.PlayerStateData;

import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CardStyleConfig;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsDetailStats;
import unnamed.LayoutRes7;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.SpecialCodeChecker;
import unnamed.StringUtils5;
import unnamed.ViewIds9;

/**
 * 官宣系列
 */
@SuppressLint("ViewConstructor")
public class TrumpChannelAnnouncementSubItemWidget56 extends FrameLayout {
    private static transient IpChange $ipChange;

    private static final String TAG = TrumpChannelAnnouncementSubItemWidget56.class.getSimpleName();

    @NonNull
    private SupportVideoAndLiveVideoWidget mVideoWidget;
    @NonNull
    private TextView mTvTitle;
    @NonNull
    private View mVideoInfoContainer;
    @NonNull
    private DesignTokenLabelView mMarkComponent;

    /**
     * Holds either a Glide-loaded image or a plain background color, never both after handleBg.
     * Its clicks go to mOnBgClickListener.
     */
    private ImageView mIvBackGround;

    @Nullable
    private View.OnClickListener mOnBgClickListener;
    @Nullable
    private AbstractVideoWidget.OnCardWidgetClickListener mOnCardWidgetClickListener;

    /**
     * Set only by a successful bind. handleBg reads it without a null check, so it must not run
     * before bind.
     */
    public FeedItem mParentArticle;
    public FeedItem mSubArticle;


    @Nullable
    private IObserver mUiObserver;

    public TrumpChannelAnnouncementSubItemWidget56(
            @NonNull Context context, IObserver observer) {
        super(context);
        // The observer is stored before initViews because initViews passes mUiObserver into the
        // video widget's constructor. Swapping these two lines would build that widget with a null
        // observer.
        mUiObserver = observer;
        initViews(context);
    }

    private void handleBg() {
        IpChange change = $ipChange;
        // When the IpChange hook is present and supports this method id, the call is handed to it
        // with the receiver and arguments, and the body below is skipped. The same guard opens
        // every method in these files.
        if (AndroidInstantRuntime.support(change, "47140")) {
            change.ipc$dispatch("47140", new Object[]{this});
            return;
        }

        // A missing background image becomes an empty string, which sends control to the color
        // fallback branch below.
        String bg = mParentArticle.getBackgroundImage() == null ? "" : mParentArticle
                .getBackgroundImage().getUrl();
        if (StringUtils5.isNotEmpty(bg)) {
            //清掉
            mIvBackGround.setBackground(null);
            Glide.with(mIvBackGround)
                    .load(bg)
                    .placeholder(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_item_default_bg))
                    .error(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_item_error_bg))
                    .into(mIvBackGround);

        } else {

            // Cancels any Glide request still pending from an earlier bind. Otherwise a late image
            // could overwrite the color or error drawable set below.
            Glide.with(mIvBackGround).clear(mIvBackGround);
            mIvBackGround.setImageDrawable(null);
            //解析背景色的地方
            CardStyleConfig cardStyleConfig = ((ArticleItem2) mParentArticle.getContent()).cardStyleConfig;
            if (cardStyleConfig != null && !StringUtils5.isEmpty(cardStyleConfig.backgroundColor)) {
                try {
                    // Color.parseColor accepts forms such as "#FF3300" or "#80FF3300". A malformed
                    // string throws IllegalArgumentException, which the catch below handles.
                    int color = Color.parseColor(cardStyleConfig.backgroundColor);
                    mIvBackGround.setBackgroundColor(color);
                } catch (Exception e) {
                    // The bad color is reported, and the view then falls back to the same error
                    // drawable used when no color is configured.
                    AssertUtil.reportFatal(e);
                    mIvBackGround.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_item_error_bg));
                }

            } else {
                mIvBackGround.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_item_error_bg));
            }

        }
    }

    /**
     * 绑定的是官宣系列父节点
     * 官宣数据结构，subitems里面放的是子元素
     */
    public void bind(@NonNull FeedItem feedItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47132")) {
            change.ipc$dispatch("47132", new Object[]{this, feedItem});
            return;
        }

        // Only the first entry of sub_items is displayed. A null or empty list skips every update
        // and calls dieEmpty, so whatever an earlier bind showed is left in place.
        List<ArticleItem2> subItems = ((ArticleItem2) feedItem.getContent()).sub_items;
        if (subItems != null && subItems.size() > 0) {
            this.mParentArticle = feedItem;
            ArticleItem2 sub =  subItems.get(0);
            // This writes into the parent's own sub-item object, not a copy. The parent's
            // auto-play flag therefore persists in the shared data.
            sub.auto_playable = mParentArticle.isAutoPlayable();
            mSubArticle = new FeedItem(sub);
            mSubArticle.setPriority(mParentArticle.getPriority());
            mSubArticle.setDisplayType(mParentArticle.getDisplayType());
            mSubArticle.setTimestamp(mParentArticle.getTimestamp());
            // The parent's getInvalidIndex value is what is passed as the sub-item's aggregated
            // style.
            mSubArticle.setAggregatedStyle(mParentArticle.getInvalidIndex());


            mTvTitle.setText(mSubArticle.getTitle());

            // Runs after mParentArticle is assigned above, because handleBg reads it.
            handleBg();

            mVideoWidget.bind(mSubArticle);
            // The player config is built after mVideoWidget.bind, because getVideoPlayerConfig
            // reads the widget's bound article and its live flag.
            mVideoWidget.setVideoPlayerConfig(getVideoPlayerConfig());

            // The mark label is shown only when all three conditions hold: the item is not a video
            // type, its invalid id is not the target code, and FeedsDetailStats treats it as
            // video-like. In that case it shows the card description. Every other case hides it.
            if (mVideoWidget.isVideoItemType()) {
                mMarkComponent.setVisibility(GONE);
            } else {
                if (SpecialCodeChecker.isTargetCode(mSubArticle.getInvalidId())) {
                    mMarkComponent.setVisibility(GONE);
                } else {

                    if (FeedsDetailStats.isVideoLike(mSubArticle)) {
                        String desc = FeedCardUtils.getCardDescription(mSubArticle);
                        mMarkComponent.setText(desc);
                        mMarkComponent.setVisibility(VISIBLE);
                    } else {
                        mMarkComponent.setVisibility(GONE);
                    }
                }

            }

        } else {
            AssertUtil.dieEmpty();
        }

    }

    @Nullable
    public PlayerStateData.PlayStatus getCurrentPlayStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47134")) {
            return (PlayerStateData.PlayStatus) change.ipc$dispatch("47134", new Object[]{this});
        }

        return mVideoWidget.getCurrentPlayStatus();
    }

    @Nullable
    public FeedItemWrapper getPlayableArticle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47135")) {
            return (FeedItemWrapper) change.ipc$dispatch("47135", new Object[]{this});
        }

        return mVideoWidget.getArticle();
    }

    @Nullable
    public FeedItem getUsedSubArticleInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47136")) {
            return (FeedItem) change.ipc$dispatch("47136", new Object[]{this});
        }

        return mSubArticle;
    }

    @NonNull
    public ChannelVideoPlayerConfig getVideoPlayerConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47137")) {
            return (ChannelVideoPlayerConfig) change.ipc$dispatch("47137", new Object[]{this});
        }

        // With no bound article, it returns the non-live settings: content type 2, autoplay,
        // muted, layer 0 and full screen allowed.
        FeedItem article = mVideoWidget.getArticle();
        if (article == null) {
            return new ChannelVideoPlayerConfig().setContentType(2)
                    .setAutoPlay(true)
                    .setMute(true)
                    .setLayerType(0)
                    .setShowBottomBar(false)
                    .setHideCover(true)
                    .setFullScreenEnabled(true);
        }

        // For live items the flag flips every varying setting: content type 3, no autoplay, sound
        // on, layer 1 and no full screen. The bottom bar and cover are hidden in both cases.
        boolean isLive = mVideoWidget.isLiveVideoItemType();

        return new ChannelVideoPlayerConfig().setContentType(isLive ? 3 : 2)
                .setAutoPlay(!isLive)
                .setMute(!isLive)
                .setLayerType(isLive ? 1 : 0)
                .setShowBottomBar(false)
                .setHideCover(true)
                .setFullScreenEnabled(!isLive);
    }

    @NonNull
    public IPlayableWidget getVideoWidget() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47138")) {
            return (IPlayableWidget) change.ipc$dispatch("47138", new Object[]{this});
        }

        return mVideoWidget;
    }

    public void initViews(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47141")) {
            change.ipc$dispatch("47141", new Object[]{this, context});
            return;
        }

        // Inflates the layout directly into this FrameLayout, since attachToRoot is true. The
        // lookups below then search this view's own children.
        LayoutInflater.from(context).
                inflate(LayoutRes7.feeds_trump_channel_announcement_56, this, true);

        GeneralRoundFrameLayout videoParent = findViewById(ViewIds9.video_container);
        videoParent.setCornerRadius(ResHelper.getDimenAsInt(DimenResIds.img_radius));

        mIvBackGround = findViewById(ViewIds9.background);

        mTvTitle = findViewById(ViewIds9.title);
        FeedsTextStyle.applyTextStyle(mTvTitle, "feed_small_title_white");

        mVideoInfoContainer = findViewById(ViewIds9.content_container);
        // A click on the info area is reported as a title click. The listener field is read at
        // click time, so one set later by setOnCardViewClickListener still takes effect.
        mVideoInfoContainer.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "47125")) {
                    change.ipc$dispatch("47125", new Object[]{this, v});
                    return;
                }

                if (mOnCardWidgetClickListener != null) {
                    mOnCardWidgetClickListener.onClickTitle();
                }
            }
        });

        // Background clicks are forwarded to whatever listener setOnBgClickListener stored, read
        // at click time. With none set, the click does nothing.
        mIvBackGround.setOnClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "47127")) {
                    change.ipc$dispatch("47127", new Object[]{this, v});
                    return;
                }

                if (mOnBgClickListener != null) {
                    mOnBgClickListener.onClick(v);
                }

            }
        });

        // Built with the observer stored in the constructor, then placed inside the rounded
        // container so it takes the corner radius set above.
        mVideoWidget = new SupportVideoAndLiveVideoWidget(context, mUiObserver , 56,false);

        // No listener has been set yet during construction, so this passes null. The inner widget
        // only receives a real listener when setOnCardViewClickListener is called.
        mVideoWidget.setOnCardViewClickListener(mOnCardWidgetClickListener);
        videoParent.addView(mVideoWidget);

        mMarkComponent = findViewById(ViewIds9.st_feeds_card_play);

    }

    /**
     * @see SupportVideoAndLiveVideoWidget#isPlaying()
     */
    public boolean isPlaying() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47142")) {
            return (Boolean) change.ipc$dispatch("47142", new Object[]{this});
        }

        return mVideoWidget.isPlaying();
    }

    /**
     * @see SupportVideoAndLiveVideoWidget#isPlayingVideoAnchor()
     */
    public boolean isPlayingVideoAnchor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47143")) {
            return (Boolean) change.ipc$dispatch("47143", new Object[]{this});
        }

        return mVideoWidget.isPlayingVideoAnchor();
    }

    public boolean processCommand(int command, @Nullable RecyclableBundle data, @Nullable RecyclableBundle callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47145")) {
            return (Boolean) change.ipc$dispatch("47145", new Object[]{this, command, data, callback});
        }

        return mVideoWidget.processCommand(command, data, callback);
    }

    public void setOnBgClickListener(@Nullable View.OnClickListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47147")) {
            change.ipc$dispatch("47147", new Object[]{this, l});
            return;
        }

        mOnBgClickListener = l;
    }

    /**
     * @see SupportVideoAndLiveVideoWidget#setOnCardViewClickListener(AbstractVideoWidget.OnCardWidgetClickListener)
     */
    public void setOnCardViewClickListener(@Nullable AbstractVideoWidget.OnCardWidgetClickListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47149")) {
            change.ipc$dispatch("47149", new Object[]{this, l});
            return;
        }

        // The listener is kept here for the info-area click and also forwarded to the inner video
        // widget. Both paths then reach the same listener.
        mOnCardWidgetClickListener = l;
        mVideoWidget.setOnCardViewClickListener(l);
    }

    /**
     * @see SupportVideoAndLiveVideoWidget#unbind()
     */
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47150")) {
            change.ipc$dispatch("47150", new Object[]{this});
            return;
        }

        // Releases the inner video widget, then clears both the background color and the image. A
        // recycled view therefore starts blank, though any Glide request is cancelled only on the
        // next handleBg.
        mVideoWidget.unbind();
        mIvBackGround.setBackground(null);
        mIvBackGround.setImageDrawable(null);
    }

}
