/*
 * Shows a non-scrolling list of placeholder cards while real feed content is absent. The
 * constructor builds the placeholder items, wraps them in an inner adapter that turns each item
 * into a card from the card factory, and installs that adapter. refreshEmptyCardData rebuilds the
 * items in place and notifies the adapter. setLTR swaps in an adapter subclass that forces every
 * row to the left-to-right empty card type while sharing the same item list.
 */
package com.calteno.open.feeds.ui.base.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.biz.card.ICardFactory;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyCardController;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsUiEntryImpl;

public class FeedsListEmptyView extends FeedsListView {
    /**
     * Number of placeholders; buildEmptyCardData adds exactly this many items.
     */
    private static final int EMPTY_CARD_COUNT = 10;
    private List<FeedItemWrapper> mCardData;
    public class EmptyViewAdapter extends BaseAdapter {
        /**
         * Holds the same list object as the outer mCardData, so clearing and refilling that list
         * changes what this adapter shows.
         */
        private List<FeedItemWrapper> mCardDatas;

        private EmptyViewAdapter() {
        }

        @Override
        public int getCount() {
            return mCardDatas != null ? mCardDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getCardData(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            FeedItemWrapper cardData = getCardData(position);
            if(cardData != null) {
               return cardData.getIndex();
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ICardFactory cardFactory = FeedsUiEntryImpl.obtainInstance().getCardFactory();

            // The card gets the outer view's observer, which the constructor assigns before this
            // adapter is built.
            convertView = (convertView == null) ? cardFactory.create(type, getContext(), mObserver) : convertView;
            AbstractCard card = (AbstractCard) convertView;

            FeedItemWrapper cardController = getCardData(position);
            cardController.setRank(position);
            card.save(cardController);

            try {
                card.bind();
            } catch (Exception e) {
                // bind failures of placeholder cards are ignored
            }

            return convertView;

        }

        @Override
        public int getViewTypeCount() {
            return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().cardTypeCount();
        }

        /**
         * Returns null for a missing list or an out-of-range position, such as position 10 with
         * ten items, instead of throwing.
         */
        private FeedItemWrapper getCardData(int position) {
            if (mCardDatas == null) {
                return null;
            }
            if (position >= 0 && position < mCardDatas.size()) {
                return mCardDatas.get(position);
            }
            return null;
        }

        public void setAdapterData(List<FeedItemWrapper> data) {
            mCardDatas = data;
        }
    }

    private EmptyViewAdapter mAdapter;
    private final IObserver mObserver;

    public FeedsListEmptyView(Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        buildEmptyCardData();
        mAdapter = new EmptyViewAdapter();
        mAdapter.setAdapterData(mCardData);
        setAdapter(mAdapter);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * build placeholder card data
     */
    private void buildEmptyCardData() {
        // A non-empty list is kept as it is, so calling this twice still yields ten items, not
        // twenty.
        if(mCardData == null) {
            mCardData = new ArrayList<FeedItemWrapper>();
        } else if(mCardData.size() > 0) {
            return;
        }

        for (int i = 0; i < EMPTY_CARD_COUNT; i++) {
            FeedItemWrapper item = createEmptyItem(i);
            mCardData.add(item);
        }
    }

    @NonNull
    public FeedItemWrapper createEmptyItem(int i) {
        return new EmptyCardController();
    }

    /**
     * the placeholder list is not allowed to scroll
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events still reach the list, so taps are delivered while drags are dropped.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void refreshEmptyCardData() {
        if(mCardData != null) {
            // Clearing first gets past the early return in buildEmptyCardData and forces new
            // items.
            mCardData.clear();
        }
        buildEmptyCardData();
        if(mAdapter != null) {
            mAdapter.setAdapterData(mCardData);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setLTR() {
        // The new adapter takes over the same item list, and mAdapter is replaced so later
        // refreshes notify it.
        mAdapter = new LTREmptyViewAdapter();
        mAdapter.setAdapterData(mCardData);
        setAdapter(mAdapter);
    }

    public class LTREmptyViewAdapter extends EmptyViewAdapter {
        private LTREmptyViewAdapter() {
            super();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports this one type, so all placeholders use the left-to-right empty
            // card whatever their items are.
            return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().emptyTypeLTR();
        }
    }
}
