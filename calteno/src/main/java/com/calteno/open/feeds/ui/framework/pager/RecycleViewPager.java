/*
 * A horizontal pager that keeps only a window of adapter pages around the current tab as child
 * views and lays each page out by its adapter index. Pages that leave the window are detached into
 * small caches, one per view type, and reused for later indices or destroyed when the cache is
 * full. mItems holds the live pages sorted by index; populate rebuilds the window, jumpPopulate
 * makes room for a distant target during an animated jump, and dataSetChanged reconciles with
 * adapter notifications delivered through AdapterDataObserver. Animated jumps scroll straight to
 * the target, slide the old and new pages with TranslateAnimation, and finish through
 * TabSwitchAnimationListener and TabSwitchEndRunnable, which repopulate around the new tab.
 */
package com.calteno.open.feeds.ui.framework.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils3;

public class RecycleViewPager extends TabPager {

    /**
     * Pages kept on each side of the current tab; with 1, a window holds up to three pages (2 * 1
     * + 1). getPageLimit treats it as 0 while preloading is globally disabled.
     */
    private int mPageLimit = 1;

    /**
     * Live pages, re-sorted ascending by index at the end of populate, jumpPopulate and
     * dataSetChanged; the first and last entries give the window bounds used by the edge, validity
     * and clamping methods.
     */
    private List<PageItem> mItems = new ArrayList<PageItem>();

    /**
     * One cache list per adapter view type, indexed by getItemViewType and sized by
     * getViewTypeCount in setAdapter, so view types must lie in 0..count-1. Cached pages are
     * removed from the pager but not destroyed.
     */
    private List<PageItem>[] mItemArray;

    private RecyclePageAdapter mAdapter;
    private AdapterDataObserver mObserver;

    /**
     * Stays null when the single-argument constructor is used.
     */
    private Interpolator mInterpolator;
    // 同种item的缓存个数,默认2个
    private int mCachedCountPerItemView = 2;

    private static final Comparator<PageItem> COMPARATOR = new Comparator<RecycleViewPager.PageItem>() {

        @Override
        public int compare(PageItem arg0, PageItem arg1) {
            return arg0.index - arg1.index;
        }
    };

    /**
     * Descending order, used by jumpPopulate when jumping left so the scan meets the higher-index
     * neighbour first.
     */
    private static final Comparator<PageItem> BIG_ENDIAN_COMPARATOR = new Comparator<RecycleViewPager.PageItem>() {

        @Override
        public int compare(PageItem arg0, PageItem arg1) {
            return arg1.index - arg0.index;
        }
    };

    public RecycleViewPager(Context context) {
        super(context);
    }

    public RecycleViewPager(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.mInterpolator = interpolator;
    }

    /**
     * Scroll x of the last live page, e.g. last index 4, width 1000, margin 20 gives 4 * 1020 =
     * 4080; 0 with no pages.
     */
    @Override
    public float getRightEdge() {
        if (mItems.size() <= 0) {
            return 0;
        }

        int lastIndex = mItems.get(mItems.size() - 1).index;

        return lastIndex * (getWidth() + mTabMargin);
    }

    /**
     * Negated right border of the last live page: index 4, width 1000, margin 20 gives 1020 * 5 -
     * 20 = 5080, returned as -5080.
     */
    @Override
    public int getRightEdgeEffectDx() {
        if (mItems.size() <= 0) {
            return 0;
        }

        int lastIndex = mItems.get(mItems.size() - 1).index;

        int tabWidth = getWidth() + mTabMargin;
        int rightEdge = tabWidth * (lastIndex + 1) - mTabMargin;
        return -rightEdge;
    }

    /**
     * Unlike getTabView, GONE children are skipped. Returns null when no live page has this index.
     */
    @Override
    public View findChildAt(int tabIndex) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            PageItem ii = infoForChild(child);

            if (ii != null && ii.index == tabIndex) {
                return child;
            }
        }

        return null;
    }

    @Override
    public int getTabCount() {
        // Counts adapter items, not the live window.
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    public View getTabView(int tabIndex) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            PageItem ii = infoForChild(child);

            if (ii != null && ii.index == tabIndex) {
                return child;
            }
        }

        return null;
    }

    /**
     * True when the current tab is the highest live index, which is the window's end and not
     * necessarily the adapter's last item.
     */
    @Override
    public boolean isReachRightEdge() {
        if (mItems == null || mItems.size() <= 0 || mItems.get(mItems.size() - 1) == null) {
            return false;
        }
        return mItems.get(mItems.size() - 1).index == mCurrentTab;
    }

    /**
     * Checks against the live window [first, last], not against the adapter count.
     */
    @Override
    public boolean isTabValid(int index) {
        if (mItems.size() <= 0) {
            return false;
        }
        int lastIndex = mItems.get(mItems.size() - 1).index;
        int firstIndex = mItems.get(0).index;
        if (index > lastIndex || index < firstIndex) {
            return false;
        }
        return true;
    }

    /**
     * Ignored for the current tab, with no adapter, or for an index outside 0..count-1.
     */
    public void jumpTab(int tabIndex, boolean withAnimation) {
        if (tabIndex == mCurrentTab || mAdapter == null || tabIndex < 0
                || tabIndex > (mAdapter.getCount() - 1)) {
            return;
        }

        if (withAnimation) {
            internalJumpTab(tabIndex);
        } else {
            jumpTabWithoutAnimation(tabIndex);
        }
    }

    /**
     * Clamps into the live window: with pages 2..4, a request for 7 gives 4 and for 0 gives 2;
     * with no pages, 0.
     */
    @Override
    public int makeSureTab(int tabIndex) {
        if (mItems.size() <= 0) {
            return 0;
        }
        int lastIndex = mItems.get(mItems.size() - 1).index;
        int firstIndex = mItems.get(0).index;
        if (tabIndex > lastIndex) {
            return lastIndex;
        }
        if (tabIndex < firstIndex) {
            return firstIndex;
        }
        return tabIndex;
    }

    /**
     * Places each child by its page index, not by child order: left = paddingLeft + index * (width
     * + margin). GONE children and children that match no live page are not laid out.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int top = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            PageItem ii = infoForChild(child);

            if (ii == null) {
                continue;
            }

            int width = child.getMeasuredWidth();
            int left = getPaddingLeft() + ii.index * width + mTabMargin * ii.index;

            child.layout(left, top, left + width, top + child.getMeasuredHeight());
        }
    }

    /**
     * Teardown of the old adapter relies on mItemArray being non-null whenever mAdapter is:
     * observer detached, live and cached pages destroyed, views removed, tab and scroll reset to
     * 0. The new adapter then gets fresh caches and a window around tab 0.
     */
    public void setAdapter(RecyclePageAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setDataSetObserver(null);

            for (int i = 0; i < mItems.size(); i++) {
                PageItem pi = mItems.get(i);
                mAdapter.destroyItem(this, pi.index, pi.page);
            }

            for (int i = 0; i < mItemArray.length; i++) {
                List<PageItem> itemsArray = mItemArray[i];
                for (PageItem cached : itemsArray) {
                    mAdapter.destroyItem(this, cached.index, cached.page);
                }
                itemsArray.clear();
                mItemArray[i] = null;
            }

            mItemArray = null;
            mItems.clear();
            removeAllViews();
            mCurrentTab = 0;
            scrollTo(0, 0);
        }

        mAdapter = adapter;

        if (mAdapter != null) {
            mItemArray = new ArrayList[mAdapter.getViewTypeCount()];
            for (int i = 0; i < mItemArray.length; i++) {
                mItemArray[i] = new ArrayList<PageItem>();
            }

            // One observer instance is reused across adapters.
            if (mObserver == null) {
                mObserver = new AdapterDataObserver();
            }

            mAdapter.setDataSetObserver(mObserver);
            populate(0);
        }
    }

    private void dataSetChanged() {
        // Starts true when the window is not full yet the adapter has more pages, e.g. limit 1,
        // two live pages, count 5: 2 < 3 and 2 < 5.
        boolean needPopulate = mItems.size() < (2 * getPageLimit() + 1) && (mItems.size() < mAdapter.getCount());
        int newCurrentItem = -1;

        for (int i = 0; i < mItems.size(); i++) {
            PageItem pi = mItems.get(i);
            int newPos = mAdapter.getItemPosition(pi.page);

            // The default getItemPosition returns POSITION_NONE, so unless the adapter overrides
            // it every live page is destroyed here and rebuilt by the later populate.
            if (newPos == RecyclePageAdapter.POSITION_NONE || pi.index >= mAdapter.getCount()) {
                mItems.remove(i);
                mAdapter.destroyItem(this, pi.index, pi.page);
                // Steps back so the element shifted into slot i is not skipped.
                i--;

                // Only a current tab past the new end is moved, e.g. tab 5 with count 3 becomes 2;
                // a tab still in range stays put and populate recreates its page.
                if (mCurrentTab == pi.index) {
                    // Keep the current item in the valid range
                    int clampedTab = Math.max(0, Math.min(mCurrentTab, mAdapter.getCount() - 1));

                    if (clampedTab != mCurrentTab) {
                        newCurrentItem = clampedTab;
                    }
                }

                needPopulate = true;
                continue;
            }

            int oldIndex = pi.index;

            if (oldIndex == newPos) {
                continue;
            }

            if (oldIndex == mCurrentTab) {
                // Our current item changed identity, update the roles so we don't
                // lose our place.
                newCurrentItem = newPos;
            }

            // Changing the index can break the ascending order, hence the sort below.
            pi.index = newPos;
            needPopulate = true;

            if (pi.page instanceof IPagerItemView) {
                ((IPagerItemView) pi.page).onTabIndexUpdated(oldIndex, newPos);
            }
        }

        // Cached pages the adapter no longer knows are dropped before any populate could reuse
        // them.
        refreshRecycleArray();

        Collections.sort(mItems, COMPARATOR);

        // A new current tab wins: jumpTabWithoutAnimation populates around it, scrolls and
        // notifies the listener; otherwise the window is rebuilt around the unchanged tab.
        if (newCurrentItem >= 0) {
            jumpTabWithoutAnimation(newCurrentItem);
        } else if (needPopulate) {
            populate(mCurrentTab);
        }
    }

    /**
     * Linear scan; true when a live page already has this index.
     */
    private boolean isSamePos(int tabIndex) {
        for (PageItem pageItem : mItems) {
            if (pageItem.index == tabIndex) {
                return true;
            }
        }

        return false;
    }

    /**
     * Called after mCurrentTab has become the target, with tabIndex being the previous tab. The
     * new page starts one page width (width + margin) away on the side it comes from and slides to
     * its laid-out place; only this animation carries the listener that ends the switch.
     */
    private void startCurrentTabAnimation(int tabIndex, long duration, Animation.AnimationListener listener) {
        View currentView = findChildAt(mCurrentTab);
        TranslateAnimation animation = null;
        if (mCurrentTab < tabIndex) {
            animation = new TranslateAnimation(-getWidth() - mTabMargin, 0, 0, 0);
        } else {
            animation = new TranslateAnimation(getWidth() + mTabMargin, 0, 0, 0);
        }

        animation.setAnimationListener(listener);
        animation.setDuration(duration);
        animation.setInterpolator(mInterpolator);
        currentView.startAnimation(animation);
    }

    /**
     * The old page is laid out at its own index while the scroll is already at the new tab, so
     * fromXDelta shifts it into the viewport. With new tab 1, old tab 5 and width + margin 1020:
     * from = -4 * 1020 = -4080, to = -3060, a one-page slide. The old page must still be a child,
     * which jumpPopulate ensures by never recycling it.
     */
    private void startOldTabAnimation(int tabIndex, long duration) {
        View oldView = findChildAt(tabIndex);

        float fromXDelta = (mCurrentTab - tabIndex) * (getWidth() + mTabMargin);
        TranslateAnimation animation = null;

        if (mCurrentTab < tabIndex) {
            animation = new TranslateAnimation(fromXDelta, fromXDelta + getWidth() + mTabMargin, 0,
                    0);
        } else {
            animation = new TranslateAnimation(fromXDelta, fromXDelta - getWidth() - mTabMargin, 0,
                    0);
        }
        animation.setDuration(duration);
        animation.setInterpolator(mInterpolator);
        oldView.startAnimation(animation);
    }

    public void setPageLimit(int count) {
        // Takes effect on the next populate or jump; the value is not checked.
        mPageLimit = count;
    }

    /**
     * Set the maximum number of View layers can be used in Recycler.<br>
     * <b>If this value is 0, ViewPager will not cache any item</b>
     * 
     * @param count number of cached pages per view type
     */
    public void setCachedCountPerItemViewType(int count) {
        // A negative count is reported through AssertUtil and the limit is left unchanged.
        if (count >= 0) {
            mCachedCountPerItemView = count;
        } else {
            AssertUtil.failWith("invalid parameter, count:" + count);
        }
    }

    /**
     * Supplies pages to the pager, which casts each page to View. addNewItem does not attach a new
     * page, so instantiateItem must add it to the container, and destroyItem is called on pages
     * that were never removed by the pager.
     */
    public static abstract class RecyclePageAdapter {
        public DataSetObserver dataSetObserver;
        /**
         * Returned by getItemPosition for a page no longer in the data; such a page is removed
         * from the window or the cache.
         */
        public static int POSITION_NONE = -2;

        /**
         * Values must be valid indices into the cache array, 0..getViewTypeCount()-1.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        public int getViewTypeCount() {
            return 1;
        }

        public abstract int getCount();

        public abstract Object instantiateItem(ViewGroup container, int position);

        public abstract void destroyItem(ViewGroup container, int position, Object object);

        /**
         * Identity check, which fits adapters whose page object is the View itself.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void notifyDataSetChanged() {
            // Delivers synchronously into RecycleViewPager.dataSetChanged while this pager is
            // attached.
            if (dataSetObserver != null) {
                dataSetObserver.onDataSetChanged();
            }
        }

        public void setDataSetObserver(DataSetObserver observer) {
            dataSetObserver = observer;
        }

        // return false to destroy the page and instantiate a new one for the new index
        public abstract boolean canReusePage(Object page, int oldIndex, int newIndex);

        public static interface DataSetObserver {
            void onDataSetChanged();
        }

    }

    /**
     * Bridges adapter notifications to the owning pager's dataSetChanged.
     */
    public class AdapterDataObserver implements RecyclePageAdapter.DataSetObserver {

        @Override
        public void onDataSetChanged() {
            dataSetChanged();
        }
    }

    /**
     * Linear scan of the live pages; needs a non-null adapter.
     */
    private PageItem infoForChild(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            PageItem ii = mItems.get(i);
            if (mAdapter.isViewFromObject(child, ii.page)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Pairs an adapter position with its page; index is rewritten when the page is reused or the
     * data moves it.
     */
    public static class PageItem {
        public int index;
        public Object page;
    }

    /**
     * Static, so it affects every pager: when false each window shrinks to the current page alone.
     */
    private static boolean sGlobalEnablePagePreload = true;

    public static void enablePagePreload(boolean enable) {
        sGlobalEnablePagePreload = enable;
    }

    private int getPageLimit() {
        return sGlobalEnablePagePreload ? mPageLimit : 0;
    }

    /**
     * jumpPopulate first keeps the current and target pages alive together. A target within
     * pageLimit of the current tab is laid out next to it, so snapToTab can scroll there; for a
     * farther one the current tab is set at once and the slide is faked by animation. With limit 1
     * and tab 2, target 3 snaps and target 7 animates.
     */
    private void internalJumpTab(int tabIndex) {
        final int oldCurrentTab = mCurrentTab;
        jumpPopulate(tabIndex, oldCurrentTab);

        final int pageLimit = getPageLimit();
        if (tabIndex <= mCurrentTab + pageLimit && tabIndex >= mCurrentTab - pageLimit) {
            snapToTab(tabIndex, true);
            return;
        }

        // Clamps into the adapter range before the animated switch.
        mCurrentTab = Math.max(0, Math.min(tabIndex, mAdapter.getCount() - 1));

        if (oldCurrentTab != mCurrentTab) {
            jumpTabWithAnimation(oldCurrentTab);
        }
    }

    /**
     * Frees at most one window slot that is neither the current nor the target tab, then brings in
     * the target page. Jumping left from 5 with limit 1, descending order 6, 5, 4 frees 6; jumping
     * right, ascending order frees 4.
     */
    private void jumpPopulate(int tabIndex, int curIndex) {
        if (mAdapter == null) {
            return;
        }

        final int pageLimit = getPageLimit();
        final int currentLeft = curIndex - pageLimit;
        final int currentRight = curIndex + pageLimit;

        if (tabIndex < curIndex) {
            Collections.sort(mItems, BIG_ENDIAN_COMPARATOR);
        }

        // Recycle one page inside the current range that is neither the current nor the target tab
        for (int i = 0; i < mItems.size(); i++) {
            final PageItem type = mItems.get(i);
            final int index = type.index;

            // Pages outside this window, such as an earlier jump target, are left alone here.
            if (index >= currentLeft && index <= currentRight) {
                if (index != curIndex && index != tabIndex) {
                    // remove old view from screen
                    mItems.remove(i);

                    // Cleared before removal so a running translate does not carry over to the
                    // page's next use.
                    List<PageItem> itemArray = mItemArray[mAdapter.getItemViewType(type.index)];
                    if (itemArray.size() < mCachedCountPerItemView) {
                        itemArray.add(type);
                        ((View) type.page).clearAnimation();
                        removeView((View) type.page);
                    } else {
                        mAdapter.destroyItem(this, type.index, type.page);
                    }

                    break;
                }
            }
        }

        // Reuses the first cached page of the target's view type, or instantiates one when that
        // cache is empty.
        if (!isSamePos(tabIndex)) {
            List<PageItem> itemArray = mItemArray[mAdapter.getItemViewType(tabIndex)];
            if (!itemArray.isEmpty()) {
                PageItem oldItem = itemArray.remove(0);
                updateItem(oldItem, oldItem.index, tabIndex);
            } else {
                // 添加的时候要按照下标大小排序，所以推荐在最后的地方排序，而不是addTab
                addNewItem(tabIndex);
            }
        }

        // Restores the ascending order after the descending sort and the append.
        Collections.sort(mItems, COMPARATOR);
    }

    /**
     * Appends unsorted and does not attach the page to the pager; callers sort afterwards.
     */
    public PageItem addNewItem(int position) {
        PageItem item = new PageItem();
        item.index = position;
        item.page = mAdapter.instantiateItem(this, position);
        mItems.add(item);
        return item;
    }

    /**
     * Re-attaches a cached page under its new index. If the adapter refuses reuse, the attached
     * cached page is destroyed under its old index and a fresh page is instantiated; the item is
     * appended unsorted.
     */
    public void updateItem(PageItem old, int oldIndex, int newIndex) {
        old.index = newIndex;
        addView((View) old.page);

        if (!mAdapter.canReusePage(old.page, oldIndex, newIndex)) {
            mAdapter.destroyItem(this, oldIndex, old.page);
            old.page = mAdapter.instantiateItem(this, newIndex);
        }

        mItems.add(old);
    }

    /**
     * Populates first so the target's page exists, then scrolls to its x. The listener is called
     * even when the tab did not change, as when dataSetChanged repopulates.
     */
    private void jumpTabWithoutAnimation(int tabIndex) {
        final int oldCurrentTab = mCurrentTab;
        populate(tabIndex);
        mCurrentTab = Math.max(0, Math.min(tabIndex, mAdapter.getCount() - 1));

        if (oldCurrentTab != mCurrentTab) {
            scrollTo(mCurrentTab * (getMeasuredWidth() + this.mTabMargin), 0);
            invalidate();
        }

        if (mListener != null) {
            mListener.onTabSelected(mCurrentTab, oldCurrentTab);
            mListener.onTabChanged(tabIndex, oldCurrentTab);
        }
    }

    /**
     * tabIndex is the previous tab here. The scroll jumps to the new tab at once and both pages
     * animate over one page width (width + margin); forced drawing is switched off again by
     * TabSwitchEndRunnable.
     */
    private void jumpTabWithAnimation(int tabIndex) {
        if (mListener != null) {
            mListener.onTabSelected(mCurrentTab, tabIndex);
            mListener.onTabChangeStart(mCurrentTab, tabIndex);
        }

        scrollTo(mCurrentTab * (getMeasuredWidth() + mTabMargin), 0);
        forceDrawAllChild(true);

        Animation.AnimationListener listener = new TabSwitchAnimationListener(this, tabIndex);

        long duration = calculateDuration(getMeasuredWidth() + mTabMargin);
        startOldTabAnimation(tabIndex, duration);
        startCurrentTabAnimation(tabIndex, duration, listener);
    }

    /* ============================= data source ============================= */

    @Override
    public void populate(int position) {
        // The window is [position - limit, position + limit] clamped to the adapter range: limit
        // 1, position 0 and count 5 give 0..1; count 0 gives an empty window and every page
        // leaves.
        if (mAdapter == null) {
            return;
        }

        final int pageLimit = getPageLimit();
        final int currentLeft = Math.max(0, position - pageLimit);
        final int currentRight = Math.min(mAdapter.getCount() - 1, position + pageLimit);

        // Destroy pages that are no longer visible
        for (int i = 0; i < mItems.size(); i++) {
            final PageItem type = mItems.get(i);
            final int index = type.index;
            // A leaving page is cached while its type's list has fewer than
            // mCachedCountPerItemView entries, otherwise destroyed; with a limit of 0 every
            // leaving page is destroyed.
            if (index < currentLeft || index > currentRight) {
                mItems.remove(i);
                i--;

                List<PageItem> itemArray = mItemArray[mAdapter.getItemViewType(type.index)];
                if (itemArray.size() < mCachedCountPerItemView) {
                    itemArray.add(type);
                    ((View) type.page).clearAnimation();
                    removeView((View) type.page);
                } else {
                    mAdapter.destroyItem(this, type.index, type.page);
                }
            }
        }

        // Add pages around the current page that aren't here yet
        for (int i = currentLeft; i <= currentRight; i++) {
            if (isSamePos(i)) {
                continue;
            }

            // A cached page from any old index can fill this slot through updateItem.
            List<PageItem> itemArray = mItemArray[mAdapter.getItemViewType(i)];

            if (!itemArray.isEmpty()) {
                PageItem oldItem = itemArray.remove(0);
                updateItem(oldItem, oldItem.index, i);
            } else {
                // 添加的时候要按照下标大小排序，所以推荐在最后的地方排序，而不是addTab
                addNewItem(i);
            }
        }

        Collections.sort(mItems, COMPARATOR);
        // New children need layout before onLayout can place them by index.
        requestLayout();
    }

    /**
     * Cached pages the adapter reports as POSITION_NONE or beyond the new count are dropped
     * without a destroyItem call; they were already removed from the pager when cached.
     */
    private void refreshRecycleArray() {
        if (mItemArray != null) {
            for (int i = 0; i < mItemArray.length; i++) {
                List<PageItem> pageItems = mItemArray[i];

                if (CollectionUtils3.isCollectionEmpty(pageItems)) {
                    continue;
                }

                for (Iterator<PageItem> iterator = pageItems.iterator(); iterator.hasNext();) {
                    PageItem pageItem = iterator.next();
                    if (mAdapter.getItemPosition(pageItem.page) == RecyclePageAdapter.POSITION_NONE
                            || pageItem.index >= mAdapter.getCount()) {
                        pageItem.page = null;
                        iterator.remove();
                    }
                }
            }
        }
    }

}
