/*
 * Keeps a ViewPager2 page list of live-room menu items, keyed by each item's hashCode, and runs
 * per-page refresh work as the list and the selected page change. setData first tells pages that
 * are about to disappear, then schedules a refresh for the current page, and only then swaps in
 * the new list. Refreshes are posted on the attached RecyclerView, and at most one is pending at a
 * time. Pending work is cancelled on detach, and from a lifecycle observer. Fragments are looked
 * up by tag in the FragmentManager that init stores.
 */
package com.calteno.open.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;

import com.calteno.open.feeds.detail.pojo.LiveRoom.MenuBadge;
import com.calteno.open.feeds.detail.pojo.LiveRoom.MenuItem;
import com.calteno.open.live.fragment.BaseLiveH5Fragment;
import com.calteno.open.live.fragment.IFragmentNotify;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.RandomUtil;

/**
 * 直播页面 Pager 适配器；继承自 FragmentStateAdapter，以 item 的 hashCode 作为 itemId；
 * 该类默认处理了 fragment onPageRemoving 事件，以及主动刷新任务的事件；
 */
public abstract class BaseLiveInteractiveAdapter extends FragmentStateAdapter {
    private static final String TAG = "BaseLiveInteractiveAdapter";
    private static final int INVALID_ITEM_ID = -1;

    /**
     * Owned copy of the latest setData list; getData hands out this same list, not a copy.
     */
    private final @NonNull List<MenuItem> mDataList = new ArrayList<>();
    /**
     * The single pending refresh task; it is only cancellable while mRecyclerView is still set.
     */
    private @Nullable Runnable mDelayRefreshDataRunnable;
    private @Nullable View mRecyclerView;
    private @Nullable FragmentManager mFragmentManager;
    /**
     * Stays -1 until the first onPageSelected, so getCurrentItem returns null before then.
     */
    private int mCurrentItemPosition = INVALID_ITEM_ID;

    public BaseLiveInteractiveAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        init(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public BaseLiveInteractiveAdapter(@NonNull Fragment fragment) {
        super(fragment);
        init(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    // region life cycle

    /**
     * 在 setData 的时候，给将被移除且已创建 view 的 fragment 派发 onPageRemoving 事件；
     */
    private void firePageRemoving(@NonNull List<MenuItem> newData) {
        // Compares the old list against newData by hashCode, so it must run before mDataList is
        // replaced; this is a nested scan costing old size times new size.
        for (MenuItem menuItem : mDataList) {
            boolean isRemove = true;
            for (MenuItem newMenuItem : newData) {
                if (menuItem.hashCode() == newMenuItem.hashCode()) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                Fragment fragment = findFragmentByItemId(menuItem.hashCode());
                // Only fragments that are found and already have a view hear onPageRemoving.
                if (fragment instanceof IFragmentNotify && fragment.getView() != null) {
                    ((IFragmentNotify) fragment).onPageRemoving();
                }

            }
        }
    }

    private void init(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Acts only when the lifecycle owner is a FragmentActivity; the observer
                // unregisters itself once the activity is finishing, destroyed, or reaches
                // ON_DESTROY.
                if (source instanceof FragmentActivity) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        Activity activity = (FragmentActivity) source;
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            removeDelayRefreshDataRunnable();
                            source.getLifecycle().removeObserver(this);
                        }
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        removeDelayRefreshDataRunnable();
                        source.getLifecycle().removeObserver(this);
                    }

                }

            }
        });
    }

    // endregion

    // region ViewPager2 & RecyclerView

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The pending task is cancelled before the field is cleared, because removeCallbacks needs
        // the same view it was posted on.
        removeDelayRefreshDataRunnable();
        mRecyclerView = null;
    }

    /**
     * This is not an override, so the caller must forward page selections to it; the refresh it
     * triggers has no delay.
     */
    public void onPageSelected(int position) {
        mCurrentItemPosition = position;
        MenuItem menuItem = getCurrentItem();
        if (menuItem != null) {
            refreshMenuData(menuItem, false);
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // Otherwise does a linear scan over current item ids.
        if (itemId == INVALID_ITEM_ID) {
            return false;
        } else {
            for (int i = 0; i < getItemCount(); ++i) {
                if (itemId == getItemId(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        long itemId = getItemId(position);
        // Item ids come from an int hashCode, so the cast back to int loses nothing; for example,
        // an id of -5 gives view type -5.
        return ((int) ((itemId == INVALID_ITEM_ID) ? 0 : itemId));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        MenuItem item = getItem(position);
        // An out-of-range position gives INVALID_ITEM_ID; for example, this happens for position
        // -1 before any page is selected.
        return item != null ? item.hashCode() : INVALID_ITEM_ID;
    }

    @Nullable
    public MenuItem getItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    public @Nullable MenuItem getCurrentItem() {
        return getItem(mCurrentItemPosition);
    }

    public @Nullable Fragment findFragmentByItemId(long itemId) {
        // Returns null when no manager is stored or when no fragment is registered under the tag
        // "f" followed by the id.
        return mFragmentManager == null ? null : mFragmentManager.findFragmentByTag("f" + itemId);
    }

    public void setData(@NonNull List<MenuItem> list) {
        // Both steps read the old mDataList, so they must run before it is cleared.
        firePageRemoving(list);
        handleMenuUpdate(list);
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public @NonNull List<MenuItem> getData() {
        return mDataList;
    }

    // endregion

    // region refresh data

    /**
     * 菜单数据更新时，给当前 item 设置延迟执行的刷新任务；
     */
    private void handleMenuUpdate(@NonNull List<MenuItem> list) {
        // Reads the id from the old list at the selected position, so it can match the same item
        // in the new list even if that item moved.
        long currentItemId = getItemId(mCurrentItemPosition);
        boolean isChecked = false;
        for (MenuItem menuItem : list) {
            if (menuItem == null) {
                continue;
            }
            long hashCode = menuItem.hashCode();
            if (hashCode == currentItemId) {
                // A match gets the randomized delay; if several items match, each post cancels the
                // one before, so the last one wins.
                refreshMenuData(menuItem, true);
                isChecked = true;
            }
            // 给每个 tab 对应的 fragment 处理一次背景变化
            Fragment fragment = findFragmentByItemId(hashCode);
            if (fragment instanceof IFragmentNotify) {
                ((IFragmentNotify) fragment).onRefreshBackGround();
            }
        }
        // If no item matches, falls back to whatever the new list holds at the same position, with
        // no delay.
        if (!isChecked) {
            MenuItem currentMenuItem = mCurrentItemPosition < 0 || mCurrentItemPosition >= list.size()
                    ? null
                    : list.get(mCurrentItemPosition);
            if (currentMenuItem != null) {
                refreshMenuData(currentMenuItem, false);
            }
        }
    }

    private void refreshMenuData(@NonNull MenuItem menuItem, boolean runWithRandomDelay) {
        MenuBadge menuBadge = menuItem.getMenuState();
        // Nothing is posted unless the badge exists and is checked; the posted task clears checked
        // when it runs.
        if (menuBadge != null && menuBadge.checked) {
            Object ext = getExt(menuItem);
            int delaySeconds = 0;
            if (runWithRandomDelay && menuBadge.badgeCount > 0) {
                // The delay in seconds comes from RandomUtil with bounds 0 and badgeCount + 1; for
                // example, with badgeCount 3 the bounds are 0 and 4, and the result is then
                // multiplied by 1000 into milliseconds.
                delaySeconds = RandomUtil.nextInt(0, menuBadge.badgeCount + 1);
            }
            postRefreshMenuData(menuItem.hashCode(), ext, delaySeconds * 1000L, menuBadge);
        }
    }

    private @Nullable Object getExt(@Nullable MenuItem menuItem) {
        Object ext = null;
        if (menuItem != null) {
            // Only menu types 3 and 6 carry extra data, which is their non-empty menu content;
            // every other type gets null.
            switch (menuItem.getMenuType()) {
                case 3:
                case 6: {
                    String liveId = menuItem.getMenuContent();
                    if (!TextUtils.isEmpty(liveId)) {
                        ext = liveId;
                    }
                    break;
                }
            }
        }
        return ext;
    }

    private void removeDelayRefreshDataRunnable() {
        Logger4.log(TAG, "removeDelayRefreshDataRunnable: r=" + mDelayRefreshDataRunnable);
        // Skips the cancel when no view is attached, since the task could only have been posted
        // through that view.
        if (mDelayRefreshDataRunnable == null || mRecyclerView == null) {
            return;
        }
        mRecyclerView.removeCallbacks(mDelayRefreshDataRunnable);
        mDelayRefreshDataRunnable = null;
    }

    private void postRefreshMenuData(long itemId, @Nullable Object ext, long delayMillis,
                                     @NonNull MenuBadge badge) {
        Logger4.log(TAG, "postRefreshMenuData: itemId=" + itemId + " ext=" + ext + " delayMillis=" + delayMillis);
        // Cancels the earlier task so that only one refresh is ever pending.
        removeDelayRefreshDataRunnable();
        Runnable runnable = () -> {
            Fragment fragment = findFragmentByItemId(itemId);
            if (fragment instanceof IFragmentNotify) {
                // checked is cleared only when the fragment is found, so a page not yet created is
                // refreshed again on a later selection or setData.
                badge.checked = false;
                ((IFragmentNotify) fragment).onRefreshData(ext, null);
            }
            Logger4.log(TAG, "runRefreshMenuData: itemId=" + itemId + " f=" + fragment);
        };
        // With no RecyclerView attached, nothing is posted or stored.
        if (mRecyclerView != null) {
            mDelayRefreshDataRunnable = runnable;
            mRecyclerView.postDelayed(mDelayRefreshDataRunnable, delayMillis);
        }
    }

    public void setWebViewLayerType(int layerType) {
        // Passes the layer type to every BaseLiveH5Fragment currently held by the stored
        // FragmentManager.
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (!CollectionUtils3.isCollectionEmpty(fragments)) {
            for (Fragment f : fragments) {
                if (f instanceof BaseLiveH5Fragment) {
                    ((BaseLiveH5Fragment) f).setWebViewLayerType(layerType);
                }
            }
        }
    }

    // endregion
}
