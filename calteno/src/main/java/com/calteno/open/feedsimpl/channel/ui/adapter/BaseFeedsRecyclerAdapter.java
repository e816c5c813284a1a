/*
 * Binds feed cards in a RecyclerView to the items of a channel proxy. init must run first, because
 * it obtains the proxy through the observer, and the count, type, bind, sync and destroy calls all
 * read from it. Each item's index becomes the view type, which createCardView hands to the card
 * factory to build the matching card. The holder then saves the item on that card and binds it.
 */
package com.calteno.open.feedsimpl.channel.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.IChannelRefProxy;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ArticleItem2;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;

/**
 * Feed的适配器
 *
 */
public abstract class BaseFeedsRecyclerAdapter extends RecyclerView.Adapter<BaseFeedsRecyclerAdapter.FeedCardViewHolder> {
    /**
     * Holds an AbstractCard as its item view, and bind casts back to it, saving the item before
     * binding it.
     */
    public static class FeedCardViewHolder extends RecyclerView.ViewHolder {
        public FeedCardViewHolder(@NonNull AbstractCard itemView) {
            super(itemView);
        }

        //region Public Method

        public void bind(int position, FeedItemWrapper<ArticleItem2> data) {
            ((AbstractCard) itemView).save(data);
            ((AbstractCard) itemView).bind(position, data);
        }
        //endregion
    }

    //region Field
    public IObserver mObserver;
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    /**
     * Null until init runs. The methods that read it without a check would throw before then.
     */
    public IChannelRefProxy mChannelRefProxy;
    //endregion

    //region Constructor
    public BaseFeedsRecyclerAdapter(Context context, IObserver observer) {
        mObserver = observer;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    //endregion

    //region Public Method
    public AbstractCard createCardView(@NonNull ViewGroup parent, int viewType) {
        return FeedsUiEntryImpl.obtainInstance().getCardFactory().create(viewType, parent.getContext(), mObserver);
    }

    public void destroy() {
        mChannelRefProxy.destroyRef();
    }

    @Override
    public int getItemCount() {
        return mChannelRefProxy.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index doubles as the view type, so items with the same index share recycled
        // cards.
        return mChannelRefProxy.getItem(position).getIndex();
    }

    public final void init(ChannelItem channelItem, long currentPageUID) {
        // The channel item and page UID are sent as an event through the observer. The proxy is
        // then read back from the same bundle, so init gets it only if handling the event stored
        // it there.
        RecyclableBundle recyclableBundle = RecyclableBundle.obtain().put(EventKeys.KEY_CHANNEL_ITEM, channelItem).put(EventKeys.KEY_CURRENT_PAGE_UID, currentPageUID).dispatchEvent(468, mObserver);
        mChannelRefProxy = (IChannelRefProxy) recyclableBundle.getValue(EventKeys.KEY_CHANNEL_REF_PROXY);
        // Recycled only after the proxy has been read out of it.
        recyclableBundle.recycle();
    }

    public void syncData() {
        mChannelRefProxy.fixedData();
    }

    public void updateChannelId(long currentPageUID) {
        if (mChannelRefProxy != null) {
            // A missing proxy means init has not run, so the UID change cannot be applied and the
            // assertion path is taken instead.
            mChannelRefProxy.newStrongRef(currentPageUID);
        } else {
            AssertUtil.dieEmpty();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeedCardViewHolder holder, int position) {
        // An exception, including a missing item, is logged and the card is hidden so that one bad
        // item cannot break the whole list.
        try {
            FeedItemWrapper<ArticleItem2> data = mChannelRefProxy.getItem(position);
            // The list position is written onto the item as its rank before the card binds it.
            data.setRank(position);
            // Shown before bind, so a card that hides itself for its data stays hidden.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bind(position, data);
        } catch (Exception e) {
            // 绑定失败时隐藏卡片并记录日志
            Log.e("BaseFeedsRecyclerAdapter", "bind failed at position " + position, e);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public FeedCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedCardViewHolder(createCardView(parent, viewType));
    }
    //endregion
}
