/*
 * Shows a feed card with a horizontal RecyclerView of subscribed authors: a leading entry, then
 * the author items, then a trailing entry when the reported total is larger than the number of
 * authors delivered. bind() fills the adapter from the feed item's ArticleItem2. Later refreshes
 * arrive through mSTWeMediaDataCallback after queryMyWeMedias dispatches event 1007, which
 * onChanged triggers with CACHE and onRemoteSubscriptionChanged with REMOTE. On attach the card
 * hands itself to the observer under WEMEDIA_SUBSCRIPTION with event 1000, and on detach with
 * event 1001. The adapter and the card share mTotalCount and mRealShowCount, so the item count is
 * only right after setWeMediaAuthors has run. Most methods first ask AndroidInstantRuntime whether
 * $ipChange supports their key; if it does, they pass their arguments to ipc$dispatch and return
 * its result instead of running the local body.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STRemoteSubscriptionChangedListener;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaQueryType;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallbackHolder;
import unnamed.CardType;
import unnamed.DrawableResourceIds2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.ViewRects;
import unnamed.WeMediaAuthor;
import unnamed.WeMediaFollowInfo;

public class WeMediaMySubscribedAuthorCard102 extends AbsCommonCard implements IScrollableTabItem, STRemoteSubscriptionChangedListener {
    private static transient IpChange $ipChange;
    private static final String TAG = "STWeMedia102Card";
    private AuthorListAdapter mListAdapter;
    /**
     * URL taken from the bound ArticleItem2 and read by WeMediaMoreItemView.onMoreClick as the
     * router target; it is null until bind runs.
     */
    private String mRouterUrl;
    /**
     * Author total reported by the feed item (wmAuthorCount). setWeMediaAuthors compares it with
     * the delivered list size to decide whether the trailing item is shown, so it must be set
     * before that call. Callback refreshes never update it.
     */
    private int mTotalCount;
    /**
     * Passed inside the event bundle by queryMyWeMedias, so this one instance serves every query,
     * whether CACHE, REMOTE or UP_TO_DATA.
     */
    public STWeMediaDataCallback<CallbackHolder> mSTWeMediaDataCallback = new STWeMediaDataCallback<CallbackHolder>() {
        private static transient IpChange $ipChange;

        @Override
        public void onDataCallback(CallbackHolder data) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48371")) {
                // Results that CallbackHolder.isActive rejects are dropped and the list stays
                // unchanged. An accepted result replaces the whole author list and recomputes
                // mRealShowCount against the current mTotalCount.
                if (CallbackHolder.isActive(data)) {
                    List<WeMediaAuthor> authorList = data.getCallback().authors;
                    WeMediaMySubscribedAuthorCard102.this.mListAdapter.setWeMediaAuthors(authorList);
                    WeMediaMySubscribedAuthorCard102.this.mListAdapter.notifyDataSetChanged();
                }
            } else {
                ipChange.ipc$dispatch("48371", new Object[]{this, data});
            }
        }
    };
    private RecyclerView mAuthorListView;
    /**
     * Number of adapter positions, written only by setWeMediaAuthors: authors + 2 when mTotalCount
     * is larger than the list, authors + 1 otherwise, and 0 for an empty list.
     */
    private int mRealShowCount;

    public WeMediaMySubscribedAuthorCard102(Context context, IObserver observer) {
        super(context, observer);
    }

    /**
     * Builds the horizontal author list and adds it to the card at full width and wrap-content
     * height. It runs from onCreate, so mListAdapter and mAuthorListView stay null until then and
     * bind must not run earlier.
     */
    private void initListView() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48398")) {
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -2);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.mAuthorListView = new RecyclerView(getContext());
            // Author item views get bind() when attached to the window and unbind() when detached.
            // This comes on top of the unbind and bind calls in onBindViewHolder and
            // onViewRecycled.
            this.mAuthorListView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "48364")) {
                        View child = view;
                        if (child instanceof WeMediaAuthorItemView) {
                            ((WeMediaAuthorItemView) child).bind();
                            return;
                        }
                        return;
                    }
                    ipChange.ipc$dispatch("48364", new Object[]{this, view});
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "48366")) {
                        View child = view;
                        if (child instanceof WeMediaAuthorItemView) {
                            ((WeMediaAuthorItemView) child).unbind();
                        }
                    } else {
                        ipChange.ipc$dispatch("48366", new Object[]{this, view});
                    }
                }
            });
            this.mAuthorListView.setHorizontalScrollBarEnabled(false);
            // With nested scrolling off, the horizontal list does not pass scroll deltas to an
            // enclosing scrolling parent; touch routing is decided in determineTouchEventPriority
            // instead.
            this.mAuthorListView.setNestedScrollingEnabled(false);
            this.mAuthorListView.setLayoutManager(linearLayoutManager);
            this.mListAdapter = new AuthorListAdapter();
            this.mAuthorListView.setAdapter(this.mListAdapter);
            // The decoration asks getItemSpace about each edge of each item. That method reads the
            // adapter's current count, so the end spacing follows mRealShowCount.
            this.mAuthorListView.addItemDecoration(new SpaceItemDecoration(6, (edge, position, itemType) -> getItemSpace(edge, position, itemType)));
            addChildView(this.mAuthorListView, cardParams);
        } else {
            ipChange.ipc$dispatch("48398", new Object[]{this});
        }
    }

    // Extra spacing only before the first item and after the last one.
    private int getItemSpace(int edge, int position, int itemType) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48400")) {
            // Example: with 3 authors and mTotalCount 5 the count is 5. Position 0 gets 4dp on the
            // edge with bit 2 set, position 4 gets 4dp on the edge with bit 4 set, and positions 1
            // to 3 get 0.
            if ((position == 0 && (edge & 2) == 2) || (position == this.mListAdapter.getItemCount() - 1 && (edge & 4) == 4)) {
                return ResHelper.dpToPxInt(4.0f);
            }
            return 0;
        }
        return ((Integer) ipChange.ipc$dispatch("48400", new Object[]{this, Integer.valueOf(edge), Integer.valueOf(position), Integer.valueOf(itemType)})).intValue();
    }

    /**
     * Sends event 1007 to the observer, putting mSTWeMediaDataCallback under WEMEDIA_SUBSCRIPTION
     * and the query type under QUERY_TYPE; a null queryType falls back to UP_TO_DATA.
     */
    private void queryMyWeMedias(STWeMediaQueryType queryType) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48410")) {
            if (queryType == null) {
                queryType = STWeMediaQueryType.UP_TO_DATA;
            }
            // The bundle is recycled as soon as dispatchEvent returns.
            RecyclableBundle.obtain().put(EventKeys.WEMEDIA_SUBSCRIPTION, this.mSTWeMediaDataCallback).put(EventKeys.QUERY_TYPE, queryType).dispatchEvent(1007, this.mObserver).recycle();
            return;
        }
        ipChange.ipc$dispatch("48410", new Object[]{this, queryType});
    }

    @Override
    public void bind(int dataIndex, FeedItemWrapper wrapper) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48389")) {
            super.bind(dataIndex, wrapper);
            ArticleItem2 articleItem2 = (ArticleItem2) ((FeedItem) wrapper).getContent();
            this.mRouterUrl = articleItem2.url;
            Logger4.info(TAG, "bind-mRouterUrl:" + this.mRouterUrl);
            // When the item carries no authors, mTotalCount and the adapter's list are left as
            // they were and only notifyDataSetChanged runs.
            if (CollectionUtils3.isCollectionEmpty(articleItem2.wmAuthors)) {
                Logger4.warn(TAG, "bind-articleItem.wmAuthors:NULL");
            } else {
                Logger4.info(TAG, "bind-articleItem.wmAuthorCount:" + articleItem2.wmAuthorCount);
                Logger4.info(TAG, "bind-articleItem.wmAuthors:" + articleItem2.wmAuthors.size());
                // mTotalCount is set first because setWeMediaAuthors reads it when sizing the
                // list.
                this.mTotalCount = articleItem2.wmAuthorCount;
                this.mListAdapter.setWeMediaAuthors(articleItem2.wmAuthors);
            }
            this.mListAdapter.notifyDataSetChanged();
            return;
        }
        ipChange.ipc$dispatch("48389", new Object[]{this, Integer.valueOf(dataIndex), wrapper});
    }

    @Override
    public boolean checkValid(FeedItemWrapper item) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48391")) {
            // Accepts only FeedItem wrappers whose index equals CardType.WEMEDIA_SUBSCRIBE_102.
            return (item instanceof FeedItem) && getCardType() == item.getIndex();
        }
        return ((Boolean) ipChange.ipc$dispatch("48391", new Object[]{this, item})).booleanValue();
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48393")) {
            // Returns true only when the raw screen point of the touch lies inside the author
            // list's on-screen rectangle, so touches elsewhere on the card report no priority.
            return ViewRects.getViewScreenRect(this.mAuthorListView).contains((int) event.getRawX(), (int) event.getRawY());
        }
        return ((Boolean) ipChange.ipc$dispatch("48393", new Object[]{this, event})).booleanValue();
    }

    @Override
    public int getCardType() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48395")) {
            return CardType.WEMEDIA_SUBSCRIBE_102;
        }
        return ((Integer) ipChange.ipc$dispatch("48395", new Object[]{this})).intValue();
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48401")) {
            super.onAttachedToWindow();
            // Sends this card under WEMEDIA_SUBSCRIPTION with event 1000; onDetachedFromWindow
            // sends the same payload with event 1001.
            RecyclableBundle.obtain().put(EventKeys.WEMEDIA_SUBSCRIPTION, this).dispatchEvent(1000, this.mObserver).recycle();
            return;
        }
        ipChange.ipc$dispatch("48401", new Object[]{this});
    }

    @Override
    public void onChanged(List<WeMediaFollowInfo> collectionSet) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48402")) {
            // The list passed in is not read: any change in the follow info simply triggers a
            // CACHE requery.
            queryMyWeMedias(STWeMediaQueryType.CACHE);
        } else {
            ipChange.ipc$dispatch("48402", new Object[]{this, collectionSet});
        }
    }

    @Override
    public void onCreate(Context context) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48403")) {
            setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
            initListView();
            return;
        }
        ipChange.ipc$dispatch("48403", new Object[]{this, context});
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48404")) {
            super.onDetachedFromWindow();
            RecyclableBundle.obtain().put(EventKeys.WEMEDIA_SUBSCRIPTION, this).dispatchEvent(1001, this.mObserver).recycle();
            return;
        }
        ipChange.ipc$dispatch("48404", new Object[]{this});
    }

    @Override
    public void onRemoteSubscriptionChanged() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48405")) {
            queryMyWeMedias(STWeMediaQueryType.REMOTE);
        } else {
            ipChange.ipc$dispatch("48405", new Object[]{this});
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48408")) {
            super.onThemeChanged();
        } else {
            ipChange.ipc$dispatch("48408", new Object[]{this});
        }
    }

    @Override
    public int getTabIndex() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "48396")) {
            // Reports tab index 0 locally.
            return 0;
        }
        return ((Integer) ipChange.ipc$dispatch("48396", new Object[]{this})).intValue();
    }

    @Override
    public void onTabIndexUpdated(int index, int previousIndex) {
        IpChange ipChange = $ipChange;
        // Has no local body, so only a supporting $ipChange receives the update.
        if (AndroidInstantRuntime.support(ipChange, "48407")) {
            ipChange.ipc$dispatch("48407", new Object[]{this, Integer.valueOf(index), Integer.valueOf(previousIndex)});
        }
    }

    /**
     * Plain holder; all state lives in the item view it wraps.
     */
    public class WeMediaItemViewHolder extends RecyclerView.ViewHolder {
        public WeMediaItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Item at position 0 (view type 0). It shows a fixed icon and label instead of an author and
     * opens the card's mRouterUrl when clicked.
     */
    public class WeMediaMoreItemView extends WeMediaAuthorItemViewFor102 {
        private static transient IpChange $ipChange;

        public WeMediaMoreItemView(Context context, IObserver observer) {
            super(context, observer);
        }

        @Override
        public void bind() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48383")) {
                // The centre icon is shown only if the drawable resolves; the background and the
                // label are set either way.
                Drawable drawableFull = ResHelper.getDrawable(DrawableResourceIds2.subscribe_icon_more);
                if (drawableFull != null) {
                    this.mIconView.getCenterImageView().setVisibility(View.VISIBLE);
                    this.mIconView.getCenterImageView().setImageDrawable(drawableFull);
                }
                this.mIconView.setBackgroundResource(DrawableResourceIds2.feeds_round_background_normal);
                this.mNameTextView.setText(ResHelper.getString3(StringResources8.st_feeds_wemedia_source_page_all));
                return;
            }
            ipChange.ipc$dispatch("48383", new Object[]{this});
        }

        /**
         * Called by onBindViewHolder for position 0. It fills the fixed content and sets a new
         * click listener on each bind, which replaces the previous one.
         */
        public void bindPlusIcon() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48384")) {
                bind();
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        WeMediaMySubscribedAuthorCard102.WeMediaMoreItemView.this.onMoreClick(view);
                    }
                });
                return;
            }
            ipChange.ipc$dispatch("48384", new Object[]{this});
        }

        private void onMoreClick(View v) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48385")) {
                Map<String, String> map = new HashMap<>(3);
                // auto_track=false is sent with the track params, alongside the explicit click
                // logged below.
                map.put("auto_track", "false");
                // Event 47 carries the mRouterUrl from the card's last bind and the card's current
                // feed data.
                RecyclableBundle.obtain().put(EventKeys.ROUTER_URL, WeMediaMySubscribedAuthorCard102.this.mRouterUrl).put(EventKeys.TRACK_PARAMS, map).put(EventKeys.FEED_DATA, WeMediaMySubscribedAuthorCard102.this.getData()).dispatchEvent(47, this.mObserver).recycle();
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.setModule("my_follow_area");
                clickEvent.setElement("more_btn");
                Seer.getTracker().click(clickEvent);
                return;
            }
            ipChange.ipc$dispatch("48385", new Object[]{this, v});
        }
    }

    /**
     * Positions map as follows: 0 is WeMediaMoreItemView, 1..n are authors at index position-1,
     * and n+1 is WeMediaMineItemView, which exists only when mRealShowCount is n+2.
     */
    public class AuthorListAdapter extends RecyclerView.Adapter<WeMediaItemViewHolder> {
        private static transient IpChange $ipChange;
        private static final int TYPE_ITEM_ALL = 0;
        private static final int TYPE_ITEM_AUTHOR = 1;
        private static final int TYPE_ITEM_MINE = 2;
        /**
         * Adapter-owned copy, replaced on every setWeMediaAuthors call. It is null until the first
         * call, which does no harm while mRealShowCount is still 0 and no positions exist.
         */
        private List<WeMediaAuthor> mWeMediaAuthors;

        @Override
        public int getItemCount() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48373")) {
                // Reads the card's mRealShowCount rather than the list size, so the count includes
                // the leading and trailing entries.
                return WeMediaMySubscribedAuthorCard102.this.mRealShowCount;
            }
            return ((Integer) ipChange.ipc$dispatch("48373", new Object[]{this})).intValue();
        }

        @Override
        public long getItemId(int position) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48374")) {
                return (long) position;
            }
            return ((Long) ipChange.ipc$dispatch("48374", new Object[]{this, Integer.valueOf(position)})).longValue();
        }

        // The first position is the "all" entry, the one after the authors the "mine" entry.
        @Override
        public int getItemViewType(int position) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48375")) {
                if (position == 0) {
                    return 0;
                }
                // Example: with 3 authors, positions 1 to 3 are type 1 and position 4 is type 2.
                // When mRealShowCount is only 4, position 4 never exists, so no type-2 view is
                // created.
                return position == this.mWeMediaAuthors.size() + 1 ? 2 : 1;
            }
            return ((Integer) ipChange.ipc$dispatch("48375", new Object[]{this, Integer.valueOf(position)})).intValue();
        }

        public void setWeMediaAuthors(List<WeMediaAuthor> weMediaAuthors) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48379")) {
                // A new ArrayList is filled, so later changes to the caller's list do not alter
                // the adapter's items.
                this.mWeMediaAuthors = new ArrayList<>();
                if (!CollectionUtils3.isCollectionEmpty(weMediaAuthors)) {
                    this.mWeMediaAuthors.addAll(weMediaAuthors);
                    // Example: 3 authors with mTotalCount 5 give 5 positions (leading entry, 3
                    // authors, trailing entry). With mTotalCount 3 or less they give 4, and the
                    // last author takes the final slot.
                    if (WeMediaMySubscribedAuthorCard102.this.mTotalCount > this.mWeMediaAuthors.size()) {
                        WeMediaMySubscribedAuthorCard102.this.mRealShowCount = this.mWeMediaAuthors.size() + 2;
                    } else {
                        WeMediaMySubscribedAuthorCard102.this.mRealShowCount = this.mWeMediaAuthors.size() + 1;
                    }
                    Logger4.info(WeMediaMySubscribedAuthorCard102.TAG, "setWeMediaAuthors-mRealShowCount:" + WeMediaMySubscribedAuthorCard102.this.mRealShowCount);
                    return;
                }
                // Null or empty input leaves an empty list and zero positions, so the row shows
                // nothing.
                WeMediaMySubscribedAuthorCard102.this.mRealShowCount = 0;
                return;
            }
            ipChange.ipc$dispatch("48379", new Object[]{this, weMediaAuthors});
        }

        @Override
        public void onBindViewHolder(WeMediaItemViewHolder holder, int position) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48376")) {
                WeMediaAuthorItemView realView = (WeMediaAuthorItemView) holder.itemView;
                // Unbinding first clears whatever the reused view showed last.
                realView.unbind();
                // Position 0 always has view type 0 and so was created as WeMediaMoreItemView,
                // which keeps the cast valid.
                if (position == 0) {
                    ((WeMediaMoreItemView) realView).bindPlusIcon();
                } else if (position != WeMediaMySubscribedAuthorCard102.this.mRealShowCount - 1) {
                    // Any position other than the first and the last is an author at index
                    // position - 1.
                    realView.bind(this.mWeMediaAuthors.get(position - 1));
                } else if (realView instanceof WeMediaMineItemView) {
                    ((WeMediaMineItemView) realView).bindPlusIcon();
                } else {
                    // When there is no trailing item, the last slot holds an author view. Example:
                    // with 3 authors and a count of 4, position 3 binds author index 2.
                    realView.bind(this.mWeMediaAuthors.get(position - 1));
                }
            } else {
                ipChange.ipc$dispatch("48376", new Object[]{this, holder, Integer.valueOf(position)});
            }
        }

        @Override
        @NonNull
        public WeMediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48377")) {
                // View types 0, 1 and 2 give the leading, author and trailing views; any other
                // type returns null.
                if (viewType != 0) {
                    if (viewType != 1) {
                        return viewType != 2 ? null : new WeMediaItemViewHolder(new WeMediaMineItemView(WeMediaMySubscribedAuthorCard102.this.getContext(), WeMediaMySubscribedAuthorCard102.this.mObserver));
                    }
                    return new WeMediaItemViewHolder(new WeMediaAuthorItemViewFor102(WeMediaMySubscribedAuthorCard102.this.getContext(), WeMediaMySubscribedAuthorCard102.this.mObserver));
                }
                return new WeMediaItemViewHolder(new WeMediaMoreItemView(WeMediaMySubscribedAuthorCard102.this.getContext(), WeMediaMySubscribedAuthorCard102.this.mObserver));
            }
            return (WeMediaItemViewHolder) ipChange.ipc$dispatch("48377", new Object[]{this, parent, Integer.valueOf(viewType)});
        }

        @Override
        public void onViewRecycled(@NonNull WeMediaItemViewHolder holder) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48378")) {
                super.onViewRecycled(holder);
                ((WeMediaAuthorItemView) holder.itemView).unbind();
                return;
            }
            ipChange.ipc$dispatch("48378", new Object[]{this, holder});
        }
    }

    /**
     * Trailing item (view type 2), present only when mTotalCount exceeds the delivered authors. It
     * shows a fixed icon and label and sends event 1005 on click.
     */
    public class WeMediaMineItemView extends WeMediaAuthorItemViewFor102 {
        private static transient IpChange $ipChange;

        public WeMediaMineItemView(Context context, IObserver observer) {
            super(context, observer);
        }

        @Override
        public void bind() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48380")) {
                // Same steps as WeMediaMoreItemView.bind, but with this entry's own drawable and
                // label.
                Drawable drawableFull = ResHelper.getDrawable(DrawableResourceIds2.st_feeds_subscribe_102_all);
                if (drawableFull != null) {
                    this.mIconView.getCenterImageView().setVisibility(View.VISIBLE);
                    this.mIconView.getCenterImageView().setImageDrawable(drawableFull);
                }
                this.mIconView.setBackgroundResource(DrawableResourceIds2.feeds_round_background_normal);
                this.mNameTextView.setText(ResHelper.getString3(StringResources8.st_feeds_wemedia_source_page_mine));
                return;
            }
            ipChange.ipc$dispatch("48380", new Object[]{this});
        }

        public void bindPlusIcon() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48381")) {
                bind();
                // The track-params map is built once per bindPlusIcon call and shared by every
                // click until the next bind.
                final Map<String, String> map = new HashMap<>(3);
                map.put("auto_track", "false");
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        WeMediaMySubscribedAuthorCard102.WeMediaMineItemView.this.onMineClick(map, view);
                    }
                });
                return;
            }
            ipChange.ipc$dispatch("48381", new Object[]{this});
        }

        private void onMineClick(Map map, View v) {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "48382")) {
                // Event 1005 carries only the track params; neither the router URL nor the feed
                // data is sent, unlike the leading entry.
                RecyclableBundle.obtain().put(EventKeys.TRACK_PARAMS, map).dispatchEvent(1005, this.mObserver).recycle();
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.setModule("my_follow_area");
                clickEvent.setElement("full_btn");
                Seer.getTracker().click(clickEvent);
                return;
            }
            ipChange.ipc$dispatch("48382", new Object[]{this, map, v});
        }
    }
}
