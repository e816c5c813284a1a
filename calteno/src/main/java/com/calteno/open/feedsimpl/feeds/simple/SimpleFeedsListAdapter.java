/*
 * Adapts a nullable list of FeedItemWrapper to an Android list in which each row is a card from
 * the shared card factory, picked by the item's index as view type. getView creates or reuses the
 * card, saves the item into it and applies the colour style before binding it. After binding, it
 * styles the card against its neighbours by reading the next and previous items through getItem
 * and getCount. mCardStyle is shared by the colour-style step and the bottom-divider override,
 * which reads it each time it runs.
 */
package com.calteno.open.feedsimpl.feeds.simple;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.base.list.ICardStyleProcessor;
import com.calteno.open.feeds.ui.biz.card.ICardFactory;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.ICardBindTracker;
import com.calteno.open.feedsimpl.channel.ui.card.interfaces.IColorStyleCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.List;

import unnamed.FeedCardStyleProcessor;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedItemWrapper;
import unnamed.AppContextHolder3;
import unnamed.FeedsUiEntryImpl;

public class SimpleFeedsListAdapter extends BaseAdapter {
    private static transient IpChange $ipChange;
    /**
     * Card style number; 1 makes the override pick the dark divider line, and every value is also
     * offered to cards that implement IColorStyleCard.
     */
    private int mCardStyle;
    private ICardStyleProcessor mCardStyleProcessor;
    private Context mContext;
    @Nullable
    private List<FeedItemWrapper> mData;
    /**
     * Handed to every card the factory creates here, including the empty fallback card.
     */
    private IObserver mObserver;

    /**
     * list may be null, and the adapter then reports zero rows. The divider override reads
     * mCardStyle when it runs, so it still sees cardStyle although cardStyle is assigned after the
     * override is built.
     */
    public SimpleFeedsListAdapter(@NonNull Context context, @Nullable List<FeedItemWrapper> list, @Nullable IObserver iObserver, int cardStyle) {
        this.mObserver = null;
        this.mCardStyle = 0;
        this.mContext = context;
        this.mData = list;
        // The override changes only the bottom-divider decision: every card gets a bottom divider,
        // with LINE_BASE_DARK when mCardStyle is 1 and LINE_BASE for any other value, such as 0 or
        // 2.
        this.mCardStyleProcessor = new FeedCardStyleProcessor() {
            private static transient IpChange $ipChange;

            @Override
            public boolean shouldShowBottomDivider(AbstractCard abstractCard, FeedItemWrapper feedItemWrapper, FeedItemWrapper feedItemWrapper2) {
                IpChange ipChange = $ipChange;
                // As in every method in these files, a supported id sends the call and its
                // arguments to $ipChange, and that result replaces the local body.
                if (AndroidInstantRuntime.support(ipChange, "50969")) {
                    return ((Boolean) ipChange.ipc$dispatch("50969", new Object[]{this, abstractCard, feedItemWrapper, feedItemWrapper2})).booleanValue();
                }
                abstractCard.setBottomDividerStyle(SimpleFeedsListAdapter.this.mCardStyle == 1 ? CardDivider.Style.LINE_BASE_DARK : CardDivider.Style.LINE_BASE);
                return true;
            }
        };
        this.mObserver = iObserver;
        this.mCardStyle = cardStyle;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50971")) {
            return ((Integer) ipChange.ipc$dispatch("50971", new Object[]{this})).intValue();
        }
        // A null list counts as empty, so no row is ever requested.
        List<FeedItemWrapper> list = this.mData;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50973")) {
            return ipChange.ipc$dispatch("50973", new Object[]{this, Integer.valueOf(i)});
        }
        List<FeedItemWrapper> list = this.mData;
        // A null list yields null; an index outside the list is left to List.get to reject.
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50975")) {
            return ((Long) ipChange.ipc$dispatch("50975", new Object[]{this, Integer.valueOf(i)})).longValue();
        }
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int i) {
        IpChange ipChange = $ipChange;
        // The item's getIndex is the view type, so it must lie in 0 to getViewTypeCount() - 1, as
        // BaseAdapter requires.
        return AndroidInstantRuntime.support(ipChange, "50978") ? ((Integer) ipChange.ipc$dispatch("50978", new Object[]{this, Integer.valueOf(i)})).intValue() : ((FeedItemWrapper) getItem(i)).getIndex();
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        FeedItemWrapper feedItemWrapper;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50980")) {
            return (View) ipChange.ipc$dispatch("50980", new Object[]{this, Integer.valueOf(i), view, viewGroup});
        }
        // The view type decides which card class the factory builds, and it is also reported if
        // the card cannot be used.
        int itemViewType = getItemViewType(i);
        ICardFactory cardFactory = FeedsUiEntryImpl.obtainInstance().getCardFactory();
        // A recycled view is reused as the card without calling the factory, because ListView only
        // offers a view of the same type again.
        AbstractCard abstractCard = (AbstractCard) (view == null ? cardFactory.create(itemViewType, this.mContext, this.mObserver) : view);
        FeedItemWrapper feedItemWrapper2 = (FeedItemWrapper) getItem(i);
        // The next item feeds head, subscribe-divider and bottom-divider styling; for the last row
        // it is null, e.g. with 3 rows and i = 2, i2 = 3 is not below 3.
        int i2 = i + 1;
        if (i2 < getCount()) {
            feedItemWrapper = (FeedItemWrapper) getItem(i2);
        } else {
            feedItemWrapper = null;
        }
        // If the factory gave no card or the row has no item, the failure is reported with its
        // type and id, and a card of the empty type is returned unsaved and unbound.
        if (abstractCard == null || feedItemWrapper2 == null) {
            AssertUtil.failWith("card not definition infoflowItem, viewType:" + itemViewType + ", style_type:" + (feedItemWrapper2 != null ? feedItemWrapper2.getInvalidIndex() : -1) + ", itemId:" + (feedItemWrapper2 != null ? feedItemWrapper2.getId() : ""));
            return cardFactory.create(FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().emptyType(), this.mContext, this.mObserver);
        }
        // The row position is stored on the item before the card saves it.
        feedItemWrapper2.setRank(i);
        abstractCard.save(feedItemWrapper2);
        this.mCardStyleProcessor.processModuleHeadCardStyle(itemViewType, abstractCard, feedItemWrapper);
        // Only cards implementing IColorStyleCard take the adapter style; if a card does not
        // support it, the failure is reported and the card keeps its own style.
        if (abstractCard instanceof IColorStyleCard) {
            IColorStyleCard iColorStyleCard = (IColorStyleCard) abstractCard;
            if (iColorStyleCard.isSupportStyle(this.mCardStyle)) {
                iColorStyleCard.setStyle(this.mCardStyle);
            } else {
                AssertUtil.failWith("style_type为 " + feedItemWrapper2.getInvalidIndex() + " 的卡片不支持 " + this.mCardStyle + " 的卡片风格");
            }
        }
        // A bind failure is passed to the bind tracker when one exists and reported as fatal, then
        // styling continues on the same card.
        try {
            abstractCard.bind();
        } catch (Exception e) {
            ICardBindTracker iCardBindTracker = TrackerManager.getInstance().getTracker(ICardBindTracker.class);
            if (iCardBindTracker != null) {
                iCardBindTracker.trackCardBindError(e);
            }
            AppContextHolder3.getAppContext();
            AssertUtil.reportFatal(e);
        }
        // The previous item is null for row 0 and is passed to the top-divider, top-margin and
        // foot styling steps.
        int i3 = i - 1;
        // The subscribe-card divider step runs between the top and bottom divider decisions, and
        // the bottom decision uses the override above, which also sets the divider style.
        abstractCard.setTopDividerVisible(this.mCardStyleProcessor.shouldShowTopDivider(abstractCard, feedItemWrapper2, i3 >= 0 ? (FeedItemWrapper) getItem(i3) : null));
        this.mCardStyleProcessor.processDividerWithSubscribeCard(abstractCard, feedItemWrapper);
        abstractCard.setBottomDividerVisible(this.mCardStyleProcessor.shouldShowBottomDivider(abstractCard, feedItemWrapper2, feedItemWrapper));
        this.mCardStyleProcessor.processCardTopMargin(abstractCard, feedItemWrapper2, i3 >= 0 ? (FeedItemWrapper) getItem(i3) : null);
        this.mCardStyleProcessor.processModuleFootCardStyle(i3 >= 0 ? (FeedItemWrapper) getItem(i3) : null, itemViewType, abstractCard);
        return abstractCard;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        IpChange ipChange = $ipChange;
        // The type count comes from the card type definition, not from the list, so it stays the
        // same across data.
        return AndroidInstantRuntime.support(ipChange, "50984") ? ((Integer) ipChange.ipc$dispatch("50984", new Object[]{this})).intValue() : FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().cardTypeCount();
    }
}
