/*
 * Shows a row of sub items in a slide widget, with the title bar hidden. bind first computes item
 * width and spacing from the sub-item count and stores them in mSubItemSize, then passes the item
 * to the widget. Each sub item view is created with this card as its observer. It sends event 1319
 * to handleEvent to read that size and whether it is the last item, so the size is computed before
 * the widget binds.
 */
package com.calteno.open.feedsimpl.channel.ui.card.kingkong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STSlideWidgetWrapper;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.ArticleItem;
import unnamed.CardType;
import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.DisplayUtils;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringUtils;

/**
 * 金刚位卡片（类型 114），通过 {@link STSlideWidgetWrapper} 展示横向滑动的子项。
 */

public class KingkongCard114 extends STBaseSlideCard {
    /**
     * Up to this many sub items share the screen width evenly; above it each item gets a fixed
     * width.
     */
    private static final int FIXED_MIN_ITEM_COUNT = 5;
    private Pair<Integer, Integer> mSubItemSize; // width, interval(margin)

    public KingkongCard114(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        setCardType(CardType.KINGKONG);
    }

    private void configRecyclerView(FeedItemWrapper itemWrapper) {
        if (!(itemWrapper instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) itemWrapper;

        // With no sub items, both the stored size and the padding keep their previous values.
        if (CollectionUtils.isCollectionEmpty(feedItem.getSubItems())) {
            return;
        }
        int itemWidth;
        int itemInterval;
        int parentPadding;
        int subCount = feedItem.getSubItems().size();
        if (subCount <= FIXED_MIN_ITEM_COUNT) {
            parentPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
            itemInterval = ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
            int screenWidth = DisplayUtils.getResourcesWidth();
            // Takes the screen width minus both side paddings and the gaps between items, then
            // splits it evenly. For example, width 1080, padding 48, interval 24 and 5 items give
            // (1080 - 96 - 96) / 5 = 177 px, and integer division drops the remainder.
            itemWidth = (screenWidth - parentPadding * 2 - (subCount - 1) * itemInterval) / subCount;
            // Narrow screens are clamped to a 44dp minimum item width.
            if (itemWidth < ResHelper.dpToPxInt(44f)) {
                itemWidth = ResHelper.dpToPxInt(44f);
            }
            mSubItemSize = Pair.create(itemWidth, itemInterval);
        } else {
            // More than five items use a fixed 78dp width with 4dp gaps and 8dp side padding,
            // regardless of screen width.
            parentPadding = ResHelper.dpToPxInt(8f);
            mSubItemSize = Pair.create(ResHelper.dpToPxInt(78f), ResHelper.dpToPxInt(4f));
        }
        ViewGroup recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setPadding(parentPadding, 0, parentPadding, 0);
        }
    }

    /**
     * 判断指定 id 是否为最后一个子项
     */
    private boolean isLastChild(String id) {
        if (!(mAbstractCardData instanceof FeedItem)
                || CollectionUtils.isCollectionEmpty(((FeedItem) mAbstractCardData).getSubItems())) {
            return false;
        }
        List<ArticleItem> subItems = ((FeedItem) mAbstractCardData).getSubItems();
        // Only the final list entry counts; a null entry there or a different id gives false.
        ArticleItem lastArticle = subItems.get(subItems.size() - 1);
        return lastArticle != null && StringUtils.isEqual(lastArticle.id, id);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        // super.bind is not called; this method only sets sizes and then binds the widget.
        configRecyclerView(itemWrapper);
        if (mWidget != null) {
            mWidget.bind(itemWrapper);
        }
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int position, IObserver observer) {
        return new KingkongSubItemView(context, this);
    }

    @Override
    public boolean handleEvent(int eventType, RecyclableBundle input, RecyclableBundle output) {
        // 子项查询自身宽度、间距以及是否为最后一项
        if (eventType == 1319 && output != null) {
            // Without an input bundle, only the size is returned and no last-child flag is set;
            // the size is null if bind has not yet computed it.
            if (input != null) {
                String itemId = (String) input.getValue(EventKeys.ITEM_ID);
                output.put(EventKeys.IS_LAST_CHILD, isLastChild(itemId));
            }
            output.put(EventKeys.SUB_ITEM_SIZE, mSubItemSize);
            return true;
        } else {
            return super.handleEvent(eventType, input, output);
        }
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        // The bottom padding stays at h_feed_padding1 either way; only the top padding depends on
        // visibility.
        setParentLayoutPadding(0, visible ? ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1) : 0, 0, ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1));
    }
}
