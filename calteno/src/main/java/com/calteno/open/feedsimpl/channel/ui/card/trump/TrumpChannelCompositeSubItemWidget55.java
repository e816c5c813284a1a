/*
 * Builds the composite block: a title bar with an optional "more" control, a cover image and a
 * vertical list of abreast video cards, one per sub-item. bind clears the list, sets the title,
 * shows the more controls only when the item has a non-blank URL, loads the cover through Glide
 * and then rebuilds the child cards. Cover and more clicks are reported through
 * OnWidgetClickListener. unbind clears the cover and unbinds each child card but keeps the cards
 * in the container; the next bind removes them.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feedsimpl.channel.ui.card.abreast.VideoAbreastCard10003;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.Collections;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.DrawableResourceIds2;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIds9;

/**
 * 合集
 * 　－合集的title
 * 　－视频控件
 * 　－进入
 */
public class TrumpChannelCompositeSubItemWidget55 extends FrameLayout {
    private static transient IpChange $ipChange;

    private BoldTitleWithMoreBar mTitleBar;

    private LinearLayout mContentContainer;

    private ImageView mIvCover;

    /**
     * Read at click time, so it may be set before or after bind. While it is null, clicks are
     * ignored.
     */
    private OnWidgetClickListener mOnWidgetClickListener;

    private IObserver mObserver;

    public TrumpChannelCompositeSubItemWidget55(@NonNull Context context, IObserver mObserver) {
        super(context);
        this.mObserver = mObserver;
        init(context);
    }

    /**
     * 根据数据中的subitems的个数，进行当前容器的生成
     */
    private void createVideoContent(@NonNull List<ArticleItem2> subItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47189")) {
            change.ipc$dispatch("47189", new Object[]{this, subItems});
            return;
        }

        for (int i = 0; i < subItems.size(); i++) {
            VideoAbreastCard10003 card = new VideoAbreastCard10003(getContext(), this.mObserver) {
                private static transient IpChange $ipChange;

                @Override
                public int getSubCardType() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "47176")) {
                        return (Integer) change.ipc$dispatch("47176", new Object[]{this});
                    }

                    return 2;
                }
            };

            card.setTopMarginVisible(i == 0);

            // Wraps each sub-item in a new FeedItem and sets its index to VIDEO_ABREAST_10003, so
            // the wrapper carries the abreast card's type rather than the sub-item's own.
            FeedItemWrapper feedItem = new FeedItem(subItems.get(i));
            // feedItem中类型的随手修改
            feedItem.setIndex(CardType.VIDEO_ABREAST_10003);
            // save is called before bind, and the divider style is set after bind.
            card.save(feedItem);
            card.bind(i, feedItem);
            //样式的修改
            card.setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
            mContentContainer.addView(card);
        }
    }

    private void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47191")) {
            change.ipc$dispatch("47191", new Object[]{this, context});
            return;
        }

        LayoutInflater.from(context).inflate(LayoutRes7.feeds_trump_channel_composite_55, this, true);

        mContentContainer = findViewById(ViewIds9.content_container);

        mIvCover = findViewById(ViewIds9.cover);
        // Inside this lambda, this refers to the widget itself, so the hook receives the widget as
        // its receiver.
        mIvCover.setOnClickListener((View v) -> {
                IpChange clickChange = $ipChange;
                if (AndroidInstantRuntime.support(clickChange, "47194")) {
                    clickChange.ipc$dispatch("47194", new Object[]{this, v});
                    return;
                }

                if (mOnWidgetClickListener != null) {
                    mOnWidgetClickListener.onCoverClick();
                }
            });

        mTitleBar = findViewById(ViewIds9.title_container);
        mTitleBar.setLabelType(2);
        FeedsTextStyle.applyTextStyle(mTitleBar.getTitleView(), "feed_normal_title_bold");

    }

    public void bind(@NonNull FeedItem feedItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47185")) {
            change.ipc$dispatch("47185", new Object[]{this, feedItem});
            return;
        }


        // Removes the previous bind's cards first. Without this, rebinding a recycled widget would
        // stack the new cards under the old ones.
        mContentContainer.removeAllViews();

        mTitleBar.setTitleText(feedItem.getTitle());

        // A null, empty or whitespace-only URL hides both more views and drops the listener, so
        // the enter action cannot fire.
        boolean noUrl = StringUtils5.isBlank(feedItem.getUrl());
        mTitleBar.getMoreImgView().setVisibility(noUrl ? View.GONE : View.VISIBLE);
        mTitleBar.getMoreTextView().setVisibility(noUrl ? View.GONE : View.VISIBLE);
        if (noUrl) {
            mTitleBar.setOnMoreClickListener(null);
        } else {
            mTitleBar.setOnMoreClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "47173")) {
                        change.ipc$dispatch("47173", new Object[]{this, view});
                        return;
                    }

                    if (mOnWidgetClickListener != null) {
                        mOnWidgetClickListener.onEnterClick();
                    }
                }
            });
        }

        // A missing background image becomes an empty string that is still passed to Glide, with
        // the placeholder and error drawables as fallbacks.
        String bg = feedItem.getBackgroundImage() == null ? "" : feedItem.getBackgroundImage().getUrl();

        Glide.with(mIvCover)
                .load(bg)
                .placeholder(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_item_default_bg))
                .error(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_item_error_bg))
                .into(mIvCover);

        // A null or empty sub_items becomes an empty list, so createVideoContent adds no cards.
        List<ArticleItem2> subItems = CollectionUtils3.isCollectionEmpty(((ArticleItem2) feedItem.getContent()).sub_items) ?
                Collections.emptyList() : ((ArticleItem2) feedItem.getContent()).sub_items;
        createVideoContent(subItems);
    }

    public void setOnWidgetClickListener(OnWidgetClickListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47196")) {
            change.ipc$dispatch("47196", new Object[]{this, l});
            return;
        }

        mOnWidgetClickListener = l;
    }

    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47198")) {
            change.ipc$dispatch("47198", new Object[]{this});
            return;
        }

        mIvCover.setImageDrawable(null);
        // Unbinds only children that are VideoAbreastCard10003 and leaves them attached. They are
        // removed at the start of the next bind.
        int count = mContentContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mContentContainer.getChildAt(i);
            if (child instanceof VideoAbreastCard10003) {
                ((VideoAbreastCard10003)child).unbind();
            }
        }
    }

    public interface OnWidgetClickListener {
        void onCoverClick();
        void onEnterClick();
    }
}
