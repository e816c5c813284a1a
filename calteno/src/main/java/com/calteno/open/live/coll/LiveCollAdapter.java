/*
 * RecyclerView adapter showing a list of articles followed by one footer row. init supplies the
 * list and a channel id; each bound item wraps its article in a FeedItem carrying that channel id
 * and its position, dispatches event 12 (commented as exposure) to the observer, and on click
 * sends event 22 with item and position. The footer row is always counted, so a null or empty list
 * still shows exactly one footer.
 */
package com.calteno.open.live.coll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.feeds.cards.STLiveSlideSubItemWidget;

import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.LayoutRes9;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

public class LiveCollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    @NonNull
    public Context mContext;
    @NonNull
    private IObserver mObserver;
    /**
     * -1 until init supplies a real channel id.
     */
    private long mChannelId = -1L;
    @Nullable
    private List<ArticleItem2> mArticleList;

    public LiveCollAdapter(@NonNull Context context, @NonNull IObserver observer) {
        mContext = context;
        mObserver = observer;
    }

    @Override
    public int getItemCount() {
        // Items plus one footer: 3 articles give 4 rows, positions 0 to 2 as items and 3 as
        // footer; a null or empty list gives 1.
        return 1 + (CollectionUtils3.isCollectionEmpty(mArticleList) ? 0 : mArticleList.size());
    }

    @Override
    public int getItemViewType(int position) {
        boolean isEmpty = CollectionUtils3.isCollectionEmpty(mArticleList);
        // isEmpty short-circuits, so size() is never called on a null list.
        if (isEmpty || position == mArticleList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public final void init(@Nullable List<ArticleItem2> articleList, long channelId) {
        mArticleList = articleList;
        mChannelId = channelId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no list only the footer exists, and footer holders need no binding.
        if (mArticleList == null) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            // Any failure while binding is swallowed, leaving that row unbound instead of crashing
            // the list.
            try {
                ArticleItem2 item = mArticleList.get(position);
                if (item != null) {
                    ((ItemViewHolder) holder).bind(position, item);
                }
            } catch (Throwable t) {
                // ignore
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Item rows are built in code and size themselves; the footer is inflated with
            // attachToRoot false because the RecyclerView attaches it.
            LiveCollItemView itemView = new LiveCollItemView(mContext);
            return new ItemViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes9.live_coll_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(STLiveSlideSubItemWidget itemView) {
            super(itemView);
        }

        /**
         * Runs on every bind, so the exposure event is sent again whenever a row is rebound while
         * scrolling, and the click listener is replaced each time.
         */
        public void bind(int position, @NonNull ArticleItem2 articleItem) {
            ((STLiveSlideSubItemWidget) itemView).bind(articleItem);

            // The channel id is carried in the FeedItem's timestamp slot and the adapter position
            // in its rank.
            FeedItem item = new FeedItem(articleItem);
            item.setTimestamp(mChannelId);
            item.setRank(position);

            //曝光事件上传
            RecyclableBundle.obtain()
                    .put(EventKeys.ITEM, item)
                    .dispatchEvent(12, mObserver)
                    .recycle();

            //点击事件
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // A fresh bundle per click, holding the item and position captured at bind
                    // time, with VIEW set explicitly to null.
                    RecyclableBundle bundle = RecyclableBundle.obtain();
                    bundle.put(EventKeys.ITEM, item);
                    bundle.put(EventKeys.VIEW, null);
                    bundle.put(EventKeys.POSITION, position);
                    mObserver.handleEvent(22, bundle, null);
                    bundle.recycle();
                }
            });
        }

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * No-op; the adapter only binds ItemViewHolder rows.
         */
        public void bind(int position, @NonNull ArticleItem2 articleItem) {

        }
    }

}
