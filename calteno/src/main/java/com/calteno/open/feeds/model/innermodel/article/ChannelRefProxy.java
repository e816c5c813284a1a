/*
 * Gives one view onto a channel's cached articles and holds a count on that channel in the
 * ChannelRefCache reached through ChannelArticleModel. A three-state machine (WEAK_REF,
 * STRONG_REF, DESTROYED) picks the counting calls: strong holds use acquire and release, weak ones
 * use incrementCount and decrementCount with false. Leaving a live state releases the old count
 * before the new one is taken. fixedData snapshots the channel's articles into fixedList, and
 * lookups read that snapshot first, falling back to the model for other indexes. When splitting is
 * enabled, category-2 header cards from the first page are moved out of the snapshot into
 * headerCardDataList.
 */
package com.calteno.open.feeds.model.innermodel.article;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.IChannelRefProxy;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FeedItemWrapper;
import unnamed.ChannelArticleModel;
import unnamed.ChannelRefCache;
import unnamed.CollectionUtil2;
import unnamed.Logger4;
import unnamed.StringUtils3;

/**
 * 缓存delegate对象
 */
public class ChannelRefProxy implements IChannelRefProxy {

    /**
     * Channel currently counted in the cache store; every lookup reads it, and the ref methods
     * change it together with the matching release/acquire or decrement/increment calls.
     */
    public long channelId;
    public ChannelItem channelItem;

    /**
     * Starts DESTROYED, so the constructor's first newStrongRef or newWeakRef takes the DESTROYED
     * branch and counts the channel once without releasing anything.
     */
    public State refState = State.DESTROYED;
    public ChannelArticleModel refCache;

    /**
     * Snapshot of the channel's articles taken by fixedData. It is null until then: getCount and
     * indexOf treat null as empty, while getItem falls back to the model.
     */
    public List<FeedItemWrapper> fixedList;
    /**
     * Header cards moved out of fixedList by splitHeaderCardData; null until the first split, and
     * handed out only as a read-only view.
     */
    @Nullable
    public List<FeedItemWrapper> headerCardDataList;

    /**
     * Kind of count this proxy holds on channelId in the cache store; DESTROYED means it holds
     * none.
     */
    public enum State {
        WEAK_REF,
        STRONG_REF,
        DESTROYED
    }

    /**
     * channelId is not assigned here; the chosen ref method stores it while registering the first
     * count.
     */
    public ChannelRefProxy(@NonNull ChannelItem channelItem, long channelId, boolean isStrongRef, ChannelArticleModel cache) {
        this.refCache = cache;
        this.channelItem = channelItem;

        if (isStrongRef) {
            newStrongRef(channelId);
        } else {
            newWeakRef(channelId);
        }
    }

    public final ChannelArticleModel getRefCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39520")) {
            return (ChannelArticleModel) ipChange.ipc$dispatch("39520", new Object[]{this});
        }
        return refCache;
    }

    /**
     * Reached through the model on every call, so refCache must be set before any ref method runs,
     * which is why the constructor assigns it first.
     */
    public final ChannelRefCache getCacheStore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39527")) {
            return (ChannelRefCache) ipChange.ipc$dispatch("39527", new Object[]{this});
        }
        return refCache.getChannelManager();
    }

    @Override
    public void newStrongRef(long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39583")) {
            ipChange.ipc$dispatch("39583", new Object[]{this, channelId});
            return;
        }
        // Example: a proxy weakly holding channel 5 that is asked for a strong ref to 7 decrements
        // 5's weak count, switches to STRONG_REF and acquires 7; asking again for 7 returns
        // without touching any count.
        switch (refState) {
            case STRONG_REF:
                if (channelId == this.channelId) {
                    return;
                } else {
                    getCacheStore().release(this.channelId);
                    this.channelId = channelId;
                    getCacheStore().acquire(this.channelId);
                }
                return;
            case WEAK_REF:
                getCacheStore().decrementCount(this.channelId, false);
                refState = State.STRONG_REF;
                this.channelId = channelId;
                getCacheStore().acquire(channelId);
                return;
            case DESTROYED:
                refState = State.STRONG_REF;
                this.channelId = channelId;
                getCacheStore().acquire(channelId);
                return;
            default:
                return;
        }
    }

    @Override
    public void newWeakRef(long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39593")) {
            ipChange.ipc$dispatch("39593", new Object[]{this, channelId});
            return;
        }
        // Mirror of newStrongRef: from STRONG_REF the strong hold on the old channel is released
        // before a weak count is added on the new one, and repeating the same id while weak
        // changes nothing.
        switch (refState) {
            case STRONG_REF:
                getCacheStore().release(this.channelId);
                this.channelId = channelId;
                refState = State.WEAK_REF;
                getCacheStore().incrementCount(this.channelId, false);
                return;
            case WEAK_REF:
                if (channelId == this.channelId) {
                    return;
                } else {
                    getCacheStore().decrementCount(this.channelId, false);
                    this.channelId = channelId;
                    getCacheStore().incrementCount(this.channelId, false);
                }
                return;
            case DESTROYED:
                refState = State.WEAK_REF;
                this.channelId = channelId;
                getCacheStore().incrementCount(this.channelId, false);
                return;
            default:
                return;
        }
    }

    @Override
    public void destroyRef() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39505")) {
            ipChange.ipc$dispatch("39505", new Object[]{this});
            return;
        }
        // Releases whichever count is held and marks the proxy DESTROYED; a second call falls to
        // default and releases nothing again.
        switch (refState) {
            case STRONG_REF:
                getCacheStore().release(channelId);
                refState = State.DESTROYED;
                break;
            case WEAK_REF:
                getCacheStore().decrementCount(channelId, false);
                refState = State.DESTROYED;
                break;
            default:
                return;
        }
    }

    @Override
    public void fixedData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39513")) {
            ipChange.ipc$dispatch("39513", new Object[]{this});
            return;
        }
        // Replaces the snapshot on each call, so a following split works on fresh data.
        fixedList = getRefCache().getArticles(getChannelId());
        Logger4.debug("ChannelRefProxy", "fixedData---mFixedList=" + (fixedList != null ? fixedList.size() : 0) + "--channelId=" + getChannelId());
        // shouldSplitHeaderCardData returns false unless dispatched, so by default the else branch
        // empties any header cards left from an earlier split.
        if (shouldSplitHeaderCardData()) {
            splitHeaderCardData();
        } else {
            if (!CollectionUtil2.isCollectionEmpty(headerCardDataList)) {
                headerCardDataList.clear();
            }
        }
    }

    @Override
    public long getChannelId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39534")) {
            return ((Long) ipChange.ipc$dispatch("39534", new Object[]{this})).longValue();
        }
        return channelId;
    }

    @Override
    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39540")) {
            return ((Integer) ipChange.ipc$dispatch("39540", new Object[]{this})).intValue();
        }
        return fixedList != null ? fixedList.size() : 0;
    }

    @Override
    @NonNull
    public List<FeedItemWrapper> getHeaderCardDataList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39544")) {
            return (List<FeedItemWrapper>) ipChange.ipc$dispatch("39544", new Object[]{this});
        }
        // Callers get an empty list before any split and a read-only view afterwards, so they
        // cannot change the stored header cards through it.
        if (headerCardDataList == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(headerCardDataList);
    }

    @Override
    public FeedItemWrapper getItem(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39551")) {
            return (FeedItemWrapper) ipChange.ipc$dispatch("39551", new Object[]{this, index});
        }
        FeedItemWrapper article;
        // Indexes inside the snapshot are served from fixedList; any other index, and every index
        // when there is no snapshot, is asked of the model for this channel. Example: with 10
        // snapshot items, index 3 reads fixedList and index 12 goes to getArticle(channelId, 12).
        if (fixedList != null && index < fixedList.size()) {
            article = fixedList.get(index);
        } else {
            article = getRefCache().getArticle(channelId, index);
        }
        return article;
    }

    @Override
    public int getStoredItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39563")) {
            return ((Integer) ipChange.ipc$dispatch("39563", new Object[]{this})).intValue();
        }
        // Comes from the model's getPageCount for this channel rather than from the snapshot, so
        // it can differ from getCount.
        return getRefCache().getPageCount(channelId);
    }

    @Override
    public int indexOf(@NonNull FeedItemWrapper item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39569")) {
            return ((Integer) ipChange.ipc$dispatch("39569", new Object[]{this, item})).intValue();
        }
        if (fixedList != null) {
            return fixedList.indexOf(item);
        }
        return -1;
    }

    @Override
    public boolean removeItem(FeedItemWrapper News) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39600")) {
            return ((Boolean) ipChange.ipc$dispatch("39600", new Object[]{this, News})).booleanValue();
        }
        return getRefCache().isArticleInChannel(channelId, News);
    }

    @Override
    public boolean removeItem(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39609")) {
            return ((Boolean) ipChange.ipc$dispatch("39609", new Object[]{this, index})).booleanValue();
        }
        return getRefCache().hasPageItem(channelId, index);
    }

    /**
     * Static dispatcher checked at the top of each method: when AndroidInstantRuntime.support
     * returns true for the method's key, the receiver and arguments go to ipc$dispatch and its
     * result is returned instead of running the method's own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Returns FIND_FIRST (1) unless dispatched, so by default splitting stops at the first header
     * card.
     */
    public int getSplitHeaderCardDataStrategy() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "39560") ? 1 : ((Integer) ipChange.ipc$dispatch("39560", new Object[]{this})).intValue();
    }

    public boolean shouldSplitHeaderCardData() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "39576") ? false : ((Boolean) ipChange.ipc$dispatch("39576", new Object[]{this})).booleanValue();
    }

    public final void splitHeaderCardData() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "39618")) {
            List<FeedItemWrapper> tmpList = new ArrayList<>();
            // Only the first page is scanned: the recoid of the first item marks it, and the loop
            // stops at the first item whose recoid differs.
            String firstRecoid = null;
            if (!CollectionUtil2.isCollectionEmpty(fixedList)) {
                for (FeedItemWrapper articleEntity : fixedList) {
                    if (articleEntity != null) {
                        if (StringUtils3.isEmpty(firstRecoid)) {
                            firstRecoid = articleEntity.getRecoid();
                        } else if (!TextUtils.equals(firstRecoid, articleEntity.getRecoid())) {
                            Logger4.debug("ChannelRefProxy", "Not the first page of data, break");
                            break;
                        }
                        // Only category-2 items are collected. With FIND_FIRST the loop ends after
                        // the first one; with FIND_ALL it runs on through the first page. Example:
                        // recoids A,A,A,B with categories 1,2,2,2 give one header card under
                        // FIND_FIRST and two under FIND_ALL, and the B item is never collected.
                        if (articleEntity.getCardCategory() == 2) {
                            tmpList.add(articleEntity);
                            if (getSplitHeaderCardDataStrategy() == 1) {
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // Replaces the previous header list even when the new one is empty, then removes the
            // collected items from the snapshot so they are not served twice.
            headerCardDataList = tmpList;
            if (!CollectionUtil2.isCollectionEmpty(headerCardDataList)) {
                fixedList.removeAll(headerCardDataList);
            }
            RemoteLogger.debug("feeds", "ChannelRefProxy", "splitHeaderCardData, mHeaderCardDataList size: " + (!CollectionUtil2.isCollectionEmpty(headerCardDataList) ? headerCardDataList.size() : 0) + " , splitHeaderCardDataStrategy: " + getSplitHeaderCardDataStrategy());
            return;
        }
        ipChange.ipc$dispatch("39618", new Object[]{this});
    }

    @Override
    public void updateChannelItem(@NonNull ChannelItem item) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "39630")) {
            // Only swaps the stored ChannelItem; channelId and the counts in the cache store stay
            // as they were.
            channelItem = item;
            return;
        }
        ipChange.ipc$dispatch("39630", new Object[]{this, item});
    }

    /**
     * Values returned by getSplitHeaderCardDataStrategy: FIND_ALL collects every category-2 card
     * on the first page, FIND_FIRST only the first one. They are kept at source level only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplitHeaderCardDataStrategy {
        public static final int FIND_ALL = 0;
        public static final int FIND_FIRST = 1;
    }
}
