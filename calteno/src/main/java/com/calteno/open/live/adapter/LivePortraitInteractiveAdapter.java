/*
 * Supplies the pages of a fragment pager from a list of integer types, where each entry is
 * EMPTY_FRAGMENT or INTERACTIVE_FRAGMENT. createFragment turns the type at a position into the
 * matching fragment. getItemId returns the type itself as the page id, and containsItem accepts
 * only those two ids, so pages of the same type share one id. setData and removeAll replace or
 * clear the list and redraw every page.
 */
package com.calteno.open.live.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;

import com.calteno.open.live.fragment.LivePortraitEmptyFragment;
import com.calteno.open.live.fragment.LivePortraitInteractiveFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LivePortraitInteractiveAdapter extends FragmentStateAdapter {

    public static final int EMPTY_FRAGMENT = 0;
    public static final int INTERACTIVE_FRAGMENT = 1;

    @Nullable
    private Map<String, String> mStatMap;
    @NonNull
    private List<Integer> mDataList = new ArrayList<>();

    public LivePortraitInteractiveAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public LivePortraitInteractiveAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public LivePortraitInteractiveAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public LivePortraitInteractiveAdapter(@NonNull FragmentActivity fragmentActivity, @Nullable Map<String, String> statMap) {
        super(fragmentActivity);
        mStatMap = statMap;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only INTERACTIVE_FRAGMENT gives the interactive page; any other value, for example 7,
        // falls through to the empty page.
        if (mDataList.get(position) == INTERACTIVE_FRAGMENT) {
            return LivePortraitInteractiveFragment.newInstance();
        }
        return LivePortraitEmptyFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public boolean containsItem(long itemId) {
        // The id is the type, so casting it back recovers the type: id 1 returns true and id 2
        // returns false.
        int type = (int) itemId;
        switch (type) {
            case INTERACTIVE_FRAGMENT:
            case EMPTY_FRAGMENT:
                return true;
            default:
                return false;
        }
    }

    @Override
    public long getItemId(int position) {
        // The Integer type is unboxed and widened to long, so a page of type 1 has id 1.
        return mDataList.get(position);
    }

    public void removeAll() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setData(@NonNull List<Integer> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
}
