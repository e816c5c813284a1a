/*
 * Builds a horizontally scrolling feed card of upcoming live broadcasts. bind splits the feed
 * item's sub-items: the entrance item (style_type 2000141) goes to a left entrance widget, and
 * every other item gets its live room filled in by LiveRoomHelper and becomes a slide. The
 * remaining list replaces the sub_items of the content of the item that selectSubItem returns, and
 * that item goes to the base card, which builds one LiveGuideSlideSubItemWidget per slide.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.util.Pair;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STSlideWidgetWrapper;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.DimenResources;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedSlideConfig;
import unnamed.LiveRoomHelper;
import unnamed.ResHelper;
import unnamed.SafeModeFlags;

/**
 * 横向滑动 - 直播预告
 *
 */
public class LiveGuideSlideCard141 extends STBaseSlideCard {

    /**
     * Assigned only in inflateLeftEntranceWidget and null until then, so bind and unbind check it
     * before use.
     */
    @Nullable @VisibleForTesting
    public LiveGuideEntranceWidget mEntranceWidget;

    public LiveGuideSlideCard141(Context context, IObserver observer) {
        super(context, observer);
        setCardType(SafeModeFlags.flagD);
        int rightPadding = ResHelper.getDimenAsInt(DimenResources.common_dimen_2);
        int parentPadding = ResHelper.getDimenAsInt(DimenResources.common_dimen_8);
        setParentLayoutPadding(parentPadding, rightPadding, 0, rightPadding);
    }

    /**
     * Returns (entrance, others). If several sub-items have style_type 2000141, the last one wins.
     * Others keep their original order. A null or empty sub-item list yields (null, empty list).
     * Example: [A(2000141), B, C] gives (A, [B', C']), where B' and C' are the results of
     * fillLiveRoomFromBundle.
     */
    private Pair<ArticleItem2, List<ArticleItem2>> splitSubItems(@NonNull FeedItem item) {
        ArticleItem2 entranceSubItem = null;
        List<ArticleItem2> subItems = new ArrayList<>();
        if (!CollectionUtils3.isCollectionEmpty(item.getSubItems())) {
            // The raw cast requires every sub-item to be an ArticleItem2, or the loop throws
            // ClassCastException.
            for (ArticleItem2 subItem : (List<ArticleItem2>) (List) item.getSubItems()) {
                if (subItem.style_type == 2000141) {
                    entranceSubItem = subItem;
                } else {
                    subItem = LiveRoomHelper.fillLiveRoomFromBundle(subItem);
                    subItems.add(subItem);
                }
            }
        }
        return Pair.create(entranceSubItem, subItems);
    }

    @Override
    public void bind(int position, FeedItemWrapper item) {
        // Wrappers that are not FeedItem are ignored, so neither the slides nor the entrance
        // widget are bound.
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            Pair<ArticleItem2, List<ArticleItem2>> split = splitSubItems(feedItem);
            ArticleItem2 entranceSubItem = split.first;
            List<ArticleItem2> subItems = split.second;
            FeedItem selected = feedItem.selectSubItem(new ArticleItem2());
            ((ArticleItem2)selected.getContent()).sub_items = subItems;
            super.bind(position, selected);
            // The entrance widget gets the same selected item as the slides, plus the entrance
            // sub-item, which may be null.
            if (mEntranceWidget != null) {
                mEntranceWidget.bind(selected, entranceSubItem);
            }
        }
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int viewType, IObserver observer) {
        return new LiveGuideSlideSubItemWidget(context, observer);
    }

    @Override
    public STSlideWidgetWrapper.ISlideViewConfig getSlideWidgetConfig() {
        return new FeedSlideConfig() {
            @Override
            public int getItemGapWidth() {
                // The gap is returned as the negated common_dimen_12 size, not as a positive
                // spacing.
                return -ResHelper.getDimenAsInt(DimenResources.common_dimen_12);
            }

            @Override
            public int getRightPadding() {
                return ResHelper.getDimenAsInt(DimenResources.common_dimen_8);
            }

            @Override
            public int getLeftPadding() {
                return 0;
            }
        };
    }

    @Override
    public void inflateLeftEntranceWidget(@NonNull Context context, @NonNull LinearLayout rootView) {
        super.inflateLeftEntranceWidget(context, rootView);
        // The base setup runs first, then the entrance widget is created, kept in mEntranceWidget
        // and appended to the root layout.
        rootView.addView(mEntranceWidget = new LiveGuideEntranceWidget(context, mObserver));
    }

    @Override
    public void inflateTitle(@NonNull Context context) {
    }

    @Override
    public void unbind() {
        // The entrance widget is unbound after the base card, mirroring the order used in bind.
        super.unbind();
        if (mEntranceWidget != null) {
            mEntranceWidget.unbind();
        }
    }
}
