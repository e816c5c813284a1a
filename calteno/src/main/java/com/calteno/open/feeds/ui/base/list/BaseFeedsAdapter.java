/*
 * Adapts a channel's feed items, held behind an IChannelRefProxy that the observer returns when
 * init dispatches an event, into card views for an Android list. init must run before the count,
 * item, id and lifecycle calls, since those use the proxy set there; syncData alone checks for
 * null. getView makes or reuses a card from the card factory by view type and binds the item. The
 * style processor then sets dividers, margins and module styling from the previous and next items,
 * and the optional post-binding handler runs before and after the bind. Subclasses add work
 * through doExtraBindOperation.
 */
package com.calteno.open.feeds.ui.base.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.IChannelRefProxy;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.biz.card.ICardFactory;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.ICardBindTracker;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.AppContextHolder;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsUiEntryImpl;
import unnamed.HeaderCardBindingHandler;
import unnamed.RecyclableBundle;

public abstract class BaseFeedsAdapter extends BaseAdapter {

    public Context mContext;
    public IObserver mObserver;

    /**
     * Never null after construction: a null constructor argument is replaced by a processor from
     * the shared adapter factory.
     */
    public ICardStyleProcessor mCardStyleProcessor;
    /**
     * Assigned only by init and null until then.
     */
    @NonNull
    public IChannelRefProxy mChannelRefProxy;
    /**
     * Starts as a header handler but may be set to null through setCardBindingPostHandler, so
     * getView checks it before each call.
     */
    @Nullable
    public ICardBindingPostHandler mCardBindingPostHandler = new HeaderCardBindingHandler();

    public BaseFeedsAdapter(Context context, final IObserver observer) {
        this(context, observer, FeedsUiEntryImpl.obtainInstance().getFeedsAdapterFactory().createCardStyleProcessor());
    }

    public BaseFeedsAdapter(Context context, final IObserver observer, @Nullable ICardStyleProcessor styleProcessor) {

        mObserver = observer;
        mContext = context;
        if (styleProcessor == null) {
            styleProcessor = FeedsUiEntryImpl.obtainInstance().getFeedsAdapterFactory().createCardStyleProcessor();
        }

        mCardStyleProcessor = styleProcessor;

    }

    /**
     * Dispatches event 468 with the channel and its id. The observer's reply carries the
     * channel proxy, which is read before the bundle is recycled.
     */
    public final void init(ChannelItem channelItem, long flushStamp) {
        RecyclableBundle gain = RecyclableBundle.obtain()
                .put(EventKeys.CHANNEL_ITEM, channelItem)
                .put(EventKeys.CHANNEL_ID, flushStamp)
                .dispatchEvent(468, mObserver);
        mChannelRefProxy = (IChannelRefProxy) gain.getValue(EventKeys.CHANNEL_REF_PROXY);
        gain.recycle();
    }

    public final long getChannelId() {
        return mChannelRefProxy.getChannelId();
    }

    @NonNull
    public IChannelRefProxy getChannelRefProxy() {
        return mChannelRefProxy;
    }

    public final void setChannelId(long newChannelId) {
        mChannelRefProxy.newStrongRef(newChannelId);
    }

    /**
     * The one proxy call here that tolerates a missing proxy, so it may run before init.
     */
    public final void syncData() {
        if (mChannelRefProxy != null) {
            mChannelRefProxy.fixedData();
        }
    }

    public final void destroy() {
        mChannelRefProxy.destroyRef();
    }

    @Override
    public int getCount() {
        return mChannelRefProxy.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mChannelRefProxy.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The item's index is used as the view type; ListView requires it to lie between 0 and
     * getViewTypeCount() minus one, a range that comes from the card type definition.
     */
    @Override
    public int getItemViewType(int position) {
        return ((FeedItemWrapper) getItem(position)).getIndex();
    }

    public int indexOf(@NonNull FeedItemWrapper feedItemWrapper) {
        return mChannelRefProxy.indexOf(feedItemWrapper);
    }

    public int getStoredItemCount() {
        return mChannelRefProxy.getStoredItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cardIndex = getItemViewType(position);

        ICardFactory cardFactory = FeedsUiEntryImpl.obtainInstance().getCardFactory();
        // ListView passes back only a view that was created for the same view type, so a reused
        // card already matches cardIndex.
        convertView = (convertView == null) ? cardFactory.create(cardIndex, mContext, mObserver) : convertView;

        AbstractCard card = (AbstractCard) convertView;
        FeedItemWrapper feedItemWrapper = (FeedItemWrapper) getItem(position);
        // The next item drives head, divider and nearby styling; for the last row its value is
        // whatever the proxy returns for a position equal to the count.
        FeedItemWrapper nextFeedItemWrapper = (FeedItemWrapper) getItem(position + 1);

        if (card != null && feedItemWrapper != null) {

            // The item records the row it is shown in on every bind; an item that moved from row 3
            // to row 5 gets rank 5.
            feedItemWrapper.setRank(position);
            card.save(feedItemWrapper);
            mCardStyleProcessor.processModuleHeadCardStyle(cardIndex, card, nextFeedItemWrapper);
            // Handler failures are logged and swallowed, so a faulty handler cannot keep the card
            // from binding.
            try {
                if (mCardBindingPostHandler != null) {
                    mCardBindingPostHandler.doBeforeBind(card, feedItemWrapper);
                }
            } catch (Throwable tr) {
                RemoteLogger.debugWithThrowable("feeds", "adapter", "CardBindingPostHandler doBeforeBind error", tr);
            }
            // A bind or extra-bind failure goes to the card-bind tracker, if one is registered,
            // and to AssertUtil.reportFatal; the card is still styled and returned afterwards.
            try {
                card.bind();
                doExtraBindOperation(feedItemWrapper);
            } catch (Exception e) {
                ICardBindTracker cardBindTracker = TrackerManager.getInstance().getTracker(ICardBindTracker.class);
                if (cardBindTracker != null) {
                    cardBindTracker.trackCardBindError(e);
                }
                AppContextHolder.isDebug();
                AssertUtil.reportFatal(e);

            }

            boolean showTopDivider;
            // Row 0 has no predecessor, so the style calls below get null as the previous item;
            // row 4 gets item 3.
            FeedItemWrapper preFeedItemWrapper = (position - 1 < 0) ? null : (FeedItemWrapper) getItem(position - 1);
            // The top divider is decided from the item and its predecessor, the bottom divider
            // from the item and its successor.
            showTopDivider = mCardStyleProcessor.shouldShowTopDivider(card, feedItemWrapper, preFeedItemWrapper);
            card.setTopDividerVisible(showTopDivider);
            mCardStyleProcessor.processDividerWithSubscribeCard(card, nextFeedItemWrapper);
            boolean showBottomDivider = mCardStyleProcessor.shouldShowBottomDivider(card, feedItemWrapper, nextFeedItemWrapper);
            card.setBottomDividerVisible(showBottomDivider);
            mCardStyleProcessor.processCardTopMargin(card, feedItemWrapper, preFeedItemWrapper);
            mCardStyleProcessor.processModuleFootCardStyle(preFeedItemWrapper, cardIndex, card);
            mCardStyleProcessor.processNearbyCardStyle(preFeedItemWrapper, card, nextFeedItemWrapper);
            try {
                if (mCardBindingPostHandler != null) {
                    mCardBindingPostHandler.onBind(card, feedItemWrapper, nextFeedItemWrapper);
                }
            } catch (Throwable tr) {
                RemoteLogger.debugWithThrowable("feeds", "adapter", "CardBindingPostHandler onBind error", tr);
            }
            return convertView;
        } else {
            // Reached when the factory gave no card or the item is null; the message holds the
            // view type, the item's invalid index (-1 without an item) and its id.
            String error = "card not definition infoflowItem, viewType:" + cardIndex +
                    ", style_type:" + ((feedItemWrapper != null) ? feedItemWrapper.getInvalidIndex() : -1) +
                    ", itemId:" + ((feedItemWrapper != null) ? feedItemWrapper.getId() : "");
            AssertUtil.failWith(error);
        }

        // If failWith returns, the row gets a new card of the empty type in place of the reused
        // view.
        convertView = cardFactory.create(FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().emptyType(), mContext, mObserver);
        return convertView;

    }

    @Override
    public int getViewTypeCount() {
        // Must cover every index getItemViewType can return, including the empty type used for
        // failed rows.
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().cardTypeCount();
    }

    public void setCardBindingPostHandler(ICardBindingPostHandler cardBindingPostHandler) {
        mCardBindingPostHandler = cardBindingPostHandler;
    }

    /**
     * Called right after card.bind inside the same try block, so its exceptions are reported like
     * bind failures; empty by default.
     */
    public void doExtraBindOperation(FeedItemWrapper feedItemWrapper) {
    }

    public void doExtraUnbindOperation(FeedItemWrapper feedImageWrapper) {
    }
}
