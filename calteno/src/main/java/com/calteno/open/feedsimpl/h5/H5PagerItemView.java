/*
 * Shows an H5 channel as a pager page by hosting one web view wrapper that fills the page and is
 * built lazily from the current channel item. Pager callbacks such as enter and exit, pause and
 * resume, refresh and scroll to top are passed on to the wrapper only while it exists. mEnteredTab
 * records whether the page is currently entered. When the channel's jump_url or id changes, the
 * wrapper is torn down and rebuilt, and it is re-entered if the page is showing. destroyTabView
 * removes the wrapper, and a later initByChannelItem builds a new one.
 */
package com.calteno.open.feedsimpl.h5;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feedsimpl.pageritem.SimplePagerItemView;

import unnamed.EventKeys;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RecyclableBundle;

public class H5PagerItemView extends SimplePagerItemView {

    private static final String TAG = "H5Pager-ItemView";
    /**
     * Null until initByChannelItem and again after destroyTabView, so every forwarding method
     * checks it first.
     */
    @Nullable
    private H5ChannelWebViewWrapper mWebViewWrapper;
    /**
     * Set by onEnterTab and cleared by onExitTab, so a rebuilt wrapper can be brought to the same
     * entered state as the page.
     */
    private boolean mEnteredTab;

    public H5PagerItemView(Context context) {
        super(context);
    }

    /**
     * The wrapper releases itself before it is detached, and clearing the field lets
     * ensureWebViewWrapper build a fresh one later.
     */
    private void destroyWebViewWrapper() {
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onDestroyTabView();
            removeView(mWebViewWrapper);
            mWebViewWrapper = null;
        }
    }

    /**
     * Does nothing when a wrapper already exists, so repeated calls never stack views. The new
     * wrapper takes the current mChannelItem, so that field must be up to date before this runs.
     */
    private void ensureWebViewWrapper() {
        if (mWebViewWrapper == null) {
            mWebViewWrapper = new H5ChannelWebViewWrapper(getContext());
            mWebViewWrapper.setChannelItem(mChannelItem);
            addView(mWebViewWrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The old wrapper gets onExitTab before it is destroyed, matching a normal exit. The new
     * wrapper gets onEnterTab only when the page is entered.
     */
    private void reCreateWebViewWrapper() {
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onExitTab();
            destroyWebViewWrapper();
        }
        ensureWebViewWrapper();
        if (mEnteredTab) {
            mWebViewWrapper.onEnterTab();
        }
    }

    @Override
    public void delayToManualPull() {
        if (mWebViewWrapper != null) {
            // Nothing happens when no wrapper exists yet.
            mWebViewWrapper.delayToRefresh(ChannelRefreshType.MANUAL, 4);
        }
    }

    @Override
    public void destroyTabView() {
        if (mChannelItem != null) {
            Logger.log(TAG, "destroyTabView:" + mChannelItem.name);
        }
        destroyWebViewWrapper();
    }

    @Override
    public void initByChannelItem(@NonNull ChannelItem channelItem) {
        super.initByChannelItem(channelItem);
        Logger.log(TAG, "initByChannelItem:" + channelItem.name);
        // Runs after the superclass call because ensureWebViewWrapper reads mChannelItem.
        ensureWebViewWrapper();
    }

    @Override
    public void onChannelAttributesChanged(@NonNull ChannelItem newItem) {
        super.onChannelAttributesChanged(newItem);
        // Rebuild the web view when the channel url changes
        if (newItem != null && !StringUtils.equals(mChannelItem.jump_url, newItem.jump_url)) {
            // Only a jump_url difference leads to a rebuild, so other attribute changes keep the
            // loaded page.
            Logger.log(TAG, "attributesChanged, channelId:" + mChannelItem.id + ", name:" + mChannelItem.name + ", newUrl:" + newItem.jump_url);
            // The new url is copied in before the rebuild because the new wrapper takes
            // mChannelItem through setChannelItem.
            mChannelItem.jump_url = newItem.jump_url;
            reCreateWebViewWrapper();
        }
    }

    @Override
    public void onClickBottomToRefresh() {
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onClickBottomToRefresh();
        }
    }

    @Override
    public void onEnterTab(boolean fromPageScrolledCallback) {
        // The flag is set even when no wrapper exists, so a wrapper built later by a rebuild still
        // gets entered.
        mEnteredTab = true;
        if (mChannelItem != null) {
            Logger.log(TAG, "onEnterTab:" + mChannelItem.name);
        }
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onEnterTab();
        }
    }

    @Override
    public void onExitTab(boolean fromPageScrolledCallback) {
        mEnteredTab = false;
        if (mChannelItem != null) {
            Logger.log(TAG, "onExitTab:" + mChannelItem.name);
        }
        super.onExitTab(fromPageScrolledCallback);
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onExitTab();
        }
    }

    @Override
    public void onFeedsContentNotExpired() {
        // nothing to do
    }

    @Override
    public void onFirstShown() {
        // Dispatch event 46 with this view to the observer
        RecyclableBundle.obtain().put(EventKeys.PAGER_ITEM_VIEW, this).dispatchEvent(46, mObserver).recycle();
    }

    @Override
    public void onGoingToVisibleByDragged() {
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onGoingToVisibleByDragged();
        }
    }

    @Override
    public void onNestedScroll(int dx, int dy) {
        // do nothing
    }

    @Override
    public void onTabPause() {
        super.onTabPause();
        if (mChannelItem != null) {
            Logger.log(TAG, "onTabPause:" + mChannelItem.name);
        }
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onTabPause();
        }
    }

    @Override
    public void onTabResume() {
        if (mChannelItem != null) {
            Logger.log(TAG, "onTabResume:" + mChannelItem.name);
        }
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onTabResume();
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (mWebViewWrapper != null) {
            mWebViewWrapper.scrollToTop();
        }
    }

    @Override
    public void setChannelItemAndUpdateView(@NonNull ChannelItem channelItem) {
        // Taken from the item held before the superclass call. It is false when either item is
        // null, so the first assignment never triggers a rebuild.
        final boolean channelIdChanged = channelItem != null && mChannelItem != null && channelItem.id != mChannelItem.id;
        super.setChannelItemAndUpdateView(channelItem);
        // For example, a change from id 5 to id 7 rebuilds an existing wrapper, while a repeat of
        // id 5 keeps the loaded page.
        if (channelIdChanged && mWebViewWrapper != null) {
            Logger.log(TAG, "setChannelItemAndUpdateView, channelId:" + mChannelItem.id + ", name:" + mChannelItem.name);
            reCreateWebViewWrapper();
        }
    }
}
